/*
 * Shows a paged list of recommended documents under a fixed header, loading each page through
 * RecommendDocViewModel and passing results to handleResult, while tapping a row opens
 * DocDetailsActivity for that item. EventBus subscribers keep the list in step with events from
 * elsewhere: a collect event updates the matching item's isCollect flag in place, while login,
 * user-info and personalise-recommend events reload the list and scroll back to the top.
 */
package com.obrazo.checkrules.ui.homepage

import android.view.LayoutInflater
import android.view.View
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.handleResult
import com.obrazo.checkrules.event.CollectedEvent
import com.obrazo.checkrules.event.LoginEvent
import com.obrazo.checkrules.event.OnPersonaliseRecommendStateChangedEvent
import com.obrazo.checkrules.event.UserInfoChangedEvent
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.ui.common.DocDetailsActivity
import com.obrazo.checkrules.ui.common.adapter.DocAdapter
import com.obrazo.checkrules.viewmodel.RecommendDocViewModel
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.custom.RecyclerViewDivider
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecommendFragment : BaseRecyclerViewFragment<DocumentBean>() {

    private val recommendDocViewModel by viewModel<RecommendDocViewModel>()

    private val adapter: BaseAdapter<DocumentBean> = DocAdapter(R.layout.item_recommend_doc)

    override fun getAdapter() = adapter

    override fun initView(view: View) {
        super.initView(view)
        val headerView = LayoutInflater.from(requireContext())
            .inflate(R.layout.header_recommend, recyclerView, false)
        adapter.addHeaderView(headerView)
        // headerCount is read after addHeaderView, so the divider decoration is given a count that
        // already includes the header just added.
        recyclerView.addItemDecoration(
            RecyclerViewDivider(
                requireContext(),
                R.drawable.divider_homepage_recommend,
                headerCount = adapter.headerLayoutCount
            )
        )
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(
                DocDetailsActivity.getCallingIntent(
                    requireContext(),
                    adapter.getItem(position)
                )
            )
        }
        recommendDocViewModel.products.observe(this) {
            handleResult(it)
        }
    }

    override fun getData() {
        recommendDocViewModel.getRecommend(pageIndex)
    }

    @Subscribe
    fun onCollected(event: CollectedEvent) {
        // The first item whose getRealFileId equals event.fileId gets the new isCollect value;
        // with no match, find returns null and the apply block is skipped.
        adapter.data.find {
            it.getRealFileId().equals(event.fileId)
        }?.apply {
            isCollect = event.isCollect
        }
    }

    @Subscribe
    fun onUserInfoChanged(event: UserInfoChangedEvent) {
        refresh()
        // Any exception the scroll throws is printed here rather than propagated out of the
        // subscriber.
        try {
            recyclerView.smoothScrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe
    fun onLogin(event: LoginEvent) {
        refresh()
        try {
            recyclerView.smoothScrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe
    fun onPersonaliseRecommendStateChanged(event: OnPersonaliseRecommendStateChangedEvent) {
        refresh()
        try {
            recyclerView.smoothScrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
