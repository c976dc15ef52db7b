/*
 * Binds each DocumentBean to a row layout, the default one or one a subclass passes in, by filling
 * its title, issue-sign and date views; any layout used must contain those three ids.
 */
package com.obrazo.checkrules.ui.common.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.model.DocumentBean
import com.brivilin.ultra.base.adapter.BaseAdapter

open class DocAdapter(private val layoutResId: Int = R.layout.item_common_doc) :
    BaseAdapter<DocumentBean>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: DocumentBean) {
        holder.setText(R.id.tvTitle, item.fileName)
        holder.setText(R.id.tvIssueSign, item.issueSign)
        holder.setText(R.id.tvDate, item.getDate())
    }
}
