/*
 * Lets the user set a new password after an earlier step has supplied a nonce through the
 * launching intent. Typing a non-empty password enables the enter button, and pressing it shows a
 * loading indicator and sends the password, the stored phone and the nonce to the view model. The
 * view model's result is observed here. On success the session is cleared, the login screen opens,
 * and the earlier settings screens and this one close. On failure only the returned message is
 * shown.
 */
package com.obrazo.checkrules.ui.mine.settings.change_password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.ui.login.LoginActivity
import com.obrazo.checkrules.ui.mine.settings.SettingActivity
import com.obrazo.checkrules.viewmodel.ResetPasswordViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.finishActivity
import com.brivilin.ultra.utils.delayOpenSoftKeyboard
import com.brivilin.ultra.utils.showToast
import kotlinx.android.synthetic.main.activity_new_password.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetNewPasswordActivity : BaseActivity(R.layout.activity_new_password), View.OnClickListener {

    private val resetPasswordViewModel: ResetPasswordViewModel by viewModel()

    companion object {
        // Stores the nonce under "nonceValidate", the same key changePassword reads back, so both
        // keys must stay in step.
        fun getCallingIntent(context: Context, nonceValidate: String?): Intent {
            val intent = Intent(context, SetNewPasswordActivity::class.java)
            intent.putExtra("nonceValidate", nonceValidate)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tv_title.setText(R.string.set_new_password)
        ib_back.setOnClickListener(this)
        ib_clear_password.setOnClickListener(this)
        btn_enter.setOnClickListener(this)

        et_password.addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The !! treats s as non-null, which lets the next two lines use s directly; the
                // button is enabled only while some text exists, so an empty password is never
                // sent.
                ib_clear_password.visibility = if (s?.isNotEmpty()!!) View.VISIBLE else View.GONE
                cb_visibility.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                btn_enter.isEnabled = s.isNotEmpty()
            }
        })

        cb_visibility.setOnCheckedChangeListener { _, isChecked ->
            et_password.transformationMethod = if (isChecked)
                HideReturnsTransformationMethod.getInstance()
            else
                PasswordTransformationMethod.getInstance()
            // Puts the cursor back at the end of the text after the transformation method changes.
            et_password.setSelection(et_password.text.length)
        }

        // Each result hides the loading indicator that changePassword showed, whether the change
        // succeeded or failed.
        resetPasswordViewModel.products.observe(this, androidx.lifecycle.Observer {
            dismissLoading()
            if (it.isOk) {
                showToast(it.msg + "，" + getString(R.string.relogin_please))
                // Clears the session before opening login, then closes the settings and
                // old-password screens so that Back cannot return into the flow.
                App.logout()
                startActivity(Intent(this, LoginActivity::class.java))
                finishActivity(SettingActivity::class.java)
                finishActivity(OldPasswordActivity::class.java)
                finish()
            } else {
                showToast(it.msg)
            }
        })

        delayOpenSoftKeyboard(et_password)
    }

    // Repeated clicks are filtered by the double-click aspect woven around this method.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_enter -> changePassword()
            R.id.ib_back -> finish()
            R.id.ib_clear_password -> et_password.setText(null)
        }
    }

    private fun changePassword() {
        showLoading()
        val password = et_password.text.toString()
        // Requires a logged-in phone and the nonce extra; if either is null, !! throws.
        val phone = App.userPhone!!
        val validate = intent.getStringExtra("nonceValidate")!!
        resetPasswordViewModel.change(password, phone, validate)
    }
}
