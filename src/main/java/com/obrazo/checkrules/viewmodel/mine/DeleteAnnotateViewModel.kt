/*
 * Deletes one annotation by its id, sending the id as a string in an IdBody through
 * NetworkViewModel's request wrapper.
 */
package com.obrazo.checkrules.viewmodel.mine

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.IdBody

class DeleteAnnotateViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<Any>() {

    fun delete(id: Int) {
        request {
            apiInterface.deleteAnnotate(IdBody(id.toString())).also {
                // Tags the result with the numeric id so the receiver can tell which annotation it
                // belongs to.
                it.tag = id
            }
        }
    }
}
