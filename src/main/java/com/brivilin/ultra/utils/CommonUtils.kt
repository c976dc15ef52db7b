package com.brivilin.ultra.utils

import android.widget.EditText

/**
 * True for null and for a zero-length text.
 */
fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

/**
 * Receiver form of [isEmpty], for nullable strings. It takes String? rather than CharSequence? so
 * that its JVM signature, isEmpty(String), differs from the function form's.
 */
fun String?.isEmpty(): Boolean = this == null || this.length == 0

/**
 * True when the field holds no text, or only whitespace.
 */
fun EditText.isThisEditTextEmpty(): Boolean = text?.toString()?.trim().isNullOrEmpty()
