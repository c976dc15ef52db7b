package com.obrazo.checkrules.ui.common

import android.view.View

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obrazo.checkrules.common.handleResult
import com.obrazo.checkrules.network.HttpResult
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.viewmodel.SearchViewModel
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.utils.isEmpty

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Lists the results of a search held in a SearchViewModel shared with the host activity. Responses
 * are handled only when isOk is true and data.view equals 1. In that case the JSON string in
 * data.data is parsed into DocumentBean items and passed to handleResult. A keyword change resets
 * paging to page 1, and an empty keyword clears the list. getData then searches only when a
 * keyword is present.
 */
class SearchResultFragment : BaseRecyclerViewFragment<DocumentBean>() {
    private val searchViewModel by sharedViewModel<SearchViewModel>()

    /**
     * Created along with the fragment, so getAdapter always returns this same instance.
     */
    private val adapter: BaseAdapter<DocumentBean> = SearchResultAdapter(this)

    override fun getAdapter(): BaseAdapter<DocumentBean> {
        return adapter
    }

    private var keywords = ""

    override fun initView(view: View) {
        super.initView(view)
        progress.visibility = View.GONE
        val products = searchViewModel.products
        products.observe(this, {
            if (it.isOk) {
                if (it.data?.view == 1) {
                    val gson = Gson()
                    // The anonymous TypeToken keeps the element type through erasure, so Gson
                    // builds DocumentBean objects rather than generic maps.
                    val result: List<DocumentBean> = gson.fromJson(
                        it.data?.data,
                        object : TypeToken<List<DocumentBean>>() {}.type
                    )
                    handleResult(HttpResult(it.respondCode, it.msg, result))
                }
            }
        })
        searchViewModel.keyword.observe(this, {
            if (it.isEmpty()) {
                adapter.clear()
            }
            // Every keyword change, empty or not, starts paging over so the next getData fetches
            // page 1.
            pageIndex = 1

        })
    }

    override fun getData() {
        // An empty keyword clears the list instead of searching, and pageIndex is left as it is.
        if (searchViewModel.keyword.value.isEmpty()) {
            adapter.clear()
            return
        }
        searchViewModel.search(pageIndex, searchViewModel.keyword.value)
    }
}
