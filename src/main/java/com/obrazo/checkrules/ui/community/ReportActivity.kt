/*
 * Screen for filing a report about a user, optionally about a specific object of a given type.
 * Callers build the launch intent with getCallingIntent, which stores userId, objectId and type as
 * extras, and the lazy properties read them back on first use. On commit, the typed text and those
 * extras go to ReportViewModel.report as a ReportBody. The observer shows the returned message and
 * closes the screen only when the result is ok.
 */
package com.obrazo.checkrules.ui.community

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.body.ReportBody
import com.obrazo.checkrules.viewmodel.community.ReportViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.utils.delayOpenSoftKeyboard
import com.brivilin.ultra.utils.isThisEditTextEmpty
import com.brivilin.ultra.utils.showToast

import kotlinx.android.synthetic.main.activity_report.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class ReportActivity : BaseActivity(R.layout.activity_report) {

    companion object {
        @JvmStatic
        fun getCallingIntent(context: Context, userId: String): Intent {
            return getCallingIntent(context, userId, null, null)
        }

        @JvmStatic
        fun getCallingIntent(
            context: Context,
            userId: String,
            objectId: String? = null,
            type: Int? = null
        ): Intent {
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("objectId", objectId)
            intent.putExtra("type", type)
            return intent
        }
    }

    private val viewModel: ReportViewModel by viewModel()

    private val userId: String by lazy {
        // Throws on first access if the intent has no userId, so the activity must be started
        // through getCallingIntent.
        intent.getStringExtra("userId")!!
    }

    private val objectId: String? by lazy {
        intent.getStringExtra("objectId")
    }

    private val objectType: Int? by lazy {
        // Falls back to 2 when the intent holds no int extra under "type".
        intent.getIntExtra("type", 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ib_back.setOnClickListener { finish() }
        tv_title.setText(R.string.report)

        delayOpenSoftKeyboard(et_input)

        btn_commit.setOnClickListener {
            // An empty input blocks submission, and the field's hint is reused as the toast text.
            if (et_input.isThisEditTextEmpty()) {
                showToast(et_input.hint.toString())
                return@setOnClickListener
            }
            val content = et_input.text.toString()
            viewModel.report(ReportBody(userId, content, objectId, objectType))
        }

        viewModel.observe(this) {
            dismissLoading()
            showToast(it.msg)
            if (it.isOk) {
                finish()
            }
        }
    }

}
