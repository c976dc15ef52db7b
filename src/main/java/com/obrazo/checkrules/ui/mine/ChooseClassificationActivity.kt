/*
 * Shows a list of classifications under a root id passed in the launching intent, and returns the
 * tip the user taps to the caller. getData asks the view model to load that root's
 * classifications, and initView observes the view model's products result to fill the adapter. For
 * the industry root the returned second-level list is shown as it is. For any other root, one
 * synthetic row holds a tip for each entry. Tapping a tip in TipAdapter sets RESULT_OK with that
 * TypeBean under "type" and finishes.
 */
package com.obrazo.checkrules.ui.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import androidx.fragment.app.FragmentContainerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.RootId
import com.obrazo.checkrules.network.model.SecondLevelClassificationBean
import com.obrazo.checkrules.network.model.TypeBean
import com.obrazo.checkrules.ui.common.BaseRecyclerViewActivity
import com.obrazo.checkrules.ui.common.adapter.SecondLevelClassificationAdapter
import com.obrazo.checkrules.viewmodel.SecondLevelClassificationViewModel
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.custom.LinearSpaceItemDecoration
import com.brivilin.ultra.utils.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 选择产品或行业分类页面
 */
class ChooseClassificationActivity : BaseRecyclerViewActivity<SecondLevelClassificationBean.SecondLevel>() {

    companion object {

        /**
         * Callers should start the screen through this intent: rootId reads "id" with !!, so a
         * missing id throws on first use.
         */
        fun getCallingIntent(context: Context, rootId: String, title: String): Intent {
            return Intent(context, ChooseClassificationActivity::class.java).apply {
                putExtra("id", rootId)
                putExtra("title", title)
            }
        }

    }

    private val secondLevelClassificationViewModel: SecondLevelClassificationViewModel by viewModel()

    /**
     * Lazy, so the extra is read on first access, in getData, rather than at construction.
     */
    private val rootId by lazy {
        intent.getStringExtra("id")!!
    }

    private val adapter: BaseAdapter<SecondLevelClassificationBean.SecondLevel> =
        object : SecondLevelClassificationAdapter() {

            // Tips are rendered by this activity's inner TipAdapter, so a tip click can set this
            // activity's result and finish it.
            override fun getTipAdapter(typeList: List<TypeBean>): BaseAdapter<TypeBean> {
                return TipAdapter(typeList)
            }

        }

    override fun getAdapter(): BaseAdapter<SecondLevelClassificationBean.SecondLevel> = adapter

    override fun getTitleText(): CharSequence {
        val title = intent.getStringExtra("title")
        return getString(R.string.please_choose) + title
    }

    /**
     * Paging is off, so rows come only from the result that getData triggers.
     */
    override fun enableLoadMore(): Boolean = false

    override fun getData() {
        secondLevelClassificationViewModel.getClassification(rootId)
    }

    override fun initView() {
        super.initView()
        findViewById<FragmentContainerView>(R.id.container).setBackgroundColor(Color.WHITE)
        if (fragment.recyclerView.itemDecorationCount == 0) {//防止重复添加
            // The gap uses the classification_space dimension, truncated to whole pixels.
            val recyclerViewDecoration = LinearSpaceItemDecoration(
                resources.getDimension(R.dimen.classification_space).toInt(),
                false,
                1
            )
            fragment.recyclerView.addItemDecoration(recyclerViewDecoration)//添加item间隔
        }
        val header = LayoutInflater.from(this).inflate(
            R.layout.header_space,
            fragment.recyclerView, false
        )
        adapter.addHeaderView(header)//第一个item

        secondLevelClassificationViewModel.products.observe(this) { result ->
            if (result.isOk) {
                val secondLevelList: List<SecondLevelClassificationBean.SecondLevel>?
                if (RootId.INDUSTRY.first != rootId) {//当查询的字段不是主营行业时，为产品:PRODUCT
                    // For a product root whose response has three second-level entries, this
                    // yields three tips of TypeBean(parentId, parentName or ""). They sit in one
                    // row with empty id and name strings.
                    val tips =
                        result.data?.secondLevel?.map { level ->
                            TypeBean(
                                level.parentId,
                                level.parentName
                                    ?: ""
                            )
                        }?.toMutableList()
                    secondLevelList =
                        mutableListOf(SecondLevelClassificationBean.SecondLevel("", "", tips))
                } else {//行业:INDUSTRY
                    secondLevelList = result.data?.secondLevel
                }
                // Replaces the adapter's data instead of appending, so a repeated load does not
                // duplicate rows.
                adapter.setNewInstance(secondLevelList?.toMutableList())
            } else {
                result.msg.showToast()
            }
            // Runs on both success and failure, so the loading state always ends.
            fragment.loadComplete()
        }
    }

    inner class TipAdapter(data: List<TypeBean>) :
        BaseAdapter<TypeBean>(R.layout.item_classification_tip, data) {

        init {
            setOnItemClickListener { _, _, position ->
                setResult(Activity.RESULT_OK, intent.putExtra("type", getItem(position)))
                finish()
            }
        }

        override fun convert(holder: BaseViewHolder, item: TypeBean) {
            holder.setText(R.id.tv_tip, item.name)
        }

    }

}
