/*
 * Offers sort choices in a bottom-style dialog and reports the chosen one through a single
 * callback set with setListener. Each click maps the tapped row to a sort code, calls the listener
 * if one is set, and then closes the dialog.
 */
package com.obrazo.checkrules.ui.classification

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.obrazo.checkrules.R
import com.brivilin.ultra.base.BaseDialogFragment

class SortTypeDialog : BaseDialogFragment(), View.OnClickListener {

    private var listener: ((Int?) -> Unit?)? = null

    override fun getDialogLayoutId(): Int = R.layout.dialog_sort

    override fun isBottomStyle(): Boolean = true

    override fun initView(v: View, savedInstanceState: Bundle?) {
        super.initView(v, savedInstanceState)
        v.findViewById<TextView>(R.id.tv_sort_default)?.setOnClickListener(this)
        v.findViewById<TextView>(R.id.tv_sort_by_issue_time)?.setOnClickListener(this)
        v.findViewById<TextView>(R.id.tv_sort_by_revision_time)?.setOnClickListener(this)
        v.findViewById<TextView>(R.id.tv_sort_by_file_name)?.setOnClickListener(this)
        v.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Default passes null, while issue time, revision time and file name pass 1, 2 and 3;
            // cancel, or any other id, skips the listener.
            R.id.tv_sort_default -> listener?.invoke(null)
            R.id.tv_sort_by_issue_time -> listener?.invoke(1)
            R.id.tv_sort_by_revision_time -> listener?.invoke(2)
            R.id.tv_sort_by_file_name -> listener?.invoke(3)
        }
        // Runs for every click, so the dialog closes whether or not a choice was reported.
        dismiss()
    }

    fun setListener(listener: (Int?) -> Unit?) {
        this.listener = listener
    }

}
