/*
 * Reports whether the device has a network with Internet access, using NetworkCapabilities from
 * Android 6 on and the older NetworkInfo before that.
 */
package com.brivilin.ultra.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.brivilin.ultra.appContext

object NetUtils {
    /**
     * True when the active network offers Internet access, judged on the application context.
     * Reading the network state needs ACCESS_NETWORK_STATE; without it the answer is true, so
     * callers fall back to their general error rather than claiming the device is offline.
     */
    @JvmStatic
    fun isNetAvailable(): Boolean {
        // A missing connectivity service reads as offline.
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // No active network, or no capabilities reported for it, reads as offline.
                val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
                // Requires only that the network declares the Internet capability, not that it has
                // been validated.
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } else {
                @Suppress("DEPRECATION")
                manager.activeNetworkInfo?.isConnected == true
            }
        } catch (e: SecurityException) {
            // The missing-permission case described above ends here.
            true
        }
    }
}
