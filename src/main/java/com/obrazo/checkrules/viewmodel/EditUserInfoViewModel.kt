/*
 * Submits the given EditUserInfoBody to ApiInterface.editUserInfo inside the inherited request
 * block, with the view model's type parameter set to Any.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.EditUserInfoBody

class EditUserInfoViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<Any>() {

    fun edit(editUserInfoBody: EditUserInfoBody) {
        request {
            apiInterface.editUserInfo(editUserInfoBody)
        }
    }
}
