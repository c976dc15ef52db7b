/*
 * Loads one page of read history by wrapping the page index in a PagingBody and passing it to
 * ApiInterface.getReadHistory inside the inherited request block.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.PagingBody
import com.obrazo.checkrules.network.model.DocumentBean

class GetReadHistoryViewModel(private val apiInterface: ApiInterface) :
        NetworkViewModel<List<DocumentBean>>() {

    fun getHistory(pageIndex: Int) {
        request {
            apiInterface.getReadHistory(PagingBody(pageIndex))
        }
    }
}
