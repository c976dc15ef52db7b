/*
 * Debounces taps with one process-wide timestamp, so every caller shares the same 800 ms window.
 */
package com.brivilin.ultra.update.utils

import android.os.SystemClock

object ViewUtil {
    /**
     * Taps closer together than this count as one.
     */
    private const val MIN_CLICK_INTERVAL_MS = 800L

    private var lastClickTime = 0L

    /**
     * True when called again within [MIN_CLICK_INTERVAL_MS] of the last accepted call: the tap
     * should then be ignored.
     */
    @JvmStatic
    fun fastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A rejected call leaves the timestamp alone. If a tap is accepted at 1000 ms, a call at
        // 1500 returns true and a call at 1900 returns false.
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL_MS) return true
        lastClickTime = now
        return false
    }
}
