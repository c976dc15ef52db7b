/*
 * Calls sendCode with the phone and type packed in a SendCodeBody, inside the inherited request
 * block; neither value is checked here.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.SendCodeBody

class SendCodeViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<Any>() {

    fun getCode(phone: String, type: Int) {
        request {
            apiInterface.sendCode(SendCodeBody(phone, type))
        }
    }
}
