/*
 * Fetches one page of new regulations as a list of DocumentBean through the inherited request
 * helper.
 */
package com.obrazo.checkrules.viewmodel.homepage

import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.PagingBody
import com.obrazo.checkrules.network.model.DocumentBean

class NewRegulationViewModel(val apiInterface: ApiInterface) :
    NetworkViewModel<List<DocumentBean>>() {

    /**
     * pageSize defaults to PAGE_SIZE, while HomepageViewModel asks for page 1 with size 3.
     */
    fun getRegulation(pageIndex: Int, pageSize: Int = PAGE_SIZE) {
        request {
            apiInterface.getNewRegulations(
                PagingBody(pageIndex, pageSize)
            )
        }
    }

}
