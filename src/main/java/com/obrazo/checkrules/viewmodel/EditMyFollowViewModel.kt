/*
 * Sends the user's follow selection for one type to the server through the inherited request, with
 * no typed result.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.EditFollowBody

class EditMyFollowViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<Any>() {
    fun edit(type: Int, typeIds: List<String>) {
        request { apiInterface.editMyFollow(EditFollowBody(type, typeIds.toMutableList())) }
    }
}
