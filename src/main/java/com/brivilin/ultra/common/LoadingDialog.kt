package com.brivilin.ultra.common

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.brivilin.ultra.R
import com.brivilin.ultra.base.BaseDialogFragment

/**
 * 加载中的模态转圈弹窗。
 *
 * Whether Back closes it follows setCancelable; a touch outside never does.
 */
class LoadingDialog : BaseDialogFragment() {

    override fun getDialogLayoutId(): Int = R.layout.dialog_loading

    override fun cancelable(): Boolean = isCancelable

    override fun canceledOnTouchOutside(): Boolean = false

    /**
     * The spinner keeps its own size instead of stretching to the screen width.
     */
    override fun fitWindowWidth(): Boolean = false

    override fun onDialogCreated(dialog: Dialog) {
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
