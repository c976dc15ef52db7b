/*
 * Shows the annotations of one file as a single, unpaged list that getData asks
 * MyAnnotateViewModel to load. Tapping a row posts a ClickAnnotateEvent. Tapping its delete view
 * asks for confirmation, then DeleteAnnotateViewModel deletes the row by id. A successful result
 * removes the row locally and posts a DeleteAnnotateEvent. An AnnotateUpdateEvent for the same
 * file reloads the list.
 */
package com.obrazo.checkrules.ui.common

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.handleResult
import com.obrazo.checkrules.event.AnnotateUpdateEvent
import com.obrazo.checkrules.event.ClickAnnotateEvent
import com.obrazo.checkrules.event.DeleteAnnotateEvent
import com.obrazo.checkrules.network.model.MyAnnotateBean
import com.obrazo.checkrules.viewmodel.mine.DeleteAnnotateViewModel
import com.obrazo.checkrules.viewmodel.mine.MyAnnotateViewModel
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.common.AlertDialogFactory
import com.brivilin.ultra.utils.showToast
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class DrawerAnnotateFragment : BaseRecyclerViewFragment<MyAnnotateBean>() {
    companion object {
        /**
         * The file id travels in the arguments bundle, so it is read back under the same "fileId"
         * key.
         */
        fun newInstance(fileId: String) = DrawerAnnotateFragment().apply {
            arguments = Bundle().apply {
                putString("fileId", fileId)
            }
        }
    }

    private val deleteViewModel by viewModel<DeleteAnnotateViewModel>()
    private val viewModel by viewModel<MyAnnotateViewModel>()

    /**
     * Null when the fragment was built without arguments; getData then loads nothing.
     */
    private val fileId by lazy { arguments?.getString("fileId") }

    private val adapter = object : BaseAdapter<MyAnnotateBean>(R.layout.item_annotate_in_drawer) {
        override fun convert(holder: BaseViewHolder, item: MyAnnotateBean) {
            holder.setText(R.id.tv_annotation, item.content)
                .setText(R.id.tv_pdf_content, item.noteText)
                .setText(R.id.tv_time, item.createTime)

        }
    }

    override fun getAdapter(): BaseQuickAdapter<MyAnnotateBean, BaseViewHolder> = adapter

    override fun enableLoadMore() = false

    override fun initView(view: View) {
        super.initView(view)
        // Child clicks only fire for views registered here, so the delete listener below depends
        // on this call.
        adapter.addChildClickViewIds(R.id.tv_delete)
        adapter.setOnItemChildClickListener { _, v, position ->
            when (v.id) {
                R.id.tv_delete -> {
                    // The item is taken when delete is tapped, so a reload while the dialog is
                    // open can't change which one goes.
                    val id = adapter.getItem(position).id
                    AlertDialogFactory.getInstance(
                        requireContext(),
                        getString(R.string.delete_hint)
                    ) { _, _ ->
                        showLoading()
                        deleteViewModel.delete(id)
                    }.show()
                }
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            Bus.post(ClickAnnotateEvent(item.fileId, item.noteId))
        }

        // handleResult receives each list result from the view model.
        viewModel.observe(this) { handleResult(it) }
        deleteViewModel.observe(this) {
            dismissLoading()
            // The result's tag is taken as the id of the deleted annotation, so the row is found
            // by id and not by position.
            if (it.isOk) removeItemById(it.tag as Int)
            else showToast(it.msg)
        }

    }

    private fun removeItemById(id: Int) {
        // Only the first row with a matching id is removed.
        adapter.data.forEachIndexed { index, item ->
            if (id == item.id) {
                // The list is changed during iteration, which is why the loop returns straight
                // after.
                adapter.removeAt(index)
                Bus.post(
                    DeleteAnnotateEvent(
                        item.fileId,
                        item.id,
                        item.noteId,
                        App.userId!!
                    )
                )
                // For example, deleting the last of one row leaves size 0, and refresh reloads the
                // list.
                if (adapter.data.size == 0) {
                    refresh()
                }
                return
            }
        }
    }

    override fun getData() {
        // With no file id there is nothing to query.
        fileId?.let { viewModel.getListByFileId(it) }
    }

    @Subscribe
    fun onAnnotateUpdated(event: AnnotateUpdateEvent) {
        // Updates for other files are ignored, since this list holds one file only.
        if (event.fileId == fileId) {
            refresh()
        }

    }

}
