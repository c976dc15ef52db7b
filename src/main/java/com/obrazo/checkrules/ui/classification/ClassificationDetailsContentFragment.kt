/*
 * Shows the documents for one second-level classification passed in as a Parcelable argument. If
 * that entry has third-level children, they fill a vertical ListView with the first row checked,
 * and clicking a row loads that child's typeId. Without children, documents load directly for the
 * entry's parentId. Each load replaces whatever is in the container, so only one list fragment
 * shows at a time.
 */
package com.obrazo.checkrules.ui.classification

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.model.SecondLevelClassificationBean
import com.brivilin.ultra.base.BaseFragment

class ClassificationDetailsContentFragment : BaseFragment(R.layout.fragment_classification_content) {

    companion object {
        /**
         * The entry is stored under the "data" key, which the lazy data property reads back.
         */
        fun getInstance(secondLevel: SecondLevelClassificationBean.SecondLevel): ClassificationDetailsContentFragment {
            return ClassificationDetailsContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", secondLevel)
                }
            }
        }
    }

    /**
     * This is null when no arguments were set, and initView then loads nothing.
     */
    private val data by lazy {
        arguments?.getParcelable<SecondLevelClassificationBean.SecondLevel>("data")
    }

    override fun initView(view: View) {

        val list = data?.thirdLevel
        // An empty child list is handled the same as a missing one.
        if (list == null || list.isEmpty()) {
            initContentList(data?.parentId)
        } else {
            requireView().findViewById<ListView>(R.id.ll_vertical_tab).visibility = View.VISIBLE
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.item_vertical_tab,
                list
            )
            requireView().findViewById<ListView>(R.id.ll_vertical_tab).also {
                it.adapter = adapter
            }
            requireView().findViewById<ListView>(R.id.ll_vertical_tab).setItemChecked(0, true)
            requireView().findViewById<ListView>(R.id.ll_vertical_tab)
                .onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                initContentList(list[position].typeId)
            }
            initContentList(list[0].typeId)
        }
    }

    private fun initContentList(id: String?) {
        // A null id leaves the container as it was.
        if (id == null) return
        childFragmentManager
            .beginTransaction()
            .replace(com.brivilin.ultra.R.id.container, ClassificationDetailsContentListFragment.getInstance(id))
            .commit()
    }
}
