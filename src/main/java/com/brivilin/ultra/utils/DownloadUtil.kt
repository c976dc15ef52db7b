/*
 * Downloads a file over HTTP with OkHttp and reports to a listener on the main thread. download
 * checks its arguments and enqueues the call. OkHttp runs onResponse on its own worker thread,
 * where save streams the body into a temporary file, posting progress, and then renames the file
 * into place. Every outcome, including bad arguments, reaches the listener through mainHandler, so
 * listener methods always run on the main thread. One shared instance and one client serve all
 * downloads.
 */
package com.brivilin.ultra.utils

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 文件下载：后台下载到指定目录，进度和结果都在主线程回调。
 */
class DownloadUtil private constructor() {

    interface OnDownloadListener {
        /**
         * [path] is the absolute path of the finished file.
         */
        fun onDownloadSuccess(path: String)

        /**
         * [progress] goes from 0 to 100; it is reported only when it changes.
         */
        fun onDownloading(progress: Int)

        fun onDownloadFailed()
    }

    /**
     * Built on the first download and shared by every later download through the single instance.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Downloads [url] into [saveDir]/[fileName], replacing any file of that name. The data goes to
     * a temporary file first and is renamed once complete, so a failed download never leaves a
     * partial file under the final name.
     */
    fun download(url: String?, saveDir: String?, fileName: String?, listener: OnDownloadListener) {
        if (url.isNullOrBlank() || saveDir.isNullOrBlank() || fileName.isNullOrBlank()) {
            // Posted rather than called directly, so this failure also arrives on the main thread
            // like every other result.
            mainHandler.post { listener.onDownloadFailed() }
            return
        }
        val request = try {
            // OkHttp throws IllegalArgumentException for a URL it cannot parse as http or https.
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            mainHandler.post { listener.onDownloadFailed() }
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { listener.onDownloadFailed() }
            }

            override fun onResponse(call: Call, response: Response) {
                val path = try {
                    // use closes the response, and with it the body stream, on every path.
                    response.use { save(it, File(saveDir), fileName, listener) }
                } catch (e: IOException) {
                    // Disk errors, broken reads and a failed rename all end as a failed download.
                    e.printStackTrace()
                    null
                }
                mainHandler.post {
                    if (path != null) listener.onDownloadSuccess(path) else listener.onDownloadFailed()
                }
            }
        })
    }

    /**
     * Writes the body to disk and returns the final path, or null for an unsuccessful response.
     */
    private fun save(response: Response, dir: File, fileName: String, listener: OnDownloadListener): String? {
        val body = response.body
        // A status code outside the 2xx range counts as failure, and nothing is written then.
        if (!response.isSuccessful || body == null) return null
        if (!dir.exists() && !dir.mkdirs()) throw IOException("cannot create $dir")
        val target = File(dir, fileName)
        val temp = File(dir, "$fileName.part")
        // This is -1 when the server sends no length; progress is then never reported, only the
        // final result.
        val total = body.contentLength()
        var done = 0L
        var lastProgress = -1
        body.byteStream().use { input ->
            FileOutputStream(temp).use { output ->
                val buffer = ByteArray(BUFFER_SIZE)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                    done += read
                    if (total > 0) {
                        // Example: with a total of 200000 bytes, the first 8192-byte read gives 4.
                        // After each later read, the value is posted only if it changed.
                        val progress = (done * 100 / total).toInt().coerceIn(0, 100)
                        if (progress != lastProgress) {
                            lastProgress = progress
                            mainHandler.post { listener.onDownloading(progress) }
                        }
                    }
                }
            }
        }
        // The old file is removed first so that the rename puts the new one in its place.
        if (target.exists()) target.delete()
        if (!temp.renameTo(target)) {
            temp.delete()
            throw IOException("cannot move download to $target")
        }
        return target.absolutePath
    }

    companion object {
        private const val BUFFER_SIZE = 8 * 1024

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still get one
         * instance.
         */
        private val shared by lazy { DownloadUtil() }

        @JvmStatic
        fun getInstance(): DownloadUtil = shared
    }
}
