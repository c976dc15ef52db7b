/*
 * A bottom-style dialog that lets the user pick one of five text zoom percentages (80, 90, 100,
 * 120 or 150) and passes the choice to a callback. On opening it reads the current zoom from Prefs
 * under TEXT_ZOOM, with 100 as the default, and checks the matching radio button. Only then does
 * it attach the change listener, so this pre-selection does not fire the callback or close the
 * dialog.
 */
package com.obrazo.checkrules.ui.common

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TEXT_ZOOM
import com.brivilin.ultra.base.BaseDialogFragment
import com.brivilin.ultra.utils.Prefs

class TextZoomDialog : BaseDialogFragment() {

    /**
     * Stays null until setOnTextZoomChangedListener is called; while it is null, a selection only
     * closes the dialog.
     */
    private var onTextZoomChangedListener: ((size: Int) -> Unit)? = null

    override fun initView(v: View, savedInstanceState: Bundle?) {
        super.initView(v, savedInstanceState)
        val currentTextZoom = Prefs.getInt(TEXT_ZOOM, 100)
        v.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            dismiss()
        }
        val rgSize = v.findViewById<RadioGroup>(R.id.rg_size)
        // A stored value that is not one of the five sizes, such as 110, leaves no button checked.
        when (currentTextZoom) {
            80 -> rgSize?.check(R.id.rb_super_small)
            90 -> rgSize?.check(R.id.rb_small)
            100 -> rgSize?.check(R.id.rb_standard)
            120 -> rgSize?.check(R.id.rb_big)
            150 -> rgSize?.check(R.id.rb_super_big)
        }
        // Attached after the pre-check above; attached earlier, opening the dialog would report
        // the saved size and dismiss at once.
        rgSize?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_super_small -> {
                    onTextZoomChangedListener?.invoke(80)
                }
                R.id.rb_small -> {
                    onTextZoomChangedListener?.invoke(90)
                }
                R.id.rb_standard -> {
                    onTextZoomChangedListener?.invoke(100)
                }
                R.id.rb_big -> {
                    onTextZoomChangedListener?.invoke(120)
                }
                R.id.rb_super_big -> {
                    onTextZoomChangedListener?.invoke(150)
                }
                else -> {}
            }
            // Any selection closes the dialog. Nothing here saves the size, so the next opening
            // shows it only if the listener stores it under TEXT_ZOOM.
            dismiss()
        }


    }


    override fun getDialogLayoutId(): Int {
        return R.layout.dialog_text_zoom
    }

    override fun isBottomStyle(): Boolean {
        return true
    }

    fun setOnTextZoomChangedListener(listener: (size: Int) -> Unit) {
        this.onTextZoomChangedListener = listener
    }
}
