/*
 * Shows a toast from a string, a string resource or a receiver string, always on the main thread
 * through ThreadManager. Before showing, it cancels the previous toast, which it keeps in
 * currentToast.
 */
package com.brivilin.ultra.utils

import android.widget.Toast
import androidx.annotation.StringRes
import com.brivilin.ultra.appContext

/**
 * The toast on screen, if any. A new toast replaces it instead of queueing behind it.
 */
private var currentToast: Toast? = null

/**
 * Shows [text] on the application context. Null or empty text shows nothing. Safe to call from
 * any thread: off the main thread the toast is posted to it.
 */
fun showToast(text: String?, duration: Int = Toast.LENGTH_SHORT) {
    if (text.isNullOrEmpty()) return
    // currentToast is only read and written inside this main-thread block, so every access to it
    // happens on one thread.
    ThreadManager.getInstance().runOnUIThread {
        currentToast?.cancel()
        currentToast = Toast.makeText(appContext, text, duration).also { it.show() }
    }
}

fun showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    showToast(appContext.getString(resId), duration)
}

/**
 * Receiver form: `"text".showToast()`; from Java, `ToastUtilsKt.showToast(String)`.
 */
fun String?.showToast() {
    showToast(this, Toast.LENGTH_SHORT)
}
