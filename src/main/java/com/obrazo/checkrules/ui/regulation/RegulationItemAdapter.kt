/*
 * Shows a category's sub-tags, and each row's selected state mirrors its tag's isSelected. A tap
 * leaves only the tapped tag selected, redraws every row, and asks the owning fragment to load
 * that tag's content by topCategory and typeId.
 */
package com.obrazo.checkrules.ui.regulation

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.model.RegulationTabBean
import com.brivilin.ultra.base.adapter.BaseAdapter

/**
 * 法规分类下的子标签：选中一个标签，就在所属页面里加载它的内容。
 */
class RegulationItemAdapter(
    private val fragment: RegulationItemFragment,
    tags: MutableList<RegulationTabBean.Children>?
) : BaseAdapter<RegulationTabBean.Children>(R.layout.item_regulation_tag, tags) {

    init {
        setOnItemClickListener { _, _, position ->
            val tag = getItem(position)
            // Tapping the tag that is already selected does nothing, so its content is not loaded
            // again.
            if (tag.isSelected) return@setOnItemClickListener
            data.forEach { it.isSelected = false }
            tag.isSelected = true
            notifyDataSetChanged()
            fragment.loadFragment(tag.topCategory, tag.typeId)
        }
    }

    override fun convert(holder: BaseViewHolder, item: RegulationTabBean.Children) {
        holder.setText(R.id.tv_content, item.typeName)
        holder.itemView.isSelected = item.isSelected
    }
}
