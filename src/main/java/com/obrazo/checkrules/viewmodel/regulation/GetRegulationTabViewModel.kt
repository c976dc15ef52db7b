/*
 * Fetches the regulation tabs with no parameters through the inherited request, giving a list of
 * RegulationTabBean.
 */
package com.obrazo.checkrules.viewmodel.regulation

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.model.RegulationTabBean

class GetRegulationTabViewModel(val apiInterface: ApiInterface) : NetworkViewModel<List<RegulationTabBean>>() {
    fun getTab() {
        request {
            apiInterface.getRegulationTab()
        }
    }
}
