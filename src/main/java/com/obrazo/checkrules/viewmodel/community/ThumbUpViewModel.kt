package com.obrazo.checkrules.viewmodel.community

import com.obrazo.checkrules.custom.iflogin.IfLogin
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.ThumbUpBody
import com.obrazo.checkrules.network.model.StateBean

/**
 * Each call sends one thumb-up request as built by the caller; repeated calls send repeated
 * requests.
 */
class ThumbUpViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<StateBean>() {

    // Guarded by the IfLogin aspect: opens sign-in instead when not logged in
    @IfLogin
    fun thumbUp(thumbUpBody: ThumbUpBody) {
        request {
            apiInterface.thumbUp(thumbUpBody)
        }
    }

}
