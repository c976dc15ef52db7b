/*
 * Loads regulation types: getTypes passes the ApiInterface call to NetworkViewModel.request, which
 * is typed to List<RegulationTypeBean>.
 */
package com.obrazo.checkrules.viewmodel.regulation

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.model.RegulationTypeBean

class RegulationTypesViewModel(val apiInterface: ApiInterface) :
    NetworkViewModel<List<RegulationTypeBean>>() {

    fun getTypes() {
        request {
            apiInterface.getRegulationsTypes()
        }
    }
}
