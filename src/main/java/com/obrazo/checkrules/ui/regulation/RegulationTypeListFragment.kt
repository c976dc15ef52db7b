/*
 * Shows the regulation documents of one type as sections under sticky headers, loading the type
 * list the first time the fragment loads lazily and again on swipe-to-refresh. The type list
 * result replaces the adapter's sections. Each section then asks for its own pages through the
 * adapter's refresh listener. Those page results come back through a second view model and are
 * matched to their section by notification type. Tapping a document opens its details by file id.
 */
package com.obrazo.checkrules.ui.regulation

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.body.GetRegulationBody
import com.obrazo.checkrules.ui.common.DocDetailsActivity
import com.obrazo.checkrules.ui.regulation.adapter.RegulationTypeListAdapter
import com.obrazo.checkrules.viewmodel.regulation.GetRegulationByNotificationViewModel
import com.obrazo.checkrules.viewmodel.regulation.GetRegulationTypeListViewModel
import com.brivilin.ultra.base.BaseFragment
import com.brivilin.ultra.utils.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.zakariya.stickyheaders.StickyHeaderLayoutManager

class RegulationTypeListFragment : BaseFragment(R.layout.fragment_base_recyclerview) {

    companion object {
        /**
         * The id is stored under the "type" key, which is the key the lazy typeId reads back.
         */
        fun newInstance(typeId: String): RegulationTypeListFragment {
            val bundle = Bundle()
            bundle.putString("type", typeId)
            val fragment = RegulationTypeListFragment().apply {
                arguments = bundle
            }
            return fragment
        }
    }

    private val typeListViewModel: GetRegulationTypeListViewModel by viewModel()
    private val notificationViewModel: GetRegulationByNotificationViewModel by viewModel()
    /**
     * This is null when the fragment is built without newInstance, and getData then loads nothing.
     */
    private val typeId: String? by lazy { arguments?.getString("type") }
    private val adapter by lazy { RegulationTypeListAdapter() }
    private var pageIndex = 1

    lateinit var recyclerView: RecyclerView
    lateinit var progress: ProgressBar
    lateinit var refreshLayout: SwipeRefreshLayout

    override fun useLazy() = true

    override fun initView(rootView: View) {
        refreshLayout = rootView.findViewById(cn.finalteam.rxgalleryfinal.R.id.refresh_layout)
        recyclerView = rootView.findViewById(R.id.recycler_view)
        progress = rootView.findViewById(cn.finalteam.rxgalleryfinal.R.id.progress)
        refreshLayout.setOnRefreshListener { refresh() }
        recyclerView.layoutManager = StickyHeaderLayoutManager()
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        recyclerView.adapter = adapter

        // Here pageIndex and pageSize come from the adapter for the requesting section and hide
        // the fragment's field. The code expects typeId to be set.
        adapter.setOnRefreshListener { notificationType, sortType, pageIndex, pageSize ->
            notificationViewModel.getList(
                GetRegulationBody(
                    typeId!!,
                    sortType,
                    pageIndex,
                    pageSize,
                    notificationType
                )
            )
        }
        // Documents without a fileId, or a section with no document list, open nothing.
        adapter.setOnItemClickListener { sectionIndex, itemIndex ->
            val bean =
                adapter.sections[sectionIndex].documents?.get(itemIndex)
            bean?.fileId?.let {
                startActivity(DocDetailsActivity.getCallingIntent(requireContext(), it))
            }
        }
        initViewModel()
    }

    private fun initViewModel() {
        // Success and failure both hide the spinner and end the pull-to-refresh.
        typeListViewModel.observe(this) {
            progress.visibility = View.GONE
            refreshLayout.isRefreshing = false
            if (it.isOk) {
                adapter.setItems(it.data)
            }
        }
        notificationViewModel.observe(this) {
            if (it.isOk) {
                // The result's tag holds the notification type of the section that requested it
                adapter.sections.forEach { bean ->
                    if (bean.notificationType == it.tag as Int) {
                        // A first-page result replaces the section's documents, and any later page
                        // is appended.
                        if (bean.pageIndex == 1)
                            bean.documents?.clear()
                        if (it.data != null) {
                            bean.documents?.addAll(it.data!!)
                            if (bean.isExpand) {
                                bean.pageIndex++
                            }
                            // Suppose PAGE_SIZE were 20: an expanded section that gets 12
                            // documents is marked noMore. A collapsed section never advances its
                            // page and never reaches noMore.
                            bean.noMore = bean.isExpand && it.data!!.size < PAGE_SIZE
                        }
                        // Rebinding the footers also ends their loading text.
                        adapter.notifyAllSectionsDataSetChanged()
                        // Only the first section whose type matches is updated.
                        return@observe
                    }
                }
            } else {
                // On failure, the sections keep their current documents; rebinding brings back
                // the footers' more link in place of their loading text.
                showToast(it.msg)
                adapter.notifyAllSectionsDataSetChanged()
            }
        }
    }

    override fun onLazyLoad() {
        getData()
    }

    fun getData() {
        val id = typeId ?: return
        typeListViewModel.getTypeList(id)
    }

    fun refresh() {
        // This resets the fragment's counter and reloads the whole type list.
        pageIndex = 1
        getData()
    }
}
