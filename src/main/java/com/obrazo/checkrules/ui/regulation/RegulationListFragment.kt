/*
 * Shows a paged list of regulation documents of one type that the user can re-sort. newInstance
 * stores the type id in the arguments, and typeId reads it back lazily. The radio group sets a
 * sort code and then refreshes. getData sends the type, the sort code and the base class's
 * pageIndex to the view model, and handleResult receives what it returns.
 */
package com.obrazo.checkrules.ui.regulation

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.handleResult
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.ui.homepage.CommonRegulationAdapter
import com.obrazo.checkrules.viewmodel.regulation.GetRegulationListViewModel
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegulationListFragment : BaseRecyclerViewFragment<DocumentBean>(R.layout.fragment_regulation_list) {

    companion object {
        fun newInstance(typeId: String): RegulationListFragment {
            val bundle = Bundle().apply {
                // The "type" key must match the key that typeId reads.
                putString("type", typeId)
            }
            return RegulationListFragment().apply {
                arguments = bundle
            }
        }
    }

    private val viewModel by viewModel<GetRegulationListViewModel>()

    private val adapter: BaseAdapter<DocumentBean> = CommonRegulationAdapter(false)

    /**
     * This is null if the fragment was built without newInstance, and then getData requests
     * nothing.
     */
    private val typeId by lazy { arguments?.getString("type") }

    /**
     * Sort code for the view model: 1 is time, 2 is document number and 3 is letter. It starts at
     * 1.
     */
    private var sortType = 1

    override fun getAdapter(): BaseAdapter<DocumentBean> {
        return adapter
    }

    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<RadioGroup>(R.id.rg_sort).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_time -> {
                    sortType = 1
                }
                R.id.rb_doc_number -> {
                    sortType = 2
                }
                R.id.rb_letter -> {
                    sortType = 3
                }
            }
            // This runs for any checked id, including ids not matched above, and then keeps the
            // earlier sortType.
            refresh()
        }
        viewModel.observe(this) { handleResult(it) }
    }

    override fun getData() {
        typeId?.let { viewModel.getList(it, sortType, pageIndex) }
    }

    override fun useLazy(): Boolean {
        return true
    }
}
