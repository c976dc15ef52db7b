package com.brivilin.ultra.custom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivilin.ultra.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 列表底部的加载更多视图：加载中、加载完成、没有更多、加载失败四种状态。
 *
 * BRVAH shows one of the four views at a time; a tap on the failure view retries.
 */
class LoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.view_load_more, parent, false)

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.ll_load_more_loading)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.tv_load_more_complete)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.tv_load_more_end)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.tv_load_more_fail)
}
