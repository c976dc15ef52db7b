package com.obrazo.checkrules.event

/**
 * 主评成功
 */
class OnCommentSuccessEvent(
    val objectId: String? = null,
    val objectType: Int? = null
)
