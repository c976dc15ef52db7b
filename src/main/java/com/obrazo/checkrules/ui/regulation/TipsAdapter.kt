/*
 * Lists the fields that can still be added. A tap moves the field into the activity's chosen-field
 * adapter, removes it here, and commits the edit through the activity.
 */
package com.obrazo.checkrules.ui.regulation

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.model.RegulationTypeBean
import com.brivilin.ultra.base.adapter.BaseAdapter

/**
 * 法规库中一类下可添加的领域：点击即加入已选，并提交修改。
 */
class TipsAdapter(
    private val activity: RegulationLibActivity,
    tips: MutableList<RegulationTypeBean.SecondLevel>
) : BaseAdapter<RegulationTypeBean.SecondLevel>(R.layout.item_field_tip_add, tips) {

    init {
        setOnItemClickListener { _, _, position ->
            activity.chosenFieldAdapter.addData(getItem(position))
            // The item is read before removeAt, so the position still points at it. After removal,
            // later rows move up by one position.
            removeAt(position)
            activity.commitEdit()
        }
    }

    override fun convert(holder: BaseViewHolder, item: RegulationTypeBean.SecondLevel) {
        holder.setText(R.id.tv_tip, item.parentName)
    }
}
