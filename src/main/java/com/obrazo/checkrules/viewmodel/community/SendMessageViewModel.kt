/*
 * Sends a text message to one user by putting the receiver id and content into a SendMessageBody
 * for the inherited request block.
 */
package com.obrazo.checkrules.viewmodel.community

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.SendMessageBody

/**
 * 发送消息ViewModel
 */
class SendMessageViewModel(val apiInterface: ApiInterface) : NetworkViewModel<Any>() {

    /**
     * @param userId 接收人id
     * @param content 消息内容
     */
    fun send(
        userId: String,
        content: String
    ) {
        // Empty userId or content is not checked here and goes straight to the server.
        request {
            apiInterface.sendMessage(
                SendMessageBody(
                    content = content,
                    receiveUserId = userId
                )
            )
        }
    }
}
