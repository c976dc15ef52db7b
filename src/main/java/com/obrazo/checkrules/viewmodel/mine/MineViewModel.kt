package com.obrazo.checkrules.viewmodel.mine

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.UserIdBody
import com.obrazo.checkrules.network.model.MineInfoBean

/**
 * Both methods below feed the same MineInfoBean result type.
 */
class MineViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<MineInfoBean>() {

    fun getMine() {
        request {
            // With no argument, this loads the current user's info.
            apiInterface.getMineInfo()
        }
    }

    /**
     * This loads another user's info by id into the same bean type.
     */
    fun getUserInfo(userId: String) {
        request {
            apiInterface.getUserInfo(UserIdBody(userId))
        }
    }
}
