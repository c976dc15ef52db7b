package com.brivilin.ultra.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.brivilin.ultra.appContext

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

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
    if (Looper.myLooper() == Looper.getMainLooper()) {
        currentToast?.cancel()
        currentToast = Toast.makeText(appContext, text, duration).also { it.show() }
    } else {
        mainHandler.post { showToast(text, duration) }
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
