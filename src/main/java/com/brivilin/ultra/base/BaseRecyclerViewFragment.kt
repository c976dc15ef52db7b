/*
 * Base paged-list fragment that takes the refresh layout, RecyclerView, floating button and
 * progress bar from its layout and connects them to a subclass adapter. Fetching goes through
 * pageIndex and getData. initView, onLazyLoad and refresh reset pageIndex to 1 before fetching,
 * while load-more events call getData without changing it, so subclasses advance the page
 * themselves. After each fetch, subclasses call loadComplete to stop the refresh spinner, hide the
 * progress bar and settle the load-more state.
 */
package com.brivilin.ultra.base

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.brivilin.ultra.R
import com.brivilin.ultra.custom.LoadMoreView

/**
 * @param T Model
 */
abstract class BaseRecyclerViewFragment<T>(layoutId: Int = R.layout.fragment_base_recyclerview) : BaseFragment(layoutId) {
    /**
     * These views are assigned in initView, and reading any of them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var fab: FloatingActionButton
    lateinit var progress: ProgressBar

    var pageIndex = 1

    override fun initView(view: View) {
        refreshLayout = view.findViewById(R.id.refresh_layout)
        recyclerView = view.findViewById(R.id.recycler_view)
        fab = view.findViewById(R.id.fab)
        progress = view.findViewById(R.id.progress)

        refreshLayout.setOnRefreshListener { refresh() }


        // A span count of 1 gives a linear list; any other value, for example 2, gives a
        // two-column grid.
        if (getSpanCount() == 1) {
            recyclerView.layoutManager = LinearLayoutManager(context)
        } else {
            recyclerView.layoutManager = GridLayoutManager(context, getSpanCount())
        }
        // getAdapter is called repeatedly here and in loadComplete, so it must return the same
        // instance every time for these settings to reach the attached adapter.
        if (enableLoadMore()) {
            getAdapter().loadMoreModule.setOnLoadMoreListener { getData() }
            // Load more triggers when the list gets within 3 items of its end, and never while the
            // items do not fill a page.
            getAdapter().loadMoreModule.preLoadNumber = 3
            getAdapter().loadMoreModule.loadMoreView = LoadMoreView()
            getAdapter().loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        }
        recyclerView.adapter = getAdapter()
        // Without lazy loading, the first page is fetched as soon as the view exists; with it,
        // onLazyLoad does this on first resume.
        if (!useLazy()) {
            pageIndex = 1
            getData()
        }
    }

    override fun onLazyLoad() {
        pageIndex = 1
        getData()
    }

    abstract fun getData()
    open fun enableLoadMore(): Boolean = true
    open fun getSpanCount() = 1

    abstract fun getAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    open fun refresh() {
        pageIndex = 1
        getData()
    }

    fun loadComplete(noMore: Boolean = false, showEmpty: Boolean = true) {
        if (refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = false
        }
        if (showEmpty) {
            // The empty view is set on every call with showEmpty true; the adapter shows it only
            // while it has no data.
            getAdapter().setEmptyView(R.layout.common_empty_placeholder)
        }
        progress.visibility = View.GONE
        // The load-more update is posted after 60 ms, so isChildFullScreen reads visible positions
        // after the list has had time to lay out new items.
        recyclerView.postDelayed({
            if (enableLoadMore() && noMore) {
                // If the items do not fill the screen, loadMoreEnd gets true, which hides the end
                // footer; a full list keeps it visible.
                getAdapter().loadMoreModule.loadMoreEnd(!isChildFullScreen())
            } else if (enableLoadMore()) {
                getAdapter().loadMoreModule.loadMoreComplete()
            }
        }, 60)
    }

    /**
     * Returns false only when item 0 and the last item are both fully visible. For example, 5
     * items with 0 through 4 fully visible gives 4 + 1 == 5 and a first position of 0, so the list
     * is not full. GridLayoutManager extends LinearLayoutManager, so grids go through the same
     * check.
     */
    private fun isChildFullScreen(): Boolean {
        var full = true
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val manager = recyclerView.layoutManager as LinearLayoutManager
            val lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition() + 1
            val size = getAdapter().itemCount
            val firstCompletelyVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition()
            if (lastCompletelyVisibleItemPosition == size && firstCompletelyVisibleItemPosition == 0) {
                full = false
            }
        }
        return full
    }
}
