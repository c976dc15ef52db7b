/*
 * Shows the user's annotations in a paged list. Tapping a row opens the annotated document, and
 * the delete button removes the annotation after a confirmation dialog. The base class pages by
 * calling getData with pageIndex, and MyAnnotateViewModel hands each page to handleResult. Deletes
 * go through DeleteAnnotateViewModel, and its result tag identifies the row to drop locally. An
 * AnnotateUpdateEvent reloads the whole list.
 */
package com.obrazo.checkrules.ui.mine

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.event.AnnotateUpdateEvent
import com.obrazo.checkrules.network.model.MyAnnotateBean
import com.obrazo.checkrules.ui.common.BaseRecyclerViewActivity
import com.obrazo.checkrules.ui.common.DocDetailsActivity
import com.obrazo.checkrules.viewmodel.mine.DeleteAnnotateViewModel
import com.obrazo.checkrules.viewmodel.mine.MyAnnotateViewModel
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.common.AlertDialogFactory
import com.brivilin.ultra.utils.showToast
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyAnnotateActivity : BaseRecyclerViewActivity<MyAnnotateBean>() {
    private val deleteViewModel by viewModel<DeleteAnnotateViewModel>()

    private val viewModel by viewModel<MyAnnotateViewModel>()

    private val adapter = object : BaseAdapter<MyAnnotateBean>(R.layout.item_my_annotate) {
        override fun convert(holder: BaseViewHolder, item: MyAnnotateBean) {
            holder.setText(R.id.tv_annotation, item.content)
                .setText(R.id.tv_name, item.name)
                .setText(R.id.tv_part_annex, item.noteText)
                .setText(R.id.tv_time, item.createTime)
        }

    }

    override fun getAdapter() = adapter

    override fun getTitleText() = getString(R.string.my_annotation)

    override fun initView() {
        super.initView()
        // The adapter only sends clicks on child views whose ids were registered here, so without
        // this line the delete button would not reach the listener below.
        adapter.addChildClickViewIds(R.id.tv_delete)
        adapter.setOnItemChildClickListener { _, view, position ->
            if(view.id == R.id.tv_delete){
                val id = adapter.getItem(position).id
                AlertDialogFactory.getInstance(this@MyAnnotateActivity, getString(R.string.delete_hint)) { _, _ ->
                    showLoading()
                    // The id was read at the click, so a list change while the dialog is open does
                    // not change which annotation is deleted.
                    deleteViewModel.delete(id)
                }.show()
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).apply {
                // Passes the tapped annotation's fileId and noteId, so the details screen can show
                // the document and the annotation.
                startActivity(DocDetailsActivity.getCallingIntent(this@MyAnnotateActivity, fileId, noteId))
            }
        }
        // The observers are registered after the base view setup, so delete and list results reach
        // this screen.
        initViewModel()
    }

    private fun initViewModel(){
        deleteViewModel.observe(this) {
            dismissLoading()
            if (it.isOk)
                // The result's tag is taken as the id of the deleted annotation, so only the
                // matching row is removed and no reload is needed.
                removeItemById(it.tag as Int)
            else
                showToast(it.msg)
        }

        viewModel.observe(this) {
            handleResult(it)
        }
    }

    /**
     * Removes only the first row with a matching id and then stops. An id that is not in the list
     * changes nothing. If deleting leaves the list empty (one row, deleted, size 0), it refreshes
     * so the page reloads.
     */
    private fun removeItemById(id: Int){
        for ((i, item) in adapter.data.withIndex()){
            if (id == item.id) {
                adapter.removeAt(i)
                if (adapter.data.size == 0)
                    fragment.refresh()

                break
            }
        }
    }


    override fun getData() {
        // pageIndex is kept by the base class, which calls this for each page.
        viewModel.getList(pageIndex)
    }

    @Subscribe
    fun onAnnotateUpdated(event: AnnotateUpdateEvent){
        fragment.refresh()
    }
}
