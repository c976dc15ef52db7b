/*
 * Request body with a receiving user id and message content, both non-null.
 */
package com.obrazo.checkrules.network.body

class SendMessageBody(
    /** 接收用户Id*/
    val receiveUserId: String,
    val content: String
)
