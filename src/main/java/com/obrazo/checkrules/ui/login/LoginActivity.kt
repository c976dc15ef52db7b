/*
 * Login screen that collects a phone number and password and sends them to LoginViewModel for
 * checking. Text watchers on both fields show the clear buttons and the password visibility
 * toggle, and enable the enter button only when both fields hold text. login() shows a loading
 * indicator and calls the view model. The products observer set up in onCreate then hides the
 * indicator and either opens MainActivity or shows the returned message.
 */
package com.obrazo.checkrules.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.utils.AgreementLinkManger
import com.obrazo.checkrules.viewmodel.LoginViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.finishActivity
import com.brivilin.ultra.utils.delayOpenSoftKeyboard
import com.brivilin.ultra.utils.showToast
import kotlinx.android.synthetic.main.activity_login.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivity(R.layout.activity_login), View.OnClickListener {

    /**
     * Koin resolves this lazily, and it is scoped to this activity.
     */
    private val loginViewModel by viewModel<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ib_close.setOnClickListener(this)
        ib_clear_phone.setOnClickListener(this)
        ib_clear_password.setOnClickListener(this)
        btn_enter.setOnClickListener(this)
        tv_signin.setOnClickListener(this)
        tv_forget_about_password.setOnClickListener(this)
        // 设置用户协议
        AgreementLinkManger.linkAgreement(cb_user_agreement)
        et_phone.addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ib_clear_phone.visibility = if (s?.isNotEmpty()!!) View.VISIBLE else View.GONE
                // Each watcher checks the other field as well, so typing order does not matter:
                // phone "1" with an empty password leaves enter disabled.
                btn_enter.isEnabled = s.isNotEmpty() && et_password.text.isNotEmpty()
            }
        })
        et_password.addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ib_clear_password.visibility = if (s?.isNotEmpty()!!) View.VISIBLE else View.GONE
                // The visibility toggle exists only while there is password text to reveal.
                cb_visibility.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                btn_enter.isEnabled = s.isNotEmpty() && et_phone.text.isNotEmpty()
            }
        })
        cb_visibility.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
            et_password.transformationMethod = if (checked) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            // This puts the caret back at the end of the text after the display mode switches.
            et_password.setSelection(et_password.text.length)
        }

        // 登录观察
        loginViewModel.products.observe(this) {
            // The indicator is dismissed before branching, so it closes on both success and
            // failure, matching showLoading in login().
            dismissLoading()
            if (it.isOk) {
                startActivity(Intent(this, MainActivity::class.java))
                // On success, SignInActivity is passed to finishActivity and then this screen
                // finishes.
                finishActivity(SignInActivity::class.java)
                finish()
            } else {
                showToast(it.msg)
            }
        }
        // 打开输入法
        delayOpenSoftKeyboard(et_phone)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_close -> { // close
                finish()
            }
            R.id.ib_clear_phone -> { // clear phone
                // Clearing the field fires its text watcher, which hides this button and disables
                // enter.
                et_phone.setText(null)
            }
            R.id.ib_clear_password -> { // clear password
                et_password.setText(null)
            }
            R.id.btn_enter -> { // login
                login()
            }
            R.id.tv_signin -> { // sign in
                startActivity(Intent(this, SignInActivity::class.java))
            }
            R.id.tv_forget_about_password -> {
                startActivity(Intent(this, ResetPasswordActivity::class.java))
            }
        }
    }

    private fun login() {
        showLoading()
        // Both values are read at click time, and enter is clickable only when both are non-empty.
        loginViewModel.login(et_phone.text.toString(), et_password.text.toString())
    }

}
