/*
 * Fetches one page of the user's collection by wrapping the page index in a PagingBody and passing
 * the API call to the inherited request, whose result is typed as a list of DocumentBean.
 */
package com.obrazo.checkrules.viewmodel.mine

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.PagingBody
import com.obrazo.checkrules.network.model.DocumentBean

class MyCollectionViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<List<DocumentBean>>() {

    fun getMyCollection(pageIndex: Int) {
        request {
            apiInterface.getMyCollection(
                PagingBody(pageIndex)
            )
        }
    }

}
