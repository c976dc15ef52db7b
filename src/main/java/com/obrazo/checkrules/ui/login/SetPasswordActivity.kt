/*
 * Lets the user type a new password and submits it, with a nonce carried in the launching intent,
 * to SetPasswordViewModel. Callers build that intent with getCallingIntent, whose "nonceValidate"
 * key is the one setPassword reads back. Pressing enter shows loading and calls the view model.
 * Its products result, observed in onCreate, hides loading and then either opens MainActivity and
 * finishes this screen or shows the returned message.
 */
package com.obrazo.checkrules.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.OnTextChangedListener
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.viewmodel.SetPasswordViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.finishActivity
import com.brivilin.ultra.utils.delayOpenSoftKeyboard
import com.brivilin.ultra.utils.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetPasswordActivity :
    BaseActivity(R.layout.activity_set_password),
    View.OnClickListener {

    companion object {
        /**
         * The nonce may be null here, but setPassword expects a non-null value under this key.
         */
        fun getCallingIntent(context: Context, nonceValidate: String?): Intent {
            val intent = Intent(context, SetPasswordActivity::class.java)
            intent.putExtra("nonceValidate", nonceValidate)
            return intent
        }
    }

    private val setPasswordViewModel: SetPasswordViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener(this)

        findViewById<ImageButton>(R.id.ib_clear_password).setOnClickListener(this)

        findViewById<Button>(R.id.btn_enter).setOnClickListener(this)

        findViewById<EditText>(R.id.et_password).addTextChangedListener(object : OnTextChangedListener() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button and visibility checkbox show, and enter is enabled, only while
                // the field holds at least one character, so the enter button cannot submit an
                // empty password.
                findViewById<ImageButton>(R.id.ib_clear_password).visibility = if (s?.isNotEmpty()!!) View.VISIBLE else View.GONE
                findViewById<CheckBox>(R.id.cb_visibility).visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                findViewById<Button>(R.id.btn_enter).isEnabled = s.isNotEmpty()
            }
        })

        findViewById<CheckBox>(R.id.cb_visibility).setOnCheckedChangeListener { _, isChecked ->
            findViewById<EditText>(R.id.et_password).transformationMethod =
                if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // Puts the cursor after the last character once the text switches between hidden and
            // shown.
            findViewById<EditText>(R.id.et_password).setSelection(findViewById<EditText>(R.id.et_password).text.length)
        }

        // Each result, success or failure, ends the loading state that setPassword started.
        setPasswordViewModel.products.observe(this) {
            dismissLoading()
            if (it.isOk) {
                startActivity(Intent(this, MainActivity::class.java))
                finishActivity(SignInActivity::class.java)
                finish()
            } else {
                showToast(it.msg)
            }
        }

        delayOpenSoftKeyboard(findViewById<EditText>(R.id.et_password))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_back -> {
                finish()
            }
            R.id.ib_clear_password -> {
                // Setting null empties the field, which triggers onTextChanged above with empty
                // text and so hides both controls and disables enter.
                findViewById<EditText>(R.id.et_password).setText(null)
            }
            R.id.btn_enter -> {
                setPassword()
            }
        }
    }

    private fun setPassword() {
        showLoading()
        // The nonce must have been put in the intent non-null through getCallingIntent, because it
        // is read here with !!.
        val nonceValidate = intent.getStringExtra("nonceValidate")!!
        setPasswordViewModel.setPassword(nonceValidate, findViewById<EditText>(R.id.et_password).text.toString())
    }
}
