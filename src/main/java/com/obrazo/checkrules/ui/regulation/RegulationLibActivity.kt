/*
 * Shows a library of regulation types as a vertical list whose header holds a grid of chosen
 * second-level items passed in by intent, while each type row holds a grid of its remaining
 * second-level items. When types arrive from RegulationTypesViewModel, a full copy is kept in
 * allType and chosen items are removed from the displayed lists. Tapping a chosen item removes it,
 * rebuilds the list from allType minus the still-chosen items, and sends the chosen parentIds to
 * EditRegulationTabViewModel. A successful edit result is posted on Bus.
 */
package com.obrazo.checkrules.ui.regulation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.event.EditRegulationTabEvent
import com.obrazo.checkrules.network.model.RegulationTypeBean
import com.obrazo.checkrules.viewmodel.regulation.EditRegulationTabViewModel
import com.obrazo.checkrules.viewmodel.regulation.RegulationTypesViewModel
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.custom.SpaceItemDecoration
import com.brivilin.ultra.utils.dp2Px
import com.brivilin.ultra.utils.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @description 法规库页面
 */
class RegulationLibActivity : BaseActivity(R.layout.activity_regulation_lib) {
    companion object {
        fun getCallingIntent(
            context: Context,
            default: List<RegulationTypeBean.SecondLevel>
        ): Intent {
            return Intent(context, RegulationLibActivity::class.java).apply {
                // The cast needs the passed list to be an ArrayList at runtime, or it throws
                // ClassCastException.
                putParcelableArrayListExtra("list", default as ArrayList<RegulationTypeBean.SecondLevel>)
            }
        }
    }
    /**
     * Outer list adapter; its header (see initHeader) holds the chosen grid.
     */
    private lateinit var allAdapter : BaseAdapter<RegulationTypeBean>
    /**
     * Assigned in initHeader; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var chosenFieldAdapter: BaseAdapter<RegulationTypeBean.SecondLevel>
    /**
     * Unfiltered copy of the fetched types, used as the source for every rebuild after a removal.
     */
    private var allType = mutableListOf<RegulationTypeBean>()
    //列数
    private val spanCount = 4
    private val space by lazy { dp2Px(8f) }
    //法规类型view model
    private val regulationTypesViewModel: RegulationTypesViewModel by viewModel()
    //修改法规类型view model
    private val editViewModel: EditRegulationTabViewModel by viewModel()
    private val defaultList by lazy {
        // Throws if the intent lacks the "list" extra, so the activity must be started through
        // getCallingIntent.
        intent.getParcelableArrayListExtra<RegulationTypeBean.SecondLevel>("list")!!
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener {
            finish()
        }
        // Must run before initViewModel, because both observers use chosenFieldAdapter and
        // allAdapter.
        initRecyclerView()
        initViewModel()
    }

    private fun initViewModel() {
        editViewModel.observe (this){
            dismissLoading()
            showToast(it.msg)
            if (it.isOk){
                val data = chosenFieldAdapter.data
                // Posts the chosen list as it stands after the edit.
                Bus.post(EditRegulationTabEvent(data))
            }
        }
        regulationTypesViewModel.observe(this){
            if (it.isOk) {
                it.data?.let { data ->
                    cloneList(data, allType)
                    val hasDefault = defaultList.isNotEmpty()
                    if (hasDefault) {
                        data.forEach { item ->
                            chosenFieldAdapter.data.forEach {default ->
                                item.secondLevel.remove(default)
                            }
                        }
                    }
                    allAdapter.setList(data)
                }
            }
        }
        // Fetch starts only after both observers are registered.
        regulationTypesViewModel.getTypes()
    }

    private fun initHeader() {
        val header = LayoutInflater.from(this).inflate(R.layout.header_chosen_regulation, findViewById(R.id.rv_all_field), false)
        header.findViewById<RecyclerView>(R.id.rv_chosen_field).layoutManager = GridLayoutManager(this, spanCount)
        header.findViewById<RecyclerView>(R.id.rv_chosen_field).addItemDecoration(
            SpaceItemDecoration(space, spanCount))

        //初始化已选字段
        val list = defaultList.toMutableList()
        chosenFieldAdapter = object :  BaseAdapter<RegulationTypeBean.SecondLevel>(R.layout.item_field_tip_remove, list){
            override fun convert(holder: BaseViewHolder, item: RegulationTypeBean.SecondLevel) {
                // Shows parentName, while commitEdit sends parentId.
                holder.setText(R.id.tv_tip, item.parentName)
            }
        }
        val recyclerView = header.findViewById<RecyclerView>(R.id.rv_chosen_field)
        recyclerView.adapter =chosenFieldAdapter

        //移除已选的字段
        chosenFieldAdapter.setOnItemClickListener { _, _, position ->
            if (chosenFieldAdapter.itemCount == 1) {
                showToast("至少保留一条")
                return@setOnItemClickListener
            }
            chosenFieldAdapter.removeAt(position)
            val allEdit = mutableListOf<RegulationTypeBean>()
            /**
             * 这里用clone 和 addAll 是因为操作集合中的元素的状态会影响到不用集合
             * 用allList.clone 相当于创建了吗一个新的集合，当时里边引用的还是原来的对象，所以还是一个集合
             */
            cloneList(allType, allEdit)
            // Example: allType type X has [a,b,c], chosen is [a,b]; tapping a leaves [b], so X is
            // rebuilt as [a,c] and a reappears under its type.
            if (chosenFieldAdapter.itemCount > 0) {
                 //移除source中的元素
                allEdit.forEachIndexed { index, _ ->
                    chosenFieldAdapter.data.forEach {
                        allEdit[index].secondLevel.remove(it)
                    }
                }

                allAdapter.setList(allEdit)
                // Sends the edit only after the list is redrawn.
                commitEdit()
            } else {
                allAdapter.setList(allEdit)
            }
        }
        // As a header, the chosen grid scrolls with the type list.
        allAdapter.addHeaderView(header)
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_all_field).layoutManager = LinearLayoutManager(this)
        allAdapter = object : BaseAdapter<RegulationTypeBean>(R.layout.item_regulation_type){
            override fun convert(holder: BaseViewHolder, item: RegulationTypeBean) {
                holder.setText(R.id.tv_type, item.rootName)
                val tipsRecyclerView: RecyclerView = holder.getView(R.id.rv_tips)
                tipsRecyclerView.layoutManager = GridLayoutManager(context, spanCount)
                // Rows are recycled and rebound, so this avoids stacking another spacing
                // decoration on each bind.
                if (tipsRecyclerView.itemDecorationCount == 0) {
                    tipsRecyclerView.addItemDecoration(SpaceItemDecoration(space, spanCount))
                }
                // A new TipsAdapter is built on every bind from this type's current secondLevel
                // list.
                tipsRecyclerView.adapter =  TipsAdapter(this@RegulationLibActivity, item.secondLevel)
            }

        }
        findViewById<RecyclerView>(R.id.rv_all_field).adapter = allAdapter

        // Runs after allAdapter is assigned, since initHeader adds its header to it.
        initHeader()
    }

    /**
     * 修改法规类型
     */
    fun commitEdit() {
        // Example: chosen items with parentId 3 and 7 send edit([3, 7]), in display order.
        val tabIds = chosenFieldAdapter.data.map { it.parentId }
        editViewModel.edit(tabIds)
    }

    /**
     * 深拷贝 避免修改source时 影响到原数据
     */
    private fun cloneList(
        source: List<RegulationTypeBean>,
        target: MutableList<RegulationTypeBean>
    ) {
        source.forEach {
            target.add(
                RegulationTypeBean(
                    rootId = it.rootId,
                    rootName = it.rootName,
                    secondLevel = mutableListOf<RegulationTypeBean.SecondLevel>().apply {
                        // The list is new but holds the same element objects. Removing b from a
                        // copied [a,b,c] leaves the source [a,b,c] unchanged, yet changes made
                        // inside an element would show in both.
                        addAll(it.secondLevel)
                    }
                )
            )
        }
    }
}
