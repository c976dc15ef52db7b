/*
 * Confirms the signed-in user's identity with an SMS code sent to their stored phone, then either
 * logs the account off or moves on to binding a new phone, depending on the "action" extra.
 * onCreate wires click handling and observers for three view models. Taps call sendCode or verify,
 * and each reply comes back through the matching observer, which also dismisses the loading
 * indicator shown before the request. A successful send starts a 60-second countdown on the
 * get-code button, and onDestroy cancels that countdown.
 */
package com.obrazo.checkrules.ui.mine.settings.rebind_phone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.obrazo.checkrules.Action
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.ui.login.SignInActivity
import com.obrazo.checkrules.ui.mine.settings.SettingActivity
import com.obrazo.checkrules.viewmodel.SendCodeViewModel
import com.obrazo.checkrules.viewmodel.VerifyAndLogOffViewModel
import com.obrazo.checkrules.viewmodel.VerifyIdentityViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.finishActivity
import com.brivilin.ultra.utils.delayOpenSoftKeyboard
import com.brivilin.ultra.utils.showToast

import kotlinx.android.synthetic.main.activity_verify_by_code.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyByCodeActivity : BaseActivity(R.layout.activity_verify_by_code), View.OnClickListener {

    private val sendCodeViewModel: SendCodeViewModel by viewModel()

    // 1=验证身份后注销，其他=验证身份后换绑手机号
    private val action: Int by lazy { intent.getIntExtra("action", Action.BIND_PHONE) }

    private val verifyIdentityViewModel: VerifyIdentityViewModel by viewModel()

    // 验证身份-注销
    private val verifyAndLogOffViewModel: VerifyAndLogOffViewModel by viewModel()

    companion object {
        // Stores the given action under the "action" key, which the lazy action property reads
        // back. Action.LOG_OFF selects log-off, and any other value selects rebinding.
        fun getCallingIntent(context: Context, action: Int): Intent {
            val intent = Intent(context, VerifyByCodeActivity::class.java)
            intent.putExtra("action", action)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tv_title.setText(R.string.verify_identity)
        ib_back.setOnClickListener(this)
        ib_clear_phone.setOnClickListener(this)
        ib_clear_code.setOnClickListener(this)
        tv_get_code.setOnClickListener(this)
        btn_enter.setOnClickListener(this)
        tv_verify_by_password.setOnClickListener(this)

        // The action cannot change while the activity lives, so only one verification observer is
        // registered. verify() branches on the same test so that its request reaches the model
        // being observed.
        if (action == Action.LOG_OFF) {
            // 用验证码验证身份-注销
            verifyAndLogOffViewModel.products.observe(this) {
                dismissLoading()
                if (it.isOk) {
                    showToast("${it.msg}，${getString(R.string.relogin_please)}")
                    // Clears the session first, then opens sign-in and finishes the settings and
                    // password-verification screens, so back navigation cannot return to account
                    // pages.
                    App.logout()
                    startActivity(Intent(this, SignInActivity::class.java))
                    finishActivity(SettingActivity::class.java)
                    finishActivity(VerifyByPasswordActivity::class.java)
                    finish()
                } else {
                    showToast(it.msg)
                }
            }
        } else {
            // 用验证码验证身份-换绑
            verifyIdentityViewModel.products.observe(this) {
                dismissLoading()
                if (it.isOk) {
                    // Passes the fixed value 2, the reply's data and the locked phone number to
                    // the rebind screen. The !! throws if a successful reply carries no data. This
                    // activity stays open underneath.
                    startActivity(BindNewPhoneActivity.getCallingIntent(this, 2, it.data!!, et_phone.text.toString()))
                } else {
                    showToast(it.msg)
                }
            }
        }

        et_phone.addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // After the !! asserts that s is non-null, Kotlin smart-casts s, so the next two
                // lines use it without a safe call.
                ib_clear_phone.visibility = if (s?.isNotEmpty()!!) View.VISIBLE else View.GONE
                tv_get_code.isEnabled = s.isNotEmpty()
                // Enter needs both fields filled. The code watcher below applies the same rule
                // from the other side, so typing in either field keeps the button state correct.
                btn_enter.isEnabled = (s.isNotEmpty() && et_code.text.isNotEmpty())
            }
        })

        et_code.addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ib_clear_code.visibility = if (s?.isNotEmpty()!!) View.VISIBLE else View.GONE
                btn_enter.isEnabled = (s.isNotEmpty() && et_phone.text.isNotEmpty())
            }
        })

        // Filling the phone runs the watchers above, so "get code" becomes enabled exactly when
        // the stored phone is non-empty; the field is then locked, and its clear button hidden, so
        // the code always goes to that number.
        et_phone.setText(App.userPhone)
        et_phone.isEnabled = false
        ib_clear_phone.visibility = View.GONE
        // The server message is toasted for both success and failure, but only success starts the
        // countdown that blocks repeated sends.
        sendCodeViewModel.products.observe(this) {
            dismissLoading()
            showToast(it.msg)
            if (it.isOk) {
                startCountDown(60000)
            }
        }
        delayOpenSoftKeyboard(et_code)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_back -> {
                finish()
            }
            R.id.ib_clear_phone -> {
                et_phone.setText(null)
            }
            R.id.ib_clear_code -> {
                et_code.setText(null)
            }
            R.id.tv_get_code -> {
                sendCode()
            }
            R.id.btn_enter -> {
                verify()
            }
            R.id.tv_verify_by_password -> {
                startActivity(VerifyByPasswordActivity.getCallingIntent(this, action))
            }
        }
    }

    private fun verify() {
        showLoading()
        if (action == Action.LOG_OFF) {
            verifyAndLogOffViewModel.verifyByCode(et_phone.text.toString(), et_code.text.toString())
        } else {
            verifyIdentityViewModel.verifyByCode(et_phone.text.toString(), et_code.text.toString())
        }
    }

    private fun sendCode() {
        showLoading()
        // Sends to the phone field's text, which after onCreate is always the stored user phone.
        sendCodeViewModel.getCode(et_phone.text.toString(), 4)
    }


    /**
     * Kept as a field so onDestroy can reach the timer that is currently running.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun startCountDown(millisInFuture: Long) {
        // Ticks once per second and disables the button on every tick. For example, with 59,400 ms
        // left, integer division shows the resend text followed by "59s". onFinish re-enables the
        // button and restores the plain resend label.
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_get_code.isEnabled = false
                tv_get_code.text = "${getString(R.string.resend)}${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                tv_get_code.isEnabled = true
                tv_get_code.text = getString(R.string.resend)
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so the timer does not update views after the activity is destroyed.
        countDownTimer?.cancel()
    }

}
