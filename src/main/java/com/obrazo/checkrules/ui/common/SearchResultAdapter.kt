/*
 * Adds one click behaviour to DocAdapter: tapping a row posts a search-history refresh event on
 * the bus and opens that document's details screen from the owning fragment.
 */
package com.obrazo.checkrules.ui.common

import com.obrazo.checkrules.event.RefreshSearchHistoryEvent
import com.obrazo.checkrules.ui.common.adapter.DocAdapter
import com.brivilin.ultra.assist.bus.Bus

/**
 * 搜索结果（全文检索）：一行一篇文档，点击打开正文，并把当前关键字记入搜索历史。
 */
class SearchResultAdapter(private val fragment: SearchResultFragment) : DocAdapter() {

    init {
        setOnItemClickListener { _, _, position ->
            Bus.post(RefreshSearchHistoryEvent())
            fragment.startActivity(DocDetailsActivity.getCallingIntent(fragment.requireContext(), getItem(position)))
        }
    }
}
