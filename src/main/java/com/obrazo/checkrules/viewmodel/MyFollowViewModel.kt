/*
 * Fetches followed items as a TypeBean list by wrapping the given type code in a TypeBody for
 * ApiInterface.getMyFollow inside the inherited request block.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.TypeBody
import com.obrazo.checkrules.network.model.TypeBean

class MyFollowViewModel(private val apiInterface: ApiInterface) :
        NetworkViewModel<List<TypeBean>>() {

    fun getMyFollow(type:Int) {
        request {
            apiInterface.getMyFollow(TypeBody(type))
        }
    }

}
