/*
 * Loads one page of documents for a classification and type id, issuing one request per call.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.GetDocListBody
import com.obrazo.checkrules.network.model.DocumentBean

class GetDocListViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<List<DocumentBean>>() {
    /**
     * pageIndex is passed through unchanged, so the caller keeps track of paging.
     */
    fun getList(sortType: Int?, classificationLibType: Int, typeId: String, pageIndex: Int) {
        request {
            // Page size is fixed at 20, and a null sortType is passed through unchanged.
            apiInterface.getDocList(GetDocListBody(pageIndex, PAGE_SIZE, typeId, classificationLibType, sortType))
        }
    }
}
