/*
 * Deletes a read record by its id through the inherited request, with the result typed as Any.
 */
package com.obrazo.checkrules.viewmodel.mine

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.IdBody

class RemoveReadRecordViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<Any>() {

    fun remove(id: String) {
        request {
            apiInterface.removeReadRecord(
                IdBody(id)
            ).apply {
                // The id is stored on the returned value's tag, letting observers match the result
                // to the record removed.
                tag = id
            }
        }
    }
}
