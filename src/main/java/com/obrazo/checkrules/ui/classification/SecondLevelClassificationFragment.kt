/*
 * Shows the second-level classification entries under one root as a list, with each row holding
 * its own nested list of tips drawn by TipAdapter. getInstance puts the root id and library type
 * into the arguments, and getData asks the ViewModel to load by that id. The products observer
 * then refills the adapter and ends loading. Edit mode and the followed tips live in a ViewModel
 * shared with the parent fragment, so a change to either redraws every row. The fragment must be
 * built through getInstance and hosted inside a parent fragment, or the argument reads and
 * requireParentFragment throw.
 */
package com.obrazo.checkrules.ui.classification

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.model.SecondLevelClassificationBean
import com.obrazo.checkrules.network.model.TypeBean
import com.obrazo.checkrules.ui.common.adapter.SecondLevelClassificationAdapter
import com.obrazo.checkrules.viewmodel.EditFollowedTipViewModel
import com.obrazo.checkrules.viewmodel.SecondLevelClassificationViewModel
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.custom.LinearSpaceItemDecoration
import com.brivilin.ultra.utils.showToast
import com.brivilin.ultra.utils.sp2px

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * 二级目录界面
 */
class SecondLevelClassificationFragment :
    BaseRecyclerViewFragment<SecondLevelClassificationBean.SecondLevel>() {

    companion object {
        /**
         * 获取二级目录界面实例，rootId 根目录id
         */
        fun getInstance(classificationLibType: Int, rootId: String):
                SecondLevelClassificationFragment {
            val fragment = SecondLevelClassificationFragment()

            val bundle = Bundle()
            // The keys "id" and "type" are read back by rootId and by the tip adapter factory, so
            // renaming one side breaks the other.
            bundle.putString("id", rootId)
            bundle.putInt("type", classificationLibType)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * 是否为编辑状态
     */
    private var isEditMode = false

    /**
     * 根目录id
     */
    private val rootId by lazy {
        // Lazy, so the arguments are read only on first use, after the fragment exists; a missing
        // bundle or id throws here.
        arguments!!.getString("id")!!
    }

    /**
     * 二级目录ViewModel
     */
    private val secondLevelClassificationViewModel: SecondLevelClassificationViewModel by viewModel()

    /**
     * 共享ViewModel：控制编辑状态
     * 与父Fragment共享
     */
    private val editFollowedTipViewModel: EditFollowedTipViewModel by sharedViewModel(owner = {
        ViewModelOwner.from(requireParentFragment(), requireParentFragment())
    })

    /**
     * 文字大小
     */
    private val sizeSpan by lazy {
        AbsoluteSizeSpan(sp2px(requireContext(), 10f))
    }

    /**
     * 风格
     */
    private val styleSpan by lazy {
        StyleSpan(Typeface.ITALIC)
    }

    /**
     * 文字颜色
     */
    private val colorSpan by lazy {
        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.lightTextColor))
    }

    /**
     * Each getTipAdapter call builds a fresh TipAdapter bound to the shared edit ViewModel, and
     * arguments are read at call time rather than at construction.
     */
    private val adapter = object : SecondLevelClassificationAdapter() {
        override fun getTipAdapter(typeList: List<TypeBean>): BaseAdapter<TypeBean> {
            return TipAdapter(typeList,
                arguments!!.getInt("type"),
                editFollowedTipViewModel)
        }
    }

    override fun getAdapter(): BaseAdapter<SecondLevelClassificationBean.SecondLevel> = adapter

    override fun initView(view: View) {
        super.initView(view)
        // The decoration is added only while none is present, so a repeated initView does not
        // double the row spacing.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                LinearSpaceItemDecoration(
                    resources.getDimension(R.dimen.classification_space).toInt(),
                    orientation = 1)
            )
        }

        // 添加头部view; set, not added, so a recreated view does not stack another spacer
        adapter.setHeaderView(
            LayoutInflater.from(context).inflate(R.layout.header_space, recyclerView, false)
        )

        // 二级目录
        secondLevelClassificationViewModel.products.observe(viewLifecycleOwner) { result ->
            if (result.isOk) {
                // The list is copied into a mutable one for setNewInstance; a missing data or
                // secondLevel field passes null instead.
                adapter.setNewInstance(result.data?.secondLevel?.toMutableList())
            } else {
                showToast(result.msg)
            }
            // Runs on both success and failure so the base class's loading state always ends.
            loadComplete()
        }

        // 编辑状态
        editFollowedTipViewModel.isEdit.observe(viewLifecycleOwner) {
            isEditMode = it
            // Rebinding every row is how the nested tips pick up the new mode, since
            // TipAdapter.convert reads the edit state straight from the shared ViewModel.
            adapter.notifyDataSetChanged()
        }

        // Follow and unfollow changes need the same full rebind to swap the add and delete icons.
        editFollowedTipViewModel.followedTips.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun getData() {
        // The result comes back through the products observer set up in initView, not as a return
        // value.
        secondLevelClassificationViewModel.getClassification(rootId)
    }

    /**
     * The whole second level arrives in one response, so there is no paging.
     */
    override fun enableLoadMore(): Boolean = false

    class TipAdapter(
        data: List<TypeBean>?,
        private val classificationLibType: Int,
        private val editViewModel: EditFollowedTipViewModel
    )
        : BaseAdapter<TypeBean>(R.layout.item_classification_tip, data) {
        init {
            // In edit mode a tap toggles the tip in the shared followed set, with membership
            // decided by TypeBean equality; otherwise the tap opens the details screen for that
            // tip's typeId and name.
            setOnItemClickListener { adapter, view, position ->
                if (editViewModel.isEdit.value == true) {
                    val typeBean = getItem(position)
                    if (editViewModel.followedTipSet.contains(typeBean))
                        editViewModel.remove(typeBean)
                    else
                        editViewModel.add(typeBean)
                } else {
                    context.startActivity(
                        ClassificationDetailsActivity.getCallingIntent(context, classificationLibType,
                            getItem(position).typeId,
                            getItem(position).name)
                    )
                }
            }
        }

        /**
         * At most one icon shows: in edit mode an unfollowed tip shows iv_add and a followed tip
         * shows iv_delete, while outside edit mode both are hidden.
         */
        override fun convert(holder: BaseViewHolder, item: TypeBean) {
            holder.setText(R.id.tv_tip, item.name)
            holder.setVisible(R.id.iv_add,
                editViewModel.isEdit.value == true && !editViewModel.followedTipSet.contains(item))
            holder.setVisible(R.id.iv_delete,
                editViewModel.isEdit.value == true && editViewModel.followedTipSet.contains(item))
        }

    }
}
