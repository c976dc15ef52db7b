package com.obrazo.checkrules.event

/**
 * 回复成功
 */
class OnReplySuccessEvent(
    val commentId: String? = null
)
