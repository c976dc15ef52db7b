/*
 * Shows the reward record list as a single GetBookRecordFragment page and offers a shortcut to
 * customer service. Tapping the right-hand button shows a loading indicator and asks
 * CustomServiceViewModel for a service contact. The observer hides the indicator and either opens
 * CustomServiceActivity with the returned contact or toasts the error message.
 */
package com.obrazo.checkrules.ui.community

import android.os.Bundle
import android.view.View

import com.obrazo.checkrules.R
import com.obrazo.checkrules.viewmodel.community.CustomServiceViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.base.adapter.BasePagerAdapter
import com.brivilin.ultra.utils.showToast

import kotlinx.android.synthetic.main.activity_reword_record.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class RewardRecordActivity : BaseActivity(R.layout.activity_reword_record) {

    private val csViewModel: CustomServiceViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ib_back.setOnClickListener { finish() }
        tv_title.setText(R.string.reward_record)

        ib_right.setImageResource(R.mipmap.ic_custom_service)
        ib_right.visibility = View.VISIBLE
        ib_right.setOnClickListener {
            showLoading()
            csViewModel.getCustomService()
        }

        // The tab strip is hidden because the pager holds only one page.
        fl_tab.visibility = View.GONE
        vp_content.adapter = BasePagerAdapter(
            supportFragmentManager,
            mutableListOf(GetBookRecordFragment())
        )

        csViewModel.observe(this) {
            dismissLoading()
            if (it.isOk) {
                // A successful result is assumed to carry data, and its userId and userRealName
                // are passed on to CustomServiceActivity.
                startActivity(
                    CustomServiceActivity.getCallingIntent(
                        this,
                        it.data!!.userId,
                        it.data!!.userRealName
                    )
                )
            } else {
                showToast(it.msg)
            }
        }
    }
}
