/*
 * Helpers for the app-update flow: pick a file name for a downloaded apk, choose the folder to
 * keep it in, and hand the finished file to the system installer. getApkName and getApkFileDir
 * together give the save location, and installApp is called afterwards with the full path.
 */
package com.brivilin.ultra.update.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File

object ApkUtil {
    private const val DEFAULT_APK_NAME = "update.apk"

    /**
     * The file name to save the apk under: the last segment of the URL's path, with ".apk" added
     * when missing; a URL with no usable name gives "update.apk".
     */
    @JvmStatic
    fun getApkName(url: String?): String? {
        // A null, empty or whitespace-only URL takes the default name.
        if (url.isNullOrBlank()) return DEFAULT_APK_NAME
        // Characters that file names cannot hold become underscores. For example, a last segment
        // of app-v2 gives app-v2.apk, while APP.APK is kept as it is.
        val name = Uri.parse(url).lastPathSegment
            ?.replace(Regex("[\\\\/:*?\"<>|]"), "_")
            ?.takeIf { it.isNotBlank() }
            ?: return DEFAULT_APK_NAME
        return if (name.endsWith(".apk", ignoreCase = true)) name else "$name.apk"
    }

    /**
     * The app's own download folder on external storage (no permission needed), or its internal
     * cache folder when external storage is not there.
     */
    @JvmStatic
    fun getApkFileDir(context: Context?): String? {
        context ?: return null
        // getExternalFilesDir returns null when external storage is unavailable, and the cache
        // folder is used instead.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.cacheDir, "apk")
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    /**
     * Opens the system installer for the apk at [path]. From Android 7 on the file is shared
     * through the app's FileProvider, whose authority is "<package name>.fileprovider".
     */
    @JvmStatic
    fun installApp(context: Context?, path: String) {
        context ?: return
        val file = File(path)
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        // Needed because the context may not be an Activity, and starting an activity from any
        // other context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // From Android 7, a file URI handed to another app throws an exception. A content URI
            // is used instead, with read permission granted to the installer.
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }
}
