/*
 * Fetches one page of recommended policies as a list of DocumentBean through the inherited request
 * helper.
 */
package com.obrazo.checkrules.viewmodel.homepage

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.PagingBody
import com.obrazo.checkrules.network.model.DocumentBean

class PolicyRecommendViewModel(val apiInterface: ApiInterface) :
    NetworkViewModel<List<DocumentBean>>() {

    fun getPolicy(pageIndex: Int) {
        request {
            // Only the page index is passed, leaving the page size to PagingBody.
            apiInterface.getPolicy(
                PagingBody(pageIndex)
            )
        }
    }

}
