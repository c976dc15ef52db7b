/*
 * Identifies the device for the app. getDeviceId prefers the system ANDROID_ID and otherwise keeps
 * its own random id in private preferences. getDeviceIMEI tries the telephony IMEI first and falls
 * back to getDeviceId, so both return a lasting value even where hardware ids are withheld.
 */
package com.brivilin.ultra.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import java.util.UUID

/**
 * 设备信息。
 */
object DeviceUtils {
    /**
     * The preferences file and key that hold the generated id. Clearing the app's data removes the
     * id, and a new one is generated on the next call.
     */
    private const val PREFS_NAME = "ultra_device"
    private const val KEY_DEVICE_ID = "deviceId"

    /**
     * A value some old devices share for ANDROID_ID, so it identifies nothing.
     */
    private const val BROKEN_ANDROID_ID = "9774d56d682e549c"

    @JvmStatic
    fun getDeviceManufacturer(): String = Build.MANUFACTURER ?: ""

    /**
     * ANDROID_ID when the system has a usable one; otherwise a random id made once and kept in
     * this app's private storage, so the value stays the same across launches.
     */
    @JvmStatic
    fun getDeviceId(context: Context): String {
        @SuppressLint("HardwareIds")
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A null or empty ANDROID_ID, or the shared broken value, falls through to the stored id.
        if (!androidId.isNullOrEmpty() && androidId != BROKEN_ANDROID_ID) {
            return androidId
        }
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.getString(KEY_DEVICE_ID, null)?.let { return it }
        // A UUID without its dashes: 32 hexadecimal characters.
        val generated = UUID.randomUUID().toString().replace("-", "")
        // apply writes in the background; the value is returned at once either way.
        prefs.edit().putString(KEY_DEVICE_ID, generated).apply()
        return generated
    }

    /**
     * The IMEI where the system still gives it to apps (before Android 10, with READ_PHONE_STATE
     * granted). Everywhere else the stable id of [getDeviceId] stands in, so the value is never
     * null.
     */
    @JvmStatic
    @SuppressLint("HardwareIds", "MissingPermission")
    fun getDeviceIMEI(context: Context): String? {
        // From Android 10, ordinary apps can no longer read the IMEI, so the telephony call is
        // skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                // getImei exists from Android 8 on; older releases use getDeviceId.
                @Suppress("DEPRECATION")
                val imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) manager?.imei else manager?.deviceId
                if (!imei.isNullOrEmpty()) return imei
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
        return getDeviceId(context)
    }
}
