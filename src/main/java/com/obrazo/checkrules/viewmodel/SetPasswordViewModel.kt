/*
 * Calls setPassword with a SetPasswordBody inside the inherited request block.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.SetPasswordBody

class SetPasswordViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<Any>() {

    /**
     * The body takes nonceValidate first and password second, the same order as these parameters.
     */
    fun setPassword(
        nonceValidate: String,
        password: String
    ) {
        request {
            apiInterface.setPassword(
                SetPasswordBody(nonceValidate, password)
            )
        }
    }
}
