/*
 * Shows a two-column picker with classifications on the left and their children on the right. The
 * left rows come from the view model's response for the industry root. Clicking a left row loads
 * that row's thirdLevel items into the right list, clears their checks and disables the confirm
 * button. Pressing a right-hand checkbox makes it the only checked child and enables confirm.
 * Confirm sends back chosenConfig under "type" with RESULT_OK, but only once a child row's item
 * click has set it.
 */
package com.obrazo.checkrules.ui.mine

import android.app.Activity
import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.RootId
import com.obrazo.checkrules.common.setChecked
import com.obrazo.checkrules.network.model.SecondLevelClassificationBean
import com.obrazo.checkrules.network.model.TypeBean
import com.obrazo.checkrules.viewmodel.SecondLevelClassificationViewModel
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.utils.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 我的-选择行业(左一级，右二级)
 */
class ChooseIndustryActivity : BaseActivity(R.layout.activity_two_level_config) {

    /**
     * Left row last clicked; the parent click listener assigns it.
     */
    private var chosenParentConfig: SecondLevelClassificationBean.SecondLevel? = null

    private lateinit var parentAdapter: ConfigSingleChoiceAdapter
    /**
     * Only the child adapter's item click listener sets this, not the checkbox listener. Confirm
     * does nothing while it is null.
     */
    private var chosenConfig: TypeBean? = null
    private val childAdapter = object : BaseAdapter<TypeBean>(R.layout.item_selection_text) {

        override fun convert(holder: BaseViewHolder, item: TypeBean) {
            holder.setChecked(R.id.cb_item, item.isSelected)
            holder.setText(R.id.cb_item, item.name)
            // The isPressed check means only a touch is handled. Check changes caused by binding,
            // such as setChecked on a recycled view still holding an earlier listener, are
            // ignored.
            holder.getView<CheckBox>(R.id.cb_item).setOnCheckedChangeListener { buttonView, _ ->
                if (!buttonView.isPressed) {
                    return@setOnCheckedChangeListener
                }
                // Keeps a single selection by clearing every other checked child and rebinding
                // just its checkbox through the "select" payload.
                data.forEachIndexed { index, child ->
                    if (index != holder.adapterPosition && child.isSelected) {
                        child.isSelected = false
                        notifyItem(index, "select")
                    }
                }
                // Set to true even when the touch unchecked the box, so pressing a checked row
                // leaves it checked.
                item.isSelected = true
                notifyItem(holder.adapterPosition, "select")

                findViewById<TextView>(R.id.tv_right).isEnabled = true

            }
        }

        // For "select" payload updates only the checkbox state is reapplied, and the listener set
        // in the full bind is kept.
        override fun convert(holder: BaseViewHolder, item: TypeBean, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            if (payloads.contains("select")) {
                holder.setChecked(R.id.cb_item, item.isSelected)
            }
        }

        // RecyclerView throws if notified while computing layout. The checked-change callback can
        // fire during a bind, so the update is posted to run after the layout pass.
        private fun notifyItem(pos: Int, payload: String) {
            if (recyclerView.isComputingLayout) {
                recyclerView.post {
                    notifyItemChanged(pos, payload)
                }
            } else {
                notifyItemChanged(pos, payload)
            }
        }

    }
    private val secondLevelClassificationViewModel by viewModel<SecondLevelClassificationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title).setText(R.string.industry)
        findViewById<TextView>(R.id.tv_right).setText(R.string.confirm)
        findViewById<TextView>(R.id.tv_right).isVisible = true
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            if (chosenConfig != null) {
                // Reuses the activity's own launching intent as the result data.
                intent.putExtra("type", chosenConfig)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        parentAdapter = ConfigSingleChoiceAdapter(R.layout.item_first_level_text)
        parentAdapter.setOnItemClickListener { _, _, position ->
            parentAdapter.getItem(position).thirdLevel!!.forEach {
                it.isSelected = false
            }
            parentAdapter.getItem(position).apply {
                chosenParentConfig = this
                // toMutableList copies only the list. The TypeBean objects stay shared, so checks
                // made on the right are written into this parent row's data.
                childAdapter.setNewInstance(thirdLevel?.toMutableList())
                findViewById<TextView>(R.id.tv_right).isEnabled = false
            }

        }

        findViewById<RecyclerView>(R.id.rv_parent).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_parent).adapter = parentAdapter

        childAdapter.setOnItemClickListener { _, _, position ->
            chosenConfig = childAdapter.getItem(position)
        }
        findViewById<RecyclerView>(R.id.rv_child).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_child).adapter = childAdapter

        initViewModel()
    }

    private fun initViewModel() {
        // On success the left list is replaced by the response's secondLevel rows. Otherwise the
        // response message is shown as a toast.
        secondLevelClassificationViewModel.observe(this) {
            if (it.isOk) {
                parentAdapter.setList(it.data?.secondLevel)
            } else {
                showToast(it.msg)
            }
        }
        // Called after the observer is registered, so the result reaches it.
        secondLevelClassificationViewModel.getClassification(RootId.INDUSTRY.first)
    }

}
