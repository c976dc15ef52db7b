package com.obrazo.checkrules.event

/**
 * 刷新评论
 */
class RefreshCommentEvent(
    val objectId: String? = null,
    val objectType: Int? = null
)
