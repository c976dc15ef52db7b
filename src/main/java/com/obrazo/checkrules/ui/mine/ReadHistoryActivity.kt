/*
 * Shows the reading history as a paged list, where each entry can be opened or deleted and the
 * whole history can be cleared. getData asks GetReadHistoryViewModel for the current page, and its
 * results go to handleResult. Every delete goes through RemoveReadRecordViewModel. Its result's
 * tag is read as the id that was passed to remove, which decides whether to clear the list or drop
 * one row. showLoading runs before each removal, and the remove observer dismisses it.
 */
package com.obrazo.checkrules.ui.mine

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.ui.common.BaseRecyclerViewActivity
import com.obrazo.checkrules.ui.common.DocDetailsActivity
import com.obrazo.checkrules.ui.common.adapter.DocAdapter
import com.obrazo.checkrules.viewmodel.mine.GetReadHistoryViewModel
import com.obrazo.checkrules.viewmodel.mine.RemoveReadRecordViewModel
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.common.AlertDialogFactory
import com.brivilin.ultra.utils.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReadHistoryActivity : BaseRecyclerViewActivity<DocumentBean>() {

    private val getReadHistoryViewModel by viewModel<GetReadHistoryViewModel>()
    private val removeReadRecordViewModel by viewModel<RemoveReadRecordViewModel>()

    /**
     * The same adapter instance is used by the click listeners, the remove observer and
     * getAdapter.
     */
    private val adapter = DocAdapter(R.layout.item_read_record_doc)

    override fun getTitleText(): CharSequence = getString(R.string.read_history)

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.tv_right).apply {
            setText(R.string.clear)
            visibility = View.VISIBLE
            isEnabled = true
            setOnClickListener {
                AlertDialogFactory.getInstance(this@ReadHistoryActivity,
                    getString(R.string.clear_read_record_hint), DialogInterface.OnClickListener { _, _ ->
                        // "-1" asks the server to remove every record
                        removeReadRecordViewModel.remove("-1")
                        // The remove observer dismisses this loading indicator.
                        showLoading()
                    }).show()
            }
        }

        adapter.apply {
            setOnItemClickListener { _, _, position ->
                startActivity(DocDetailsActivity.getCallingIntent(this@ReadHistoryActivity, getItem(position)))
            }

            addChildClickViewIds(R.id.tv_delete)
            setOnItemChildClickListener { _, _, position ->
                val documentBean = getItem(position)
                // If the entry has no id, no request is sent and no loading indicator is shown.
                val submitId = documentBean.id ?: return@setOnItemChildClickListener
                removeReadRecordViewModel.remove(submitId)
                showLoading()
            }
        }

        getReadHistoryViewModel.products.observe(this, Observer {
            handleResult(it)
        })

        removeReadRecordViewModel.products.observe(this, Observer {
            dismissLoading()
            if (it.isOk) {
                // A "-1" tag empties the adapter locally and shows the placeholder, without
                // reloading from the server.
                if ("-1" == it.tag as String) {
                    adapter.clear()
                    adapter.setEmptyView(R.layout.common_empty_placeholder)
                } else {
                    removeItemById(it.tag as String)
                }
            } else {
                // On failure the list is left unchanged.
                showToast(it.msg)
            }
        })
    }

    /**
     * Removes only the first entry with a matching id. The break is needed because removeAt shifts
     * later indices. For example, with ids [a,b,c] and id b, index 1 is removed, leaving [a,c].
     */
    private fun removeItemById(id: String) {
        for (index in adapter.data.indices) {
            if (adapter.data[index].id == id) {
                adapter.removeAt(index)
                // Once the last loaded entry is removed, fragment.refresh() is called.
                if (adapter.realItemCount == 0) {
                    fragment.refresh()
                }
                break
            }
        }
    }

    override fun getAdapter(): BaseAdapter<DocumentBean> = adapter

    override fun getData() {
        getReadHistoryViewModel.getHistory(pageIndex)
    }
}
