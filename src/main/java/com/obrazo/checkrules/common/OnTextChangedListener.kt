/*
 * Gives beforeTextChanged and afterTextChanged empty bodies, so onTextChanged is the only method a
 * subclass must write.
 */
package com.obrazo.checkrules.common

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher for callers that only need onTextChanged.
 */
abstract class OnTextChangedListener : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
