/*
 * Lets the user bind a new phone number by requesting an SMS code and then submitting it. Text
 * watchers show the clear buttons and enable the get-code and enter buttons. The get-code button
 * goes through sendCode to SendCodeViewModel, and a successful reply starts a resend countdown.
 * The enter button goes through bindPhone to BindNewPhoneViewModel, using extras set by
 * getCallingIntent. A successful bind logs out, opens sign-in and closes the settings and
 * verification screens.
 */
package com.obrazo.checkrules.ui.mine.settings.rebind_phone

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.ui.login.SignInActivity
import com.obrazo.checkrules.ui.mine.settings.SettingActivity
import com.obrazo.checkrules.viewmodel.BindNewPhoneViewModel
import com.obrazo.checkrules.viewmodel.SendCodeViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.finishActivity
import com.brivilin.ultra.utils.delayOpenSoftKeyboard
import com.brivilin.ultra.utils.showToast
import kotlinx.android.synthetic.main.activity_verify_by_code.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class BindNewPhoneActivity : BaseActivity(R.layout.activity_verify_by_code), View.OnClickListener {

    /**
     * Non-null from startCountDown until onFinish; the phone watcher reads it to keep get-code off
     * during a countdown, and onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null

    private val sendCodeViewModel: SendCodeViewModel by viewModel()
    private val bindNewPhoneViewModel: BindNewPhoneViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tv_title.setText(R.string.bind_new_phone)
        tv_verify_by_password.isVisible = false
        run {
            ib_back.setOnClickListener(this)
            ib_clear_phone.setOnClickListener(this)
            ib_clear_code.setOnClickListener(this)

            tv_get_code.setOnClickListener(this)
            btn_enter.setOnClickListener(this)
            btn_enter.setText(R.string.enter)
        }
        run {
            et_phone.addTextChangedListener(object : OnTextChangedListener() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    ib_clear_phone.isVisible = s?.isNotEmpty()!!
                    // Stays disabled while a resend countdown runs.
                    tv_get_code.isEnabled = s.isNotEmpty() && countDownTimer == null
                    // Enter needs both fields non-empty; the code watcher applies the same rule,
                    // so editing either field updates the button.
                    btn_enter.isEnabled = s.isNotEmpty() && et_code.text.isNotEmpty()
                }
            })
            et_code.addTextChangedListener(object : OnTextChangedListener() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    ib_clear_code.isVisible = s?.isNotEmpty()!!
                    btn_enter.isEnabled = s.isNotEmpty() && et_phone.text.isNotEmpty()
                }
            })
        }

        // observer
        sendCodeViewModel.products.observe(this) {
            // Every reply hides the loading that sendCode showed and toasts the server message;
            // only a successful reply starts the 60 000 ms countdown.
            dismissLoading()
            showToast(it.msg)
            if (it.isOk) {
                startCountDown(60000)
            }
        }
        bindNewPhoneViewModel.products.observe(this) {
            dismissLoading()
            if (it.isOk) {
                // The success message is joined with the re-login prompt, because the session is
                // cleared next.
                showToast("${it.msg}，${getString(R.string.relogin_please)}")
                App.logout()
                // 跳转到登录界面
                startActivity(Intent(this, SignInActivity::class.java))
                // Closes the settings and both verification screens along with this one, so that
                // sign-in is left in their place.
                finishActivity(SettingActivity::class.java)
                finishActivity(VerifyByCodeActivity::class.java)
                finishActivity(VerifyByPasswordActivity::class.java)
                finish()
            } else {
                showToast(it.msg)
            }
        }

        delayOpenSoftKeyboard(et_phone)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_back -> {
                finish()
            }
            R.id.tv_get_code -> {
                sendCode()
            }
            R.id.ib_clear_phone -> {
                et_phone.setText(null)
            }
            R.id.ib_clear_code -> {
                et_code.setText(null)
            }
            R.id.btn_enter -> {
                bindPhone()
            }
        }
    }

    private fun bindPhone() {
        showLoading()
        // type falls back to 3 when the extra is absent, the same value sendCode passes to
        // getCode.
        val type = intent.getIntExtra("type", 3)
        // oldPhone and nonceValidate are expected from getCallingIntent; if either extra is
        // missing, the !! throws before any request is sent.
        val oldPhone = intent.getStringExtra("oldPhone")!!
        val newPhone = et_phone.text.toString()
        val code = et_code.text.toString()
        val nonceValidate = intent.getStringExtra("nonceValidate")!!
        bindNewPhoneViewModel.bindNewPhone(type, oldPhone, newPhone, code, nonceValidate)
    }

    private fun sendCode() {
        showLoading()
        sendCodeViewModel.getCode(et_phone.text.toString(), 3)
    }

    private fun startCountDown(millisInFuture: Long) {
        // Ticks every 1000 ms. The label uses integer seconds: 42 700 ms remaining shows the
        // resend text followed by 42s.
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                tv_get_code.isEnabled = false
                tv_get_code.text = getString(R.string.resend) + millisUntilFinished / 1000 + "s"
            }

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                // Clearing the field lets the phone watcher enable get-code again on later edits;
                // the button is also re-enabled directly here.
                countDownTimer = null
                tv_get_code.isEnabled = true
                tv_get_code.text = getString(R.string.resend)
            }
        }.apply {
            start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks from updating views after the activity is destroyed.
        countDownTimer?.cancel()
    }

    companion object {
        /**
         * 绑定新的手机号
         */
        fun getCallingIntent(
            context: Context,
            type: Int,
            nonceValidate: String,
            oldPhone: String
        ): Intent =
            Intent(context, BindNewPhoneActivity::class.java).apply {
                // These keys must match the ones bindPhone reads; a different key would give the
                // default type or a missing string.
                putExtra("type", type)
                putExtra("nonceValidate", nonceValidate)
                putExtra("oldPhone", oldPhone)
            }
    }
}
