/*
 * Checks the user's current password before letting them choose a new one. Typing in the password
 * field shows the clear and visibility controls and enables the Enter button. Pressing Enter shows
 * a loading indicator and asks the view model to verify the stored phone number with the typed
 * password. The result comes back through the products observer set up in onCreate, which hides
 * the loading indicator and then either opens the new-password screen with the returned data or
 * shows the error message.
 */
package com.obrazo.checkrules.ui.mine.settings.change_password

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.view.isVisible
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.ui.login.ResetPasswordActivity
import com.obrazo.checkrules.viewmodel.VerifyIdentityViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.utils.delayOpenSoftKeyboard
import com.brivilin.ultra.utils.showToast
import kotlinx.android.synthetic.main.activity_old_password.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 验证原密码页面
 */
class OldPasswordActivity : BaseActivity(R.layout.activity_old_password), View.OnClickListener {

    /**
     * 验证身份 ViewModel
     */
    private val verifyIdentityViewModel by viewModel<VerifyIdentityViewModel>()

    /**
     * 初始化
     *
     * @param savedInstanceState 保存的信息
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tv_title.setText(R.string.old_password)
        ib_back.setOnClickListener(this)
        ib_clear_password.setOnClickListener(this)
        tv_forget_about_password.setOnClickListener(this)
        btn_enter.setOnClickListener(this)
        et_password.addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button, visibility toggle and Enter button follow the field's content,
                // so an empty field hides the controls and disables Enter.
                ib_clear_password.isVisible = s?.isNotEmpty()!!
                cb_visibility.isVisible = s.isNotEmpty()
                btn_enter.isEnabled = s.isNotEmpty()
            }
        })
        cb_visibility.setOnCheckedChangeListener { _, isChecked ->
            et_password.transformationMethod =
                if (isChecked) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    PasswordTransformationMethod.getInstance()
                }
            // Moves the cursor back to the end of the text after switching between masked and
            // plain display.
            et_password.setSelection(et_password.text.length)
        }
        // Dismisses the loading indicator that verify() shows, whether the check succeeded or not.
        verifyIdentityViewModel.products.observe(this) {
            dismissLoading()
            if (it.isOk) {
                // The returned data is passed on to the new-password screen.
                startActivity(SetNewPasswordActivity.getCallingIntent(this, it.data))
            } else {
                showToast(it.msg)
            }
        }
        et_password.delayOpenSoftKeyboard()
    }

    /**
     * 点击事件
     *
     * @param v 被点击的控件
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_back -> finish()
            // Clearing the text runs the text listener with empty content, which hides the
            // controls and disables Enter again.
            R.id.ib_clear_password -> et_password.setText(null)
            R.id.tv_forget_about_password -> startActivity(
                Intent(
                    this,
                    ResetPasswordActivity::class.java
                )
            )
            R.id.btn_enter -> verify()
        }
    }

    /**
     * 校验原密码
     */
    private fun verify() {
        // The loading indicator stays visible until the products observer receives a result.
        showLoading()
        verifyIdentityViewModel.verifyByPassword(
            App.userPhone!!,
            et_password.text.toString()
        )
    }
}
