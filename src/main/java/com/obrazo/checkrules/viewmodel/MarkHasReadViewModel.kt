/*
 * Tells the server that one file has been read by sending its id in a FileIdBody through the
 * inherited request.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.FileIdBody

class MarkHasReadViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<Any>() {
    fun mark(fileId: String) {
        request { apiInterface.markHasRead(FileIdBody(fileId)) }
    }
}
