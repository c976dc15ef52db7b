/*
 * Sends the chosen tab type ids, wrapped in a TypeIdsBody, to the regulation-tab edit call through
 * the inherited request; the list is passed as given.
 */
package com.obrazo.checkrules.viewmodel.regulation

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.model.TypeIdsBody

class EditRegulationTabViewModel(val apiInterface: ApiInterface) : NetworkViewModel<Any>() {
    fun edit(typeIds: List<String>) {
        request {
            apiInterface.editRegulationTab(TypeIdsBody(typeIds))
        }
    }
}
