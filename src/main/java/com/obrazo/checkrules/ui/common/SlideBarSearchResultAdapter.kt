/*
 * Adds sticky section headers to the special search results. Items are grouped by the first
 * character of fileNameInitials, and each section's header shows the fileNameInitials of the item
 * at that position.
 */
package com.obrazo.checkrules.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrazo.checkrules.R
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

/**
 * 按首字母排列的搜索结果：每个首字母一节，节头悬停在列表顶部；点击打开正文。
 */
class SlideBarSearchResultAdapter(fragment: SlideBarSearchResultFragment) :
    SpecialSearchResultAdapter(fragment),
    StickyRecyclerHeadersAdapter<SlideBarSearchResultAdapter.HeaderHolder> {

    /**
     * Items with the same initial share a header. Rows that are not data (the empty view) have
     * none.
     */
    override fun getHeaderId(position: Int): Long {
        val item = data.getOrNull(position) ?: return -1
        // The header id is that character's code, so items must be sorted by initial for each
        // letter to form one section. For example 'B' gives 66, while an empty fileNameInitials
        // gives -1 and no header.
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
