/*
 * Requests share data for a file id through the inherited request block, with String as the result
 * type.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.FileIdBody

class ShareViewModel(private val apiInterface: ApiInterface): NetworkViewModel<String>() {

    fun getShareData(fileId: String?) {
        // A null id returns at once, so no request starts.
        if (fileId == null) return
        request {
            apiInterface.getShareData(
                FileIdBody(fileId)
            )
        }
    }
}
