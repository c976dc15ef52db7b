/*
 * Lists the user's collected posts on top of the shared post-list fragment and hides its floating
 * button. Each page is requested with pageIndex, and the results go to handleResult.
 */
package com.obrazo.checkrules.ui.mine

import android.view.View
import com.obrazo.checkrules.common.handleResult
import com.obrazo.checkrules.event.OnCollectChangedEvent
import com.obrazo.checkrules.ui.common.BasePostListFragment
import com.obrazo.checkrules.viewmodel.mine.MyCollectedPostViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyCollectedPostFragment : BasePostListFragment() {
    private val myCollectedPostViewModel by viewModel<MyCollectedPostViewModel>()

    override fun initView(view: View) {
        super.initView(view)
        fab.visibility = View.GONE

        myCollectedPostViewModel.observe(this) {
            handleResult(it)
        }
    }

    override fun getData() {
        myCollectedPostViewModel.getList(pageIndex)
    }

    /**
     * Passes the event straight to the base handler, adding no behavior of its own.
     */
    override fun onCollect(event: OnCollectChangedEvent) {
        super.onCollect(event)
    }

}
