/*
 * Shows one category's children as a horizontal row of tags above a container that holds one list
 * page at a time. The children come from the "list" argument. When it is non-null, initView marks
 * the first child selected and loads its page, then hands a copy of the list and this fragment to
 * RegulationItemAdapter. The public loadFragment method swaps the page for a given type and id.
 */
package com.obrazo.checkrules.ui.regulation

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.model.RegulationTabBean
import com.brivilin.ultra.base.BaseFragment
import com.brivilin.ultra.custom.LinearSpaceItemDecoration
import com.brivilin.ultra.utils.dp2Px

class RegulationItemFragment : BaseFragment(R.layout.fragment_item_regulation) {

    /**
     * Read lazily from the "list" argument and null when newInstance was given a null list.
     */
    private val tags: MutableList<RegulationTabBean.Children>? by lazy {
        arguments?.getParcelableArrayList("list")
    }

    override fun initView(view: View) {
        //绑定tag
        requireView().findViewById<RecyclerView>(R.id.rv_tags).visibility = if (tags == null) View.GONE else View.VISIBLE
        tags?.let {
            // A non-null list opens on its first child's page with that tag already selected.
            it[0].isSelected = true
            loadFragment(it[0].topCategory, it[0].typeId)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_tags).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_tags).addItemDecoration(
            LinearSpaceItemDecoration(dp2Px(requireContext(), 10f))
        )
        requireView().findViewById<RecyclerView>(R.id.rv_tags).adapter =
            RegulationItemAdapter(this, tags?.toMutableList())
    }

    fun loadFragment(type: Int, typeId: String) {
        // replace removes whatever page the container held. Type 1 loads
        // RegulationTypeListFragment, and any other value loads RegulationListFragment.
        childFragmentManager.beginTransaction().replace(
            R.id.fragment_container, if (type == 1) {
                RegulationTypeListFragment.newInstance(typeId)
            } else {
                RegulationListFragment.newInstance(typeId)
            }
        ).commit()
    }

    companion object {
        fun newInstance(list: List<RegulationTabBean.Children>?, type: Int) =
            RegulationItemFragment().apply {
                arguments = Bundle().apply {
                    // A null list is stored as null and later read back as null tags.
                    putParcelableArrayList("list", list as ArrayList<RegulationTabBean.Children>?)
                }
            }
    }
}
