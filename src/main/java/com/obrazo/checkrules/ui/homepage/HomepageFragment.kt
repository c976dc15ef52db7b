/*
 * Shows the homepage: a search bar that moves with the collapsing app bar, a header list of new
 * regulations and a main list of recommended policies. getData() asks HomepageViewModel for the
 * page at pageIndex. The single observer sends newRegulation to the header adapter and
 * recommendPolicy, wrapped in an HttpResult, to the base list handling.
 */
package com.obrazo.checkrules.ui.homepage

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.handleResult
import com.obrazo.checkrules.databinding.HeaderHomepageBinding
import com.obrazo.checkrules.network.HttpResult
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.ui.common.SearchActivity
import com.obrazo.checkrules.viewmodel.homepage.HomepageViewModel
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomepageFragment :
    BaseRecyclerViewFragment<DocumentBean>(R.layout.fragment_homepage) {

    //首页ViewModel
    private val homepageViewModel by viewModel<HomepageViewModel>()

    //新增法规Adapter
    val regulationAdapter: BaseAdapter<DocumentBean> = CommonRegulationAdapter()
    /**
     * The main list adapter is separate from regulationAdapter; the header view is attached to
     * this one.
     */
    private val adapter: BaseAdapter<DocumentBean> = CommonRegulationAdapter()

    override fun getAdapter() = adapter


    //搜索栏随AppBar滚动的位移比例
    private val searchBarScale by lazy {
        // Computed once, on the first non-zero offset, from the laid-out view. Example: search top
        // 100 below toolbar top, action bar 56, search bar 40, app bar 200, toolbar bottom 56
        // gives (100 - 8) / 144 ≈ 0.64; at offset -144 the bar moves up about 92, ending 8 below
        // the toolbar top, centred in the 56 bar.
        val searchSize = resources.getDimension(R.dimen.search_bar_size)
        val actionBarSize = resources.getDimension(R.dimen.actionbar_size)
        ((view!!.findViewById<TextView>(R.id.tv_search).top - view!!.findViewById<Toolbar>(R.id.toolbar).top)
                - (actionBarSize - searchSize) / 2f) /
                (resources.getDimension(R.dimen.home_appbar_size) - view!!.findViewById<Toolbar>(R.id.toolbar).bottom)
    }

    override fun initView(view: View) {
        super.initView(view)
        //搜索跳转
        view.findViewById<TextView>(R.id.tv_search).setOnClickListener {
            startActivity(SearchActivity.getCallingIntent(requireContext()))
        }
        //搜索栏随滚动位移
        view.findViewById<AppBarLayout>(R.id.app_bar)
            .addOnOffsetChangedListener { _, verticalOffset ->
                if (verticalOffset == 0) {
                    view.findViewById<TextView>(R.id.tv_search).translationY = 0F
                } else {
                    view.findViewById<TextView>(R.id.tv_search).translationY =
                        searchBarScale * verticalOffset
                }
            }

        // Inflated once with recyclerView only for layout params (attach false); it is added to
        // the list when data first arrives.
        val headerBinding = HeaderHomepageBinding
            .inflate(LayoutInflater.from(context), recyclerView, false)

        headerBinding.rvNewRegulation.apply {
            layoutManager = LinearLayoutManager(this@HomepageFragment.context)
            adapter = regulationAdapter
        }
        headerBinding.tvSeeMore.setOnClickListener {
            startActivity(Intent(context, NewRegulationActivity::class.java))
        }
        homepageViewModel.observe(this) {
            //加载Header数据
            it.data?.apply {
                newRegulation?.let { itemList ->
                    if (!adapter.hasHeaderLayout()) {
                        adapter.addHeaderView(headerBinding.root)
                    }
                    regulationAdapter.setNewInstance(itemList.toMutableList())

                }
            }

            // Runs even when data is null; in that case a null recommendPolicy is wrapped and
            // passed on.
            handleResult(HttpResult.new(it.data?.recommendPolicy))
        }
    }

    override fun getData() {
        homepageViewModel.getData(pageIndex)
    }
}
