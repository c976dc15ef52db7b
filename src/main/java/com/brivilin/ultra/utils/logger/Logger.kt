/*
 * Writes entries under a settable tag only in debug builds, splitting any message longer than
 * CHUNK_SIZE into consecutive pieces.
 */
package com.brivilin.ultra.utils.logger

import android.util.Log
import com.brivilin.ultra.Ultra

/**
 * 调试日志：只在 Ultra.isDebug 为 true 时输出。
 */
object Logger {
    /**
     * Logcat cuts a single entry at about 4 KB, so longer messages are written in pieces.
     */
    private const val CHUNK_SIZE = 3000

    private var tag: String = "Ultra"

    /**
     * Sets the tag of every later entry; Ultra.init calls it with the app's tag.
     */
    fun initLog(tag: String) {
        this.tag = tag
    }

    fun d(msg: Any?) {
        if (!Ultra.isDebug) return
        // A null msg is logged as the text null.
        val text = msg.toString()
        if (text.length <= CHUNK_SIZE) {
            Log.d(tag, text)
            return
        }
        // For a 7000-character text the loop writes 0–3000, 3000–6000 and 6000–7000; minOf clamps
        // the last end.
        var start = 0
        while (start < text.length) {
            val end = minOf(start + CHUNK_SIZE, text.length)
            Log.d(tag, text.substring(start, end))
            start = end
        }
    }
}
