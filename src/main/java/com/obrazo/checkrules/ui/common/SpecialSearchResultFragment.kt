/*
 * Shows the special search results in a list, driven by a SearchViewModel shared through Koin's
 * sharedViewModel with other fragments of the same activity. getData asks the view model to search
 * for the current keyword and page. Results come back through the products observer, which fills
 * the adapter only for view type 3. A keyword change resets the page to 1, and an empty keyword
 * clears the list.
 */
package com.obrazo.checkrules.ui.common

import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obrazo.checkrules.network.body.SpecialSearchResultBean
import com.obrazo.checkrules.viewmodel.SearchViewModel
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.utils.isEmpty
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SpecialSearchResultFragment : BaseRecyclerViewFragment<SpecialSearchResultBean>() {

    private val searchViewModel by sharedViewModel<SearchViewModel>()

    private val adapter: BaseAdapter<SpecialSearchResultBean> = SpecialSearchResultAdapter(this)

    override fun getAdapter() = adapter

    override fun initView(view: View) {
        super.initView(view)

        progress.visibility = View.GONE


        searchViewModel.products.observe(this) {
            // view type 3 carries the special result list as JSON
            if (it.isOk && it.data?.view == 3) {
                // The TypeToken carries the generic list type so Gson builds
                // SpecialSearchResultBean elements; a failed response or any other view type is
                // ignored and the previous list stays.
                val list = Gson().fromJson<MutableList<SpecialSearchResultBean>>(
                    it.data?.data,
                    object : TypeToken<List<SpecialSearchResultBean?>>() {}.type
                )
                adapter.setNewInstance(list)
                loadComplete(true)
            }
        }

        searchViewModel.keyword.observe(this) {
            if (it.isEmpty()) {
                adapter.clear()
            }
            // Resets the page even for a non-empty keyword, so the next getData searches from the
            // first page.
            pageIndex = 1
        }
    }

    override fun getData() {
        // With no keyword, no request is sent and the old results are cleared.
        if (searchViewModel.keyword.value.isEmpty()) {
            adapter.clear()
            return
        }
        searchViewModel.search(pageIndex, searchViewModel.keyword.value)
    }

    /**
     * Load-more is off, so only the page requested by getData is ever shown.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }
}
