/*
 * Phone-and-SMS-code sign-in screen: a code request goes through SendCodeViewModel and a sign-in
 * through LoginViewModel, and each shows a loading indicator that the matching LiveData observer
 * dismisses. Text watchers on the phone and code fields show or hide the clear buttons and enable
 * the get-code link and the enter button. A successful code request starts a 60-second resend
 * countdown stored in countDownTimer, which the phone watcher also reads. A successful sign-in
 * opens either SetPasswordActivity or MainActivity, depending on the returned data.
 */
package com.obrazo.checkrules.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.utils.AgreementLinkManger
import com.obrazo.checkrules.viewmodel.LoginViewModel
import com.obrazo.checkrules.viewmodel.SendCodeViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.utils.delayOpenSoftKeyboard
import com.brivilin.ultra.utils.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInActivity : BaseActivity(R.layout.activity_sign_in),
    View.OnClickListener {
    private val sendCodeViewModel: SendCodeViewModel by viewModel()
    private val loginViewModel: LoginViewModel by viewModel()
    /**
     * Non-null only while a resend countdown is running, because onFinish sets it back to null;
     * the phone watcher reads it to decide whether the get-code link may be enabled.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageButton>(R.id.ib_close).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_clear_phone).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_clear_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(this)
        findViewById<Button>(R.id.btn_enter).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_login).setOnClickListener(this)
        AgreementLinkManger.linkAgreement(findViewById<CheckBox>(R.id.cb_user_agreement))
        val phoneView = findViewById<EditText>(R.id.et_phone)
        phoneView.addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<ImageButton>(R.id.ib_clear_phone).visibility =
                    if (s?.isNotEmpty()!!) View.VISIBLE else View.GONE
                // Elvis binds tighter than ">", so null text counts as length 0 and disables the
                // get-code link. It also stays disabled while a resend countdown runs.
                findViewById<TextView>(R.id.tv_get_code).isEnabled = s?.length ?: 0 > 0 && countDownTimer == null
                // Enter needs both fields to be non-empty; the code-field watcher below applies
                // the same rule from the other side.
                findViewById<Button>(R.id.btn_enter).isEnabled =
                    s?.isNotEmpty() == true && findViewById<EditText>(R.id.et_code).text.isNotEmpty()
            }
        })
        findViewById<EditText>(R.id.et_code).addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<ImageButton>(R.id.ib_clear_code).visibility =
                    if (s?.isNotEmpty()!!) View.VISIBLE else View.GONE
                findViewById<Button>(R.id.btn_enter).isEnabled =
                    s?.isNotEmpty() == true && findViewById<EditText>(R.id.et_phone).text.isNotEmpty()
            }
        })
        // Every result dismisses the loading indicator and shows its message, and only a
        // successful one starts the 60,000 ms countdown.
        sendCodeViewModel.products.observe(this) {
            dismissLoading()
            showToast(it.msg)
            if (it.isOk) {
                startCountDown(60 * 1000L)
            }
        }
        loginViewModel.products.observe(this) {
            dismissLoading()
            if (it.isOk) {
                // When isPassword is 2, the nonce goes to SetPasswordActivity, and this screen
                // stays open underneath. Any other value, including null data, opens MainActivity
                // and finishes this screen.
                if (it.data?.isPassword == 2) {
                    startActivity(
                        SetPasswordActivity.getCallingIntent(
                            this,
                            it.data?.nonceValidate
                        )
                    )
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            } else {
                showToast(it.msg)
            }
        }
        delayOpenSoftKeyboard(phoneView)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_close -> finish()
            // Clearing the text fires the phone watcher, which hides this clear button and
            // disables enter.
            R.id.ib_clear_phone -> findViewById<EditText>(R.id.et_phone).setText(null)
            R.id.ib_clear_code -> findViewById<EditText>(R.id.et_code).setText(null)
            R.id.tv_get_code -> getCode()
            R.id.btn_enter -> signIn()
            R.id.tv_login -> startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    private fun signIn() {
        // Without the agreement box checked, a toast is shown and no request or loading indicator
        // starts.
        if (findViewById<CheckBox>(R.id.cb_user_agreement).isChecked.not()) {
            showToast("请阅读并勾选《用户协议》和《隐私政策》")
            return
        }
        showLoading()
        loginViewModel.signIn(
            phone = findViewById<EditText>(R.id.et_phone).text.toString(),
            code = findViewById<EditText>(R.id.et_code).text.toString()
        )
    }

    private fun getCode() {
        // The phone is not checked here; the watcher keeps this link disabled while the field is
        // empty.
        showLoading()
        sendCodeViewModel.getCode(
            phone = findViewById<EditText>(R.id.et_phone).text.toString(),
            type = 1
        )
    }

    private fun startCountDown(millisInFuture: Long) {
        // Ticks every 1000 ms, and integer division drops partial seconds. For example, 45,300 ms
        // left gives the resend text followed by 45s.
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_get_code).isEnabled = false
                findViewById<TextView>(R.id.tv_get_code).text =
                    getString(R.string.resend) + millisUntilFinished / 1000 + "s"
            }

            override fun onFinish() {
                // Clearing the timer lets the phone watcher enable the link again. The label goes
                // back to the resend text without the seconds suffix.
                countDownTimer = null
                findViewById<TextView>(R.id.tv_get_code).isEnabled = true
                findViewById<TextView>(R.id.tv_get_code).text = getString(R.string.resend)
            }
        }.apply {
            start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from touching views after the activity is destroyed.
        countDownTimer?.cancel()
    }
}
