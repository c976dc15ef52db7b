/*
 * Fetches a MineInfoBean from ApiInterface.getMineInfo, which takes no arguments, inside the
 * request block inherited from NetworkViewModel.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.model.MineInfoBean

class MineViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<MineInfoBean>() {

    fun getMine() {
        request {
            apiInterface.getMineInfo()
        }
    }

}
