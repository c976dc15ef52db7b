/*
 * Sends a caller-built ReceiveBookBody unchanged through the inherited request block to claim a
 * book.
 */
package com.obrazo.checkrules.viewmodel.community

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.ReceiveBookBody

class ReceiveBookViewModel(private val apiInterface: ApiInterface) :
    NetworkViewModel<Any>() {
    /**
     *领取书籍
     */
    fun confirm(
        body: ReceiveBookBody
    ) {
        request {
            apiInterface.receiveBook(body)
        }
    }
}
