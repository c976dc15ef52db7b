/*
 * Calls setPersonaliseRecommendState inside the inherited request block. The user id comes from
 * App.userId rather than from a parameter, and only the state is passed in.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.App
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.SetPersonaliseRecommendStateBody

class SetPersonaliseRecommendStateViewModel(val apiInterface: ApiInterface) : NetworkViewModel<Any>() {

    fun setState(state: Int) {
        request {
            apiInterface.setPersonaliseRecommendState(
                SetPersonaliseRecommendStateBody(App.userId, state)
            )
        }
    }
}
