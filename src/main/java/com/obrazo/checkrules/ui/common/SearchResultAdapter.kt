package com.obrazo.checkrules.ui.common

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.event.RefreshSearchHistoryEvent
import com.obrazo.checkrules.network.model.DocumentBean
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.base.adapter.BaseAdapter

/**
 * 搜索结果（全文检索）：一行一篇文档，点击打开正文，并把当前关键字记入搜索历史。
 */
class SearchResultAdapter(private val fragment: SearchResultFragment) :
    BaseAdapter<DocumentBean>(R.layout.item_common_doc) {

    init {
        setOnItemClickListener { _, _, position ->
            Bus.post(RefreshSearchHistoryEvent())
            fragment.startActivity(DocDetailsActivity.getCallingIntent(fragment.requireContext(), getItem(position)))
        }
    }

    override fun convert(holder: BaseViewHolder, item: DocumentBean) {
        holder.setText(R.id.tvTitle, item.fileName)
        holder.setText(R.id.tvIssueSign, item.issueSign)
        holder.setText(R.id.tvDate, item.getDate())
    }
}
