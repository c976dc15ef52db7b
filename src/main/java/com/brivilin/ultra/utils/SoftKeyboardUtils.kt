/*
 * Opens and closes the soft keyboard for an EditText through the system input method service. The
 * delayed form posts the open onto the field's own message queue so that it arrives after layout,
 * and both receiver forms end in openSoftKeyboard.
 */
package com.brivilin.ultra.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * How long to wait before asking for the keyboard: a window that is still being laid out (as in
 * onCreate) ignores the request.
 */
private const val OPEN_DELAY_MS = 300L

/**
 * Focuses [editText] and opens the soft keyboard for it once its window is ready.
 */
fun delayOpenSoftKeyboard(editText: EditText) {
    editText.postDelayed({ editText.openSoftKeyboard() }, OPEN_DELAY_MS)
}

/**
 * Receiver form of [delayOpenSoftKeyboard]. Its JVM name differs so that it does not clash with
 * delayOpenSoftKeyboard(EditText).
 */
@JvmName("delayOpenSoftKeyboardOf")
fun EditText.delayOpenSoftKeyboard() = delayOpenSoftKeyboard(this)

/**
 * Focuses the field and opens the soft keyboard for it now.
 */
fun EditText.openSoftKeyboard() {
    // The field is made focusable first, because requestFocus does nothing on a view that cannot
    // take focus.
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    // If the service is not an InputMethodManager, the safe cast leaves manager null and the call
    // is skipped instead of throwing.
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Closes the soft keyboard shown for this field's window and drops the field's focus.
 */
fun EditText.hideSoftKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(windowToken, 0)
    clearFocus()
}
