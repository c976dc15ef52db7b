/*
 * Fetches the followed items of one type: getMyFollow wraps the type number in a TypeBody and runs
 * the API call inside the inherited request, which yields a TypeBean list.
 */
package com.obrazo.checkrules.viewmodel.mine

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.TypeBody
import com.obrazo.checkrules.network.model.TypeBean

class MyFollowViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<List<TypeBean>>() {


    fun getMyFollow(type: Int) {
        request {
            apiInterface.getMyFollow(TypeBody(type))
        }
    }

}
