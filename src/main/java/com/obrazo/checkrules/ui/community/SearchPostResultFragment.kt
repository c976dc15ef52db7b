/*
 * Shows post search results for a keyword that arrives over the event bus. Each keyword event
 * cancels the view model's pending request, stores the keyword and calls refresh(). getData()
 * either blanks the list or asks PostListViewModel for the page at pageIndex, and initView passes
 * each observed result to handleResult.
 */
package com.obrazo.checkrules.ui.community

import android.view.View
import com.obrazo.checkrules.common.handleResult
import com.obrazo.checkrules.event.SearchPostEvent
import com.obrazo.checkrules.ui.common.BasePostListFragment
import com.obrazo.checkrules.viewmodel.community.PostListViewModel
import com.brivilin.ultra.utils.isEmpty
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchPostResultFragment : BasePostListFragment() {

    //ViewModel
    private val viewModel by viewModel<PostListViewModel>()

    //搜索关键字
    private var keyword: String? = null

    override fun initView(view: View) {
        super.initView(view)
        //搜索界面隐藏发表按钮
        fab.visibility = View.GONE

        //订阅数据
        viewModel.observe(this) {
            handleResult(it)
        }
    }

    override fun getData() {
        //关键字为空，返回
        if (keyword.isEmpty()) {
            // For an empty keyword no request is sent, and the list is left with no items, no
            // empty view and no background.
            getAdapter().clear()
            loadComplete(false)
            getAdapter().removeEmptyView()
            recyclerView.setBackgroundResource(0)
            return
        }
        viewModel.searchPostList(keyword!!, pageIndex)
    }

    /**
     * 事件总线，监听关键字改变
     *
     * @param event 事件
     */
    @Subscribe
    fun onSearchKeywordChanged(event: SearchPostEvent) {
        //取消之前的请求
        viewModel.cancel()
        keyword = event.keyword
        //列表无数据时显示加载进度
        if (!keyword.isEmpty() && getAdapter().realItemCount == 0) {
            // If earlier results are still shown, no progress bar appears, and those rows stay
            // until refresh() replaces them.
            progress.visibility = View.VISIBLE
        }
        refresh()
    }
}
