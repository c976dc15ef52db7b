package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.GetDocListBody
import com.obrazo.checkrules.network.model.DocumentBean

class GetDocListViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<List<DocumentBean>>() {
    fun getList(shortType: Int?, classificationLibType: Int, typeId: String, pageIndex: Int) {
        request {
            // Page size is fixed at 20, and a null shortType is passed through unchanged.
            apiInterface.getDocList(GetDocListBody(pageIndex, 20, typeId, classificationLibType, shortType))
        }
    }
}
