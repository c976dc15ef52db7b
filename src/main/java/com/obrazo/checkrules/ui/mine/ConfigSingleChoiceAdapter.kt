/*
 * Adapter for SecondLevel rows that keeps at most one row checked. A checkbox press clears the
 * other checked rows and sets the pressed one. Updates use the "select" payload, which rebinds
 * only the checkbox. The cancelable flag decides whether a press can uncheck a row, and select and
 * cleanChecked change the selection from code.
 */
package com.obrazo.checkrules.ui.mine

import android.widget.CheckBox
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.setChecked
import com.obrazo.checkrules.network.model.SecondLevelClassificationBean
import com.brivilin.ultra.base.adapter.BaseAdapter

/**
 * 单选配置文字适配器
 */
class ConfigSingleChoiceAdapter(layoutRes: Int = R.layout.item_selection_text) :
    BaseAdapter<SecondLevelClassificationBean.SecondLevel>(layoutRes) {
    /**
     * When false, a pressed row always ends up selected. When true, the row takes the checkbox's
     * new state, so pressing a checked row leaves nothing selected.
     */
    var cancelable = false

    override fun convert(holder: BaseViewHolder, item: SecondLevelClassificationBean.SecondLevel) {
        holder.setChecked(R.id.cb_item, item.isSelected)
        holder.setText(R.id.cb_item, item.parentName)
        // Only touches count; changes triggered by binding are ignored.
        holder.getView<CheckBox>(R.id.cb_item)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) {
                    return@setOnCheckedChangeListener
                }

                data.forEachIndexed { index, child ->
                    if (index != holder.adapterPosition && child.isSelected) {
                        child.isSelected = false
                        notifyItem(index, "select")
                    }
                }
                // Example: with cancelable false, tapping a checked row gives isChecked false. The
                // item stays true, and the rebind ticks the box again.
                item.isSelected = if (cancelable.not()) true else isChecked
                notifyItem(holder.adapterPosition, "select")

            }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: SecondLevelClassificationBean.SecondLevel,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        if (payloads.contains("select")) {
            holder.setChecked(R.id.cb_item, item.isSelected)
        }
    }

    /**
     * Posts the change when the RecyclerView is computing layout, because notifying then throws.
     */
    private fun notifyItem(pos: Int, payload: String) {
        if (recyclerView.isComputingLayout) {
            recyclerView.post {
                notifyItemChanged(pos, payload)
            }
        } else {
            notifyItemChanged(pos, payload)
        }
    }

    /**
     * Clears every row's flag and requests a full rebind, so all boxes redraw unchecked.
     */
    fun cleanChecked() {
        data.forEach {
            it.isSelected = false
            notifyDataSetChanged()
        }
    }

    /**
     * Notifies directly without posting, so it must not be called during a layout pass.
     */
    fun select(pos: Int) {
        data.forEachIndexed { index, it ->
            if (it.isSelected) {
                it.isSelected = false
                notifyItemChanged(index, "select")
            }
        }
        getItem(pos).isSelected = true
        notifyItemChanged(pos, "select")
    }


}
