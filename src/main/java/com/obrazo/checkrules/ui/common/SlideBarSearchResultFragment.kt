/*
 * Shows search results as a list with sticky headers, plus a side letter bar that jumps to
 * entries. Results come from the shared SearchViewModel. Only responses whose view field is 2 are
 * used: their JSON string is parsed into SpecialSearchResultBean items and replaces the adapter
 * contents. Any change to the keyword resets paging to page 1, and an empty keyword clears the
 * list. getData either clears the list or runs the search for the current page, and load-more is
 * turned off.
 */
package com.obrazo.checkrules.ui.common

import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obrazo.checkrules.R
import com.obrazo.checkrules.custom.slide_index_bar.SlideIndexBar
import com.obrazo.checkrules.network.body.SpecialSearchResultBean
import com.obrazo.checkrules.viewmodel.SearchViewModel
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.utils.isEmpty
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SlideBarSearchResultFragment : BaseRecyclerViewFragment<SpecialSearchResultBean>(R.layout.fragment_special_search_result) {

    private val searchViewModel by sharedViewModel<SearchViewModel>()

    private val adapter: BaseAdapter<SpecialSearchResultBean> = SlideBarSearchResultAdapter(this)

    override fun getAdapter() = adapter

    override fun initView(view: View) {
        super.initView(view)
        progress.visibility = View.GONE
        // The cast needs SlideBarSearchResultAdapter to implement StickyRecyclerHeadersAdapter,
        // otherwise it throws at runtime.
        val decoration = StickyRecyclerHeadersDecoration(adapter as StickyRecyclerHeadersAdapter<*>)
        recyclerView.addItemDecoration(decoration)
        view.findViewById<SlideIndexBar>(R.id.slide_bar).setOnTouchingLetterChangedListener { letter ->
            if (adapter.realItemCount > 0) {
                // Scans in order and stops at the first match. For example, with initials A, C, C
                // and the letter C, it scrolls to index 1. If no item matches, nothing moves.
                for ((i, item) in adapter.data.withIndex()) {
                    if (item.fileNameInitials.equals(letter)) {
                        val layoutManager: LinearLayoutManager? =
                            recyclerView.layoutManager as LinearLayoutManager?
                        layoutManager?.scrollToPositionWithOffset(i, 0) ?: return@setOnTouchingLetterChangedListener

                        break
                    }
                }
            }
        }

        searchViewModel.products.observe(this, Observer {
            if (it.isOk && it.data?.view == 2) {
                val gson = Gson()
                adapter.setNewInstance(
                    gson.fromJson(
                        it.data?.data,
                        object : TypeToken<List<SpecialSearchResultBean>>() {}.type
                    )
                )
                // Marks the load as finished after every accepted response, since load-more is off
                // and only one page is shown.
                loadComplete(true)
            }
        })
        searchViewModel.keyword.observe(this, Observer {
            if (it.isEmpty()) adapter.clear()
            // Runs on every keyword change, so the next search starts again from the first page.
            pageIndex = 1
        })
    }

    override fun getData() {
        if (searchViewModel.keyword.value.isEmpty()) adapter.clear()
        else searchViewModel.search(pageIndex, searchViewModel.keyword.value)
    }

    override fun enableLoadMore() = false
}
