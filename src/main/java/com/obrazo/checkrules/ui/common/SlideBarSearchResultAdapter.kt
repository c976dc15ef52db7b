package com.obrazo.checkrules.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.setFileIcon
import com.obrazo.checkrules.event.RefreshSearchHistoryEvent
import com.obrazo.checkrules.network.body.SpecialSearchResultBean
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

/**
 * 按首字母排列的搜索结果：每个首字母一节，节头悬停在列表顶部；点击打开正文。
 */
class SlideBarSearchResultAdapter(private val fragment: SlideBarSearchResultFragment) :
    BaseAdapter<SpecialSearchResultBean>(R.layout.item_special_result),
    StickyRecyclerHeadersAdapter<SlideBarSearchResultAdapter.HeaderHolder> {

    init {
        setOnItemClickListener { _, _, position ->
            Bus.post(RefreshSearchHistoryEvent())
            fragment.startActivity(DocDetailsActivity.getCallingIntent(fragment.requireContext(), getItem(position).fileId))
        }
    }

    override fun convert(holder: BaseViewHolder, item: SpecialSearchResultBean) {
        holder.setFileIcon(R.id.sdv_icon, item.fileType)
        holder.setText(R.id.tv_title, item.fileName)
    }

    /**
     * Items with the same initial share a header. Rows that are not data (the empty view) have
     * none.
     */
    override fun getHeaderId(position: Int): Long {
        val item = data.getOrNull(position) ?: return -1
        return item.fileNameInitials.firstOrNull()?.code?.toLong() ?: -1
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderHolder {
        return HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false) as TextView)
    }

    override fun onBindHeaderViewHolder(holder: HeaderHolder, position: Int) {
        holder.title.text = getItem(position).fileNameInitials
    }

    class HeaderHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
