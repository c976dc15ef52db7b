/*
 * Lets a user set a new password from a phone number, a verification code and the new password.
 * Text watchers on the three fields show or hide the clear buttons and enable submit only when all
 * three are non-empty. Clicks go through onClick to getCode or resetPassword, which show loading
 * and call a view model; the observers hide loading and show the result message. On success they
 * either start a 60-second resend countdown or close the screen. The countDownTimer field is
 * shared by the phone watcher, the timer callbacks and onDestroy.
 */
package com.obrazo.checkrules.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.ui.mine.settings.SettingActivity
import com.obrazo.checkrules.ui.mine.settings.change_password.OldPasswordActivity
import com.obrazo.checkrules.viewmodel.ResetPasswordViewModel
import com.obrazo.checkrules.viewmodel.SendCodeViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.finishActivity
import com.brivilin.ultra.getActivity
import com.brivilin.ultra.utils.delayOpenSoftKeyboard
import com.brivilin.ultra.utils.showToast
import kotlinx.android.synthetic.main.activity_reset_password.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 重置密码
 */
class ResetPasswordActivity : BaseActivity(R.layout.activity_reset_password), View.OnClickListener {

    /**
     * Its products LiveData answers getCode, and only a successful result starts the resend
     * countdown.
     */
    private val sendCodeViewModel by viewModel<SendCodeViewModel>()

    /**
     * Its products LiveData answers resetPassword and decides whether this screen finishes.
     */
    private val resetPasswordViewModel by viewModel<ResetPasswordViewModel>()

    /**
     * Set in startCountDown and cleared in onFinish; the phone watcher keeps the code button
     * disabled while it is non-null.
     */
    private var countDownTimer: CountDownTimer? = null //倒计时

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tv_title.text = getString(R.string.set_new_password)
        ib_back.setOnClickListener(this)
        tv_get_code.setOnClickListener(this)
        btn_enter.setOnClickListener(this)
        ib_clear_phone.setOnClickListener(this)
        ib_clear_code.setOnClickListener(this)
        ib_clear_password.setOnClickListener(this)

        et_phone.addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                ib_clear_phone.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                // Stays disabled while a resend countdown runs.
                tv_get_code.isEnabled = s.isNotEmpty() && countDownTimer == null
                // The three watchers apply the same rule: submit is enabled only when phone, code
                // and password are all non-empty, using s for their own field and reading the
                // other two.
                btn_enter.isEnabled =
                    s.isNotEmpty() && et_code.text.isNotEmpty() && et_password.text.isNotEmpty()
            }
        })

        et_code.addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                ib_clear_code.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                btn_enter.isEnabled =
                    s.isNotEmpty() && et_phone.text.isNotEmpty() && et_password.text.isNotEmpty()
            }
        })

        et_password.addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                ib_clear_password.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                // The show/hide toggle appears only when there is a password to reveal.
                cb_visibility.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                btn_enter.isEnabled =
                    s.isNotEmpty() && et_phone.text.isNotEmpty() && et_code.text.isNotEmpty()
            }
        })

        cb_visibility.setOnCheckedChangeListener { _, isChecked ->
            et_password.transformationMethod =
                if (isChecked) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
            // Changing the transformation method can move the cursor, so it is placed after the
            // last character.
            et_password.setSelection(et_password.text.length)
        }

        sendCodeViewModel.products.observe(this) {
            dismissLoading()
            showToast(it.msg)
            if (it.isOk) {
                // 60 * 1000 = 60000 ms, so the label counts down from about 60s.
                startCountDown(60 * 1000)
            }
        }

        resetPasswordViewModel.products.observe(this) {
            dismissLoading()
            showToast(it.msg)
            if (it.isOk) {
                // When a SettingActivity is found, the user is logged out, sent to LoginActivity,
                // and the settings and old-password screens are closed before this one finishes;
                // otherwise only this screen finishes.
                if (getActivity(SettingActivity::class.java) != null) { // SettingActivity 在
                    showToast(it.msg + "，${getString(R.string.relogin_please)}")
                    App.logout()
                    startActivity(Intent(this, LoginActivity::class.java))
                    finishActivity(SettingActivity::class.java)
                    finishActivity(OldPasswordActivity::class.java)
                }
                finish()
            }
        }

        delayOpenSoftKeyboard(et_phone)
    }

    private fun startCountDown(millisInFuture: Long) {
        // Ticks every 1000 ms, and the label shows whole seconds by integer division, e.g. 59400
        // ms left gives resend followed by "59s".
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_get_code.isEnabled = false
                tv_get_code.text =
                    getString(R.string.resend) + millisUntilFinished / 1000 + "s"
            }

            override fun onFinish() {
                // Clearing the field lets the phone watcher enable the button again on later
                // edits.
                countDownTimer = null
                tv_get_code.isEnabled = true
                tv_get_code.text = getString(R.string.resend)
            }
        }.apply { start() }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_back -> finish()
            R.id.tv_get_code -> getCode()

            R.id.btn_enter -> resetPassword()
            // Emptying a field fires its watcher, which hides its clear button and disables
            // submit.
            R.id.ib_clear_phone -> et_phone.setText(null)

            R.id.ib_clear_code -> et_code.setText(null)
            R.id.ib_clear_password -> et_password.setText(null)
        }
    }

    private fun getCode() {
        showLoading()
        // The phone text is sent as typed, with no trimming or format check here.
        sendCodeViewModel.getCode(et_phone.text.toString(), 2)
    }

    private fun resetPassword() {
        showLoading()
        // Arguments go in the order password, phone, code.
        resetPasswordViewModel.reset(
            et_password.text.toString(),
            et_phone.text.toString(),
            et_code.text.toString()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from updating views of a destroyed screen, and does
        // nothing when no countdown has been started.
        countDownTimer?.cancel()
    }
}
