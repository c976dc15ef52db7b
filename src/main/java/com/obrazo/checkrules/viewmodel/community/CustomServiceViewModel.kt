/*
 * Loads a CustomServiceBean via the inherited request block; the caller passes nothing.
 */
package com.obrazo.checkrules.viewmodel.community

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.CsrTypeBody
import com.obrazo.checkrules.network.model.CustomServiceBean

class CustomServiceViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<CustomServiceBean>() {

    //获取客服IM通道
    fun getCustomService() {
        request {
            // The CSR type is fixed at 2 here, so callers cannot pick another type.
            apiInterface.getCustomService(CsrTypeBody(2))
        }
    }
}
