package com.obrazo.checkrules.network.body

/**
 * Only content is required; userId defaults to null when omitted.
 */
class CommentBody(
    /** 评论对象Id*/
    val objectId: String?,
    /** 评论对象类型 （ 1= 新闻 2= 规定 ）*/
    val objectType: Int?,
    /** 评论内容*/
    val content: String,
    /** 被评论人Id*/
    val userId: String? = null
)
