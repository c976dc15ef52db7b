/*
 * Shows a consent dialog for the agreement text and records the choice: agreeing saves
 * READ_AGREEMENT as true, notifies the enter listener and reports a grant to MobSDK, while
 * cancelling notifies the cancel listener and reports a refusal. Both paths then dismiss the
 * dialog.
 */
package com.obrazo.checkrules.ui.common

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.obrazo.checkrules.R
import com.obrazo.checkrules.READ_AGREEMENT
import com.obrazo.checkrules.utils.AgreementLinkManger
import com.brivilin.ultra.base.BaseDialogFragment
import com.brivilin.ultra.utils.Prefs
import com.mob.MobSDK

class AgreementDialog : BaseDialogFragment(), View.OnClickListener {

    override fun getDialogLayoutId(): Int {
        return R.layout.dialog_agreement
    }

    /**
     * Back press and outside taps are both disabled, so the dialog closes only through one of the
     * two buttons.
     */
    override fun cancelable(): Boolean {
        return false
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun initView(v: View, savedInstanceState: Bundle?) {
        super.initView(v, savedInstanceState)
        val agreementTextView = v.findViewById<TextView>(R.id.tv_sdk_agreement)
        AgreementLinkManger.linkAgreement(agreementTextView)
        val agree = v.findViewById<TextView>(R.id.tv_agree)
        agree.setOnClickListener(this)
        val cancel = v.findViewById<TextView>(R.id.tv_cancel)
        cancel.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_agree -> {
                // The flag is saved before the enter listener runs.
                Prefs.save(READ_AGREEMENT, true)
                onEnterListener?.onEnter("")
                MobSDK.submitPolicyGrantResult(true, null)
                dismiss()
            }
            R.id.tv_cancel -> {
                // Cancel leaves READ_AGREEMENT as it was. The listener is called here directly
                // because dismiss() does not trigger onCancel.
                onCancelListener?.onCancel(dialog)
                MobSDK.submitPolicyGrantResult(false, null)
                dismiss()
            }
        }
    }

}
