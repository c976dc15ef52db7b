/*
 * Requests one page of blind-box records for the current user via the inherited request block.
 */
package com.obrazo.checkrules.viewmodel.community

import com.obrazo.checkrules.App
import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.UserIdBody
import com.obrazo.checkrules.network.model.BlindBoxRecordBean

/**
 * 功能描述：盲盒记录查询
 */
class BlindBoxRecordViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<BlindBoxRecordBean>() {

    fun getRecord(pageIndex: Int) {
        request {
            // The !! throws NullPointerException if App.userId is still null when this runs.
            apiInterface.getBlindBoxRecord(UserIdBody(App.userId!!,pageIndex,PAGE_SIZE))
        }
    }
}
