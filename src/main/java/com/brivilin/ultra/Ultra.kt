/*
 * Sets up the library and reads process names. init stores the application context in the shared
 * top-level context that the UltraKt helpers read, sets TAG, and starts Logger with that same tag.
 * getProcessName reads a process's command line from procfs and returns it trimmed, or null if
 * reading fails.
 */
package com.brivilin.ultra

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.brivilin.ultra.utils.logger.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

object Ultra {
    // 是否是测试环境
    var isDebug = true

    /**
     * This is lateinit, so reading TAG before init has run throws.
     */
    lateinit var TAG: String

    // 图片保存目录
    var imageSavePath =
        Environment.getExternalStorageDirectory().toString() + File.separator + "/DCIM/Ultra" + File.separator + "photo" + File.separator


    fun init(appContext: Context, tag: String = "Ultra") {
        context = appContext
        TAG = tag
        Logger.initLog(tag)
    }

    // 读取 /proc/<pid>/cmdline 获取进程名称
    fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                // cmdline separates its arguments with NUL characters, and trimming every char up
                // to ' ' also strips those at the ends.
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        // This is reached only when the read threw; the error is printed, not rethrown.
        return null
    }

}
