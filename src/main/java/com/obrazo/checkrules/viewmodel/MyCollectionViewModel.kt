/*
 * Loads one page of collected documents: the page index becomes a PagingBody for
 * ApiInterface.getMyCollection, run inside NetworkViewModel's request block and typed as a
 * DocumentBean list.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.PagingBody
import com.obrazo.checkrules.network.model.DocumentBean

class MyCollectionViewModel(private val apiInterface: ApiInterface) :
        NetworkViewModel<List<DocumentBean>>() {

    fun getMyCollection(pageIndex: Int) {
        request {
            apiInterface.getMyCollection(PagingBody(pageIndex))
        }
    }


}
