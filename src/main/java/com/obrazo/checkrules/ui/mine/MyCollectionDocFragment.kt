package com.obrazo.checkrules.ui.mine

import android.view.View
import com.obrazo.checkrules.COLLECTED
import com.obrazo.checkrules.NOT_COLLECTED
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.handleResult
import com.obrazo.checkrules.event.CollectedEvent
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.ui.common.DocDetailsActivity
import com.obrazo.checkrules.ui.common.adapter.DocAdapter
import com.obrazo.checkrules.viewmodel.mine.MyCollectionViewModel
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 我收藏的条文Fragment
 */
class MyCollectionDocFragment : BaseRecyclerViewFragment<DocumentBean>() {
    private val myCollectionViewModel by viewModel<MyCollectionViewModel>()
    private val adapter = DocAdapter(R.layout.item_my_collection)

    override fun getAdapter(): BaseAdapter<DocumentBean> = adapter

    override fun initView(view: View) {
        super.initView(view)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).apply {
                // Every item in this list is collected, so the flag is set to COLLECTED on the
                // adapter item itself before it is handed to the details screen.
                isCollect = COLLECTED
            }.also {
                startActivity(DocDetailsActivity.getCallingIntent(requireContext(), it))
            }
        }
        myCollectionViewModel.products.observe(this) {
            handleResult(it)
        }
    }

    /**
     * 获取数据
     */
    override fun getData() {
        myCollectionViewModel.getMyCollection(pageIndex)
    }

    /**
     * 取消收藏时从列表中移除对应条文
     */
    @Subscribe
    fun onCollected(event: CollectedEvent) {
        // Only NOT_COLLECTED removes an item. Other values are ignored, so re-collecting elsewhere
        // does not add a row here.
        if (event.isCollect == NOT_COLLECTED) {
            // Only the first item matching realFileId is removed. If no item matches, index is -1
            // and the list stays unchanged.
            adapter.data.indexOfFirst { it.getRealFileId() == event.fileId }.also { index ->
                if (index >= 0) {
                    adapter.removeAt(index)
                }
            }
        }
    }
}
