/*
 * Base dialog fragment that builds a title-less Dialog from a subclass layout and style, sizes its
 * window on every resume, and tracks whether it is showing. Subclasses supply the layout id and
 * may override hooks for style, cancel behaviour, bottom placement and width fitting.
 * onCreateDialog sets the content view and then calls initView and onDialogCreated. show, dismiss
 * and onCancel update isShowing and notify onDismissListener. onCancelListener is read only while
 * the dialog is built, so it must be set before creation.
 */
package com.brivilin.ultra.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brivilin.ultra.R

abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Holds the context from onAttach until onDetach and is null outside that span.
     */
    var mContext: Context? = null
    /**
     * Set true after show even if super.show threw, and false after dismiss or cancel.
     */
    var isShowing: Boolean = false
        private set
    var onDismissListener: OnDismissListener? = null
    var onEnterListener: OnEnterListener? = null
    var onCancelListener: DialogInterface.OnCancelListener? = null

    override fun onResume() {
        super.onResume()
        // With no dialog there is no window to size, so the fragment dismisses itself instead.
        if (dialog == null) {
            dismiss()
            return
        }
        // Reapplied on every resume: width fills the screen and height wraps content. Bottom
        // gravity is applied only when width fitting is also on.
        if (fitWindowWidth()) {
            val window = dialog?.window
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            if (isBottomStyle() && window != null) {
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null parent, so the root view's layout params are not resolved against a
        // container.
        val view = LayoutInflater.from(context).inflate(getDialogLayoutId(), null, false)
        val dialog = Dialog(requireActivity(), getStyleId())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(cancelable())
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside())
        onCancelListener?.let { dialog.setOnCancelListener(it) }
        // Returning true consumes Back. When cancelable() is false the key is swallowed; otherwise
        // it falls through to normal handling.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                !cancelable()
            } else false
        }

        dialog.setContentView(view)
        initView(view, savedInstanceState)

        // Runs after initView, so subclass adjustments see the content already bound.
        onDialogCreated(dialog)

        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    protected open fun getStyleId(): Int {
        return R.style.Dialog_NoTitle
    }

    /**
     * Dialog的辅助初始化方法
     */
    protected open fun onDialogCreated(dialog: Dialog) {}

    /**
     * 是否支持底部样式显示
     */
    open fun isBottomStyle(): Boolean {
        return false
    }

    protected open fun initView(view: View, savedInstanceState: Bundle?) {}

    protected abstract fun getDialogLayoutId(): Int

    protected open fun cancelable(): Boolean {
        return true
    }

    protected open fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel also reports through onDismissListener, so the listener gets the same call for
        // cancel and dismiss.
        onDismissListener?.onDismiss()
        isShowing = false
    }

    override fun dismiss() {
        try {
            // The state-loss variant avoids failing after state is saved. Any exception is
            // printed, and the listener and flag are still updated afterwards.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onDismissListener?.onDismiss()
        isShowing = false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // A removal of this fragment is committed first, then the fragment is shown again
            // through super.show. A failure in either step is printed, and isShowing is set true
            // regardless.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isShowing = true
    }

    protected open fun fitWindowWidth(): Boolean {
        return true
    }

    interface OnEnterListener {
        fun onEnter(text: String)
    }

    interface OnDismissListener {
        fun onDismiss()
    }
}
