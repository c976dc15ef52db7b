/*
 * Shows a paged list of regulation documents in the base recycler-view screen. getData asks
 * NewRegulationViewModel for the page at pageIndex, and the observer registered in initView hands
 * each result to handleResult, with CommonRegulationAdapter drawing the rows.
 */
package com.obrazo.checkrules.ui.homepage

import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.ui.common.BaseRecyclerViewActivity
import com.obrazo.checkrules.viewmodel.homepage.NewRegulationViewModel
import com.brivilin.ultra.base.adapter.BaseAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewRegulationActivity :
    BaseRecyclerViewActivity<DocumentBean>() {

    private val newRegulationViewModel by viewModel<NewRegulationViewModel>()


    /**
     * Created once per activity instance and returned by getAdapter, so every caller of getAdapter
     * works with this same adapter.
     */
    private val adapter: BaseAdapter<DocumentBean> = CommonRegulationAdapter()

    override fun getAdapter() = adapter

    override fun getTitleText(): CharSequence {
        return "新规速递"
    }

    override fun initView() {
        super.initView()
        newRegulationViewModel.observe(this) {
            handleResult(it)
        }
    }

    override fun getData() {
        newRegulationViewModel.getRegulation(pageIndex)
    }


}
