/*
 * Binds special-search result documents to rows with a file-type icon and the file name. A tap
 * first posts a RefreshSearchHistoryEvent on the bus, then starts DocDetailsActivity for that
 * row's fileId from the hosting fragment.
 */
package com.obrazo.checkrules.ui.common

import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.setFileIcon
import com.obrazo.checkrules.event.RefreshSearchHistoryEvent
import com.obrazo.checkrules.network.body.SpecialSearchResultBean
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.base.adapter.BaseAdapter

/**
 * 专项搜索结果：某一类法规下的文档，一行一篇，点击打开正文。
 */
open class SpecialSearchResultAdapter(private val fragment: Fragment) :
    BaseAdapter<SpecialSearchResultBean>(R.layout.item_special_result) {

    init {
        // The fragment gives both the context and the caller of startActivity, so a tap only works
        // while it is attached; requireContext throws otherwise.
        setOnItemClickListener { _, _, position ->
            Bus.post(RefreshSearchHistoryEvent())
            fragment.startActivity(DocDetailsActivity.getCallingIntent(fragment.requireContext(), getItem(position).fileId))
        }
    }

    override fun convert(holder: BaseViewHolder, item: SpecialSearchResultBean) {
        holder.setFileIcon(R.id.sdv_icon, item.fileType)
        holder.setText(R.id.tv_title, item.fileName)
    }
}
