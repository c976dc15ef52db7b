/*
 * Binds the second-level entries of a document catalogue, each with a nested list of its
 * third-level entries. A tap on an entry at either level scrolls the given DocDetailsActivity to
 * that entry's id.
 */
package com.obrazo.checkrules.ui.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.model.CatalogBean
import com.brivilin.ultra.base.adapter.BaseAdapter

/**
 * 目录的二级标题（及其下的三级标题）：点击跳到该章节。
 */
class CatalogChildAdapter(
    private val activity: DocDetailsActivity,
    children: List<CatalogBean.Children>
) : BaseAdapter<CatalogBean.Children>(R.layout.item_catalog_child, children) {

    init {
        setOnItemClickListener { _, _, position ->
            activity.scrollById(getItem(position).id)
        }
    }

    override fun convert(holder: BaseViewHolder, item: CatalogBean.Children) {
        holder.setText(R.id.tv_second_title, item.name)
        // Entries without children hide the nested list, so a recycled row never shows an old
        // list. Rows with children get a fresh layout manager and adapter on every bind.
        holder.setGone(R.id.rv_third_title, item.children.isNullOrEmpty())
        if (!item.children.isNullOrEmpty()) {
            val recyclerView = holder.getView<RecyclerView>(R.id.rv_third_title)
            recyclerView.layoutManager = LinearLayoutManager(context)
            // The inner adapter has its own click listener for taps on third-level rows.
            recyclerView.adapter =
                object : BaseAdapter<CatalogBean.SubChildren>(R.layout.item_catalog_sub_child, item.children) {
                    init {
                        setOnItemClickListener { _, _, position ->
                            activity.scrollById(getItem(position).id)
                        }
                    }

                    override fun convert(holder: BaseViewHolder, item: CatalogBean.SubChildren) {
                        holder.setText(R.id.tv_third_title, item.name)
                    }
                }
        }
    }
}
