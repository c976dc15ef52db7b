package com.obrazo.checkrules.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.SearchBody
import com.obrazo.checkrules.network.body.SearchResultBean
import com.brivilin.ultra.utils.isEmpty

class SearchViewModel(private val apiInterface: ApiInterface) :
    NetworkViewModel<SearchResultBean>() {

    val keyword = MutableLiveData("")

    fun search(pageIndex: Int, content: String? = null) {
        // keyword is set before the check, so observers see even a term that sends no request.
        // Only a first page sets it: its observers start the lists over at page 1, which a
        // further page must not do.
        if (pageIndex == 1) keyword.value = content
        // Only the latest request answers: the screen and each of its result lists ask for the
        // same first page when it opens with keywords.
        cancel()
        // An empty term makes no request.
        if (!content.isEmpty()) request {
            apiInterface.searchV2(
                SearchBody(
                    text = content,
                    pageNum = pageIndex
                )
            )
        }
    }
}
