/*
 * Fetches one page of reading history as a list of DocumentBean, passing only the page index in a
 * PagingBody.
 */
package com.obrazo.checkrules.viewmodel.mine

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.PagingBody
import com.obrazo.checkrules.network.model.DocumentBean

class GetReadHistoryViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<List<DocumentBean>>() {

    fun getHistory(pageIndex: Int) {
        request {
            apiInterface.getReadHistory(PagingBody(pageIndex))
        }
    }
}
