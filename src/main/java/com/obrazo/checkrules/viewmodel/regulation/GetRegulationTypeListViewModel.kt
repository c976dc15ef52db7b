/*
 * Fetches the type list under one regulation category by sending a GetRegulationBody built from
 * typeId and fixed numbers through the inherited request.
 */
package com.obrazo.checkrules.viewmodel.regulation

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.GetRegulationBody
import com.obrazo.checkrules.network.model.RegulationTypeListBean

class GetRegulationTypeListViewModel(private val apiInterface: ApiInterface) :
    NetworkViewModel<List<RegulationTypeListBean>>() {

    fun getTypeList(typeId: String) {
        request {
            // The three numbers are positional, so they fill GetRegulationBody's parameters after
            // typeId in declaration order, not by name.
            apiInterface.getRegulationTypeListByType(GetRegulationBody(typeId, 1, 1, 3))
        }
    }

}
