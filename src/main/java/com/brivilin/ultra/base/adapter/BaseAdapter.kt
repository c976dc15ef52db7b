package com.brivilin.ultra.base.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 列表适配器基类：单一条目布局，带加载更多。
 *
 * @param data the first items. An ArrayList is used as the adapter's own list, so later changes
 * to it show after a notify; any other list is copied, since read-only lists cannot grow.
 */
abstract class BaseAdapter<T>(@LayoutRes layoutResId: Int, data: List<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, asMutable(data)), LoadMoreModule {

    /**
     * Number of data items, without headers, footers, the empty view or the load-more row.
     */
    val realItemCount: Int
        get() = data.size

    /**
     * Removes every item and resets load more.
     */
    fun clear() {
        setList(null)
    }

    /**
     * Sets [view] as the empty view even when it already sits in a layout: it is first taken out
     * of its current parent.
     */
    fun setEmptyViewSafely(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        setEmptyView(view)
    }

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T> asMutable(data: List<T>?): MutableList<T>? =
            data?.let { it as? ArrayList<T> ?: ArrayList(it) }
    }
}
