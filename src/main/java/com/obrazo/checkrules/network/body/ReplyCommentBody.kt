/*
 * Reply request where commentId is nullable and repliedUserId defaults to null.
 */
package com.obrazo.checkrules.network.body

class ReplyCommentBody(
    /** 上级评论ID*/
    val commentId: String?,
    /**  评论内容*/
    val content: String,
    /** 被回复用户id*/
    val repliedUserId :String? = null
)
