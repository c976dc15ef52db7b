/*
 * Binds DocumentBean rows for the homepage regulation lists and opens the document detail screen
 * when a row is tapped. The constructor flag chooses per row between the secondary-type label and
 * a dot marker.
 */
package com.obrazo.checkrules.ui.homepage

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.ui.common.DocDetailsActivity
import com.brivilin.ultra.base.adapter.BaseAdapter

/**
 * 首页新增法规
 */
class CommonRegulationAdapter(private val showIcon: Boolean = true) :
    BaseAdapter<DocumentBean>(R.layout.item_homepage_rules) {
    init {
        // A row whose fileId is null ignores the tap, because apply runs only on a non-null value.
        setOnItemClickListener { _, _, position ->
            getItem(position).fileId?.apply {
                //跳转法规文件详情
                context.startActivity(DocDetailsActivity.getCallingIntent(context, this))
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: DocumentBean) {
        if (showIcon) {
            holder.setText(R.id.tv_icon, item.secondaryType)
        } else {
            // Without the icon, the label is hidden and view_point is made visible (setGone
            // false), so the dot takes its place.
            holder.setGone(R.id.tv_icon, true)
            holder.setGone(R.id.view_point, false)
        }
        holder.setText(R.id.tv_title, item.fileName)
        holder.setText(R.id.tv_doc_number, item.issueSign)
        holder.setText(R.id.tv_date, item.getDate())
    }

}
