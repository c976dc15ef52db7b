/*
 * Checks the signed-in user's identity with their stored phone number and a typed password, then
 * either logs the user off or moves on to binding a new phone. The action extra picks the branch,
 * and both onCreate and verify read it. onCreate attaches an observer only to the view model for
 * that branch. verify sends the request through that same view model, so each result reaches
 * exactly one handler. The phone field is prefilled and locked, so in practice the password field
 * alone decides whether the enter button is enabled.
 */
package com.obrazo.checkrules.ui.mine.settings.rebind_phone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.obrazo.checkrules.Action
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.ui.login.SignInActivity
import com.obrazo.checkrules.ui.mine.settings.SettingActivity
import com.obrazo.checkrules.viewmodel.VerifyAndLogOffViewModel
import com.obrazo.checkrules.viewmodel.VerifyIdentityViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.finishActivity
import com.brivilin.ultra.utils.delayOpenSoftKeyboard
import com.brivilin.ultra.utils.showToast
import kotlinx.android.synthetic.main.activity_verify_by_password.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyByPasswordActivity : BaseActivity(R.layout.activity_verify_by_password), View.OnClickListener {


    private val verifyIdentityViewModel by viewModel<VerifyIdentityViewModel>()
    private val verifyAndLogOffViewModel by viewModel<VerifyAndLogOffViewModel>()
    /**
     * A missing extra gives BIND_PHONE, which takes the rebind-phone branch rather than the log-off
     * branch.
     */
    private val action by lazy {
        intent.getIntExtra("action", Action.BIND_PHONE)
    }

    companion object {
        /**
         * Stores the action under the "action" key, which the lazy action field reads back.
         */
        fun getCallingIntent(context: Context, action: Int): Intent {
            val intent = Intent(context, VerifyByPasswordActivity::class.java)
            intent.putExtra("action", action)
            return intent
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_back -> finish()
            R.id.ib_clear_phone -> et_phone.setText(null)
            R.id.ib_clear_password -> et_password.setText(null)
            R.id.btn_enter -> {
                verify()
            }
            // Passes the same action on, so the code-based screen follows the same log-off or
            // rebind branch.
            R.id.tv_verify_by_code -> startActivity(
                VerifyByCodeActivity.getCallingIntent(
                    this,
                    action
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tv_title.setText(R.string.verify_identity)
        ib_back.setOnClickListener(this)
        ib_clear_phone.setOnClickListener(this)
        ib_clear_password.setOnClickListener(this)
        btn_enter.setOnClickListener(this)
        tv_verify_by_code.setOnClickListener(this)

        // The text watchers are added further down, so this prefill doesn't trigger them. The
        // clear button and enter button keep their layout states until the user types.
        et_phone.setText(App.userPhone)
        et_phone.isEnabled = false

        // LOG_OFF: verify before logging off; otherwise verify before binding a new phone
        if (action == Action.LOG_OFF) {
            // Only the branch matching action is observed, because verify calls only the matching
            // view model.
            verifyAndLogOffViewModel.products.observe(this) {
                // Hides the loading indicator that verify shows before each request, whether the
                // result succeeds or fails.
                dismissLoading()
                if (it.isOk) {
                    showToast("${it.msg}，${getString(R.string.relogin_please)}")
                    App.logout()
                    startActivity(Intent(this, SignInActivity::class.java))
                    // Closes the settings and code-verification screens as well, so none of them
                    // stay open after the session is cleared.
                    finishActivity(SettingActivity::class.java)
                    finishActivity(VerifyByCodeActivity::class.java)
                    finish()
                } else {
                    showToast(it.msg)
                }
            }
        } else {
            verifyIdentityViewModel.products.observe(this) {
                dismissLoading()
                if (it.isOk) {
                    // Forwards the data from the successful result and the verified phone number
                    // to the screen for entering the new phone.
                    startActivity(
                        BindNewPhoneActivity.getCallingIntent(
                            this,
                            3,
                            it.data!!,
                            et_phone.text.toString()
                        )
                    )
                } else {
                    showToast(it.msg)
                }
            }
        }

        et_phone.addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each watcher checks the other field too, so the enter button is enabled only
                // while both fields are non-empty.
                ib_clear_phone.visibility = if (s?.length!! > 0) View.VISIBLE else View.GONE
                btn_enter.isEnabled = s.length > 0 && et_password.text.isNotEmpty()
            }
        })

        et_password.addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ib_clear_password.visibility = if (s?.length!! > 0) View.VISIBLE else View.GONE
                // The show-password checkbox appears only while there is a password to reveal.
                cb_visibility.visibility = if (s.length > 0) View.VISIBLE else View.GONE
                btn_enter.isEnabled = s.length > 0 && et_phone.text.isNotEmpty()
            }
        })
        cb_visibility.setOnCheckedChangeListener { _, isChecked ->
            et_password.transformationMethod = if (isChecked) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            // Moves the cursor back to the end after the display mode changes, so further typing
            // appends.
            et_password.setSelection(et_password.text.length)
        }

        // Focuses the password field, because the phone field is disabled.
        delayOpenSoftKeyboard(et_password)
    }

    private fun verify() {
        // Loading stays visible until the observer registered in onCreate receives this request's
        // result.
        showLoading()
        if (action == Action.LOG_OFF) {
            verifyAndLogOffViewModel.verifyByPassword(
                et_phone.text.toString(),
                et_password.text.toString()
            )
        } else {
            verifyIdentityViewModel.verifyByPassword(
                et_phone.text.toString(),
                et_password.text.toString()
            )
        }
    }
}
