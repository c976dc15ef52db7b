/*
 * Lists the documents of one classification page by page, with an optional sort header. getData
 * asks GetDocListViewModel for a page using the current sortType, the hosting activity's "type"
 * extra and the "id" argument. Results arrive through the products LiveData and go to
 * handleResult. After the first page comes back ok, the sort header can be added once. Choosing
 * from its dialog stores sortType, relabels the header and calls refresh. sortType also decides
 * which date each row shows.
 */
package com.obrazo.checkrules.ui.classification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.handleResult
import com.obrazo.checkrules.common.setFileIcon
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.ui.common.DocDetailsActivity
import com.obrazo.checkrules.viewmodel.GetDocListViewModel
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClassificationDetailsContentListFragment :
    BaseRecyclerViewFragment<DocumentBean>() {

    /**
     * Null means the default order; 1 to 3 match the labels set in initSort.
     */
    var sortType: Int? = null

    companion object {

        fun getInstance(typeId: String): ClassificationDetailsContentListFragment {
            return ClassificationDetailsContentListFragment().apply {
                arguments = Bundle().apply {
                    putString("id", typeId)
                }
            }
        }
    }

    /**
     * This falls back to 1 when there is no activity, no intent or no "type" extra.
     */
    private val classificationLibType by lazy {
        activity?.intent?.getIntExtra("type", 1) ?: 1
    }

    private val getDocListViewModel: GetDocListViewModel by viewModel()

    private val adapter = object : BaseAdapter<DocumentBean>(R.layout.item_short_doc) {
        override fun convert(holder: BaseViewHolder, item: DocumentBean) {
            holder.setFileIcon(
                R.id.sdv_icon,
                item.fileType
            )
            holder.setText(R.id.tv_title, item.fileName)
            holder.setText(
                R.id.tv_date,
                when (sortType) {
                    // Only sortType 1 shows the issue date; null and any other value use getDate.
                    1 -> item.getIssueDate()
                    else -> item.getDate()
                }
            )
        }
    }

    override fun getAdapter(): BaseAdapter<DocumentBean> = adapter

    override fun initView(view: View) {
        super.initView(view)
        adapter.setOnItemClickListener { _, _, position ->
            requireContext().let {
                startActivity(DocDetailsActivity.getCallingIntent(it, adapter.getItem(position)))
            }
        }
        getDocListViewModel.products.observe(this) {
            // The sort header is only added once the first page has more than one entry
            if (it.isOk && pageIndex == 1) {
                // Null data counts as size 0, so no header is added.
                val size = it.data?.size ?: 0
                // The hasHeaderLayout check stops a later first-page result from adding a second
                // header.
                if (size > 1 && !adapter.hasHeaderLayout())
                    initSort()
            }
            handleResult(it)
        }
    }

    /**
     * This needs the "id" argument set by getInstance; the !! throws if it is absent.
     */
    override fun getData() {
        getDocListViewModel.getList(
            sortType,
            classificationLibType,
            arguments?.getString("id")!!,
            pageIndex
        )
    }

    private fun initSort() {
        val header = LayoutInflater.from(requireContext())
            .inflate(R.layout.header_sort, recyclerView, false)
        val sort = header.findViewById<TextView>(R.id.tv_sort)
        sort.isClickable = true

        sort.setOnClickListener {
            SortTypeDialog().also {
                // The chosen type replaces sortType; a value outside null to 3 keeps the old label
                // but still refreshes.
                it.setListener {
                    sortType = it
                    when (sortType) {
                        null -> sort.setText(R.string.sort_default)
                        1 -> sort.setText(R.string.sort_by_issue_time)
                        2 -> sort.setText(R.string.sort_by_revision_time)
                        3 -> sort.setText(R.string.sort_by_file_name)
                    }
                    // Reloading applies the new sortType to both the query and the date shown on
                    // each row.
                    refresh()
                }
            }.show(childFragmentManager, "sort")
        }
        adapter.addHeaderView(header)
    }
}
