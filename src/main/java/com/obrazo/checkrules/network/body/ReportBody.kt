package com.obrazo.checkrules.network.body

/**
 * accusedUserId and content are required; objectId and objectType default to null.
 */
class ReportBody(
    /** 被举报用户id*/
    val accusedUserId: String,
    /** 举报内容*/
    val content: String,
    /** 动态id*/
    val objectId     :String?=null,
    /**  类型（1=新闻 2=规定 3=动态  评论）*/
    val objectType :Int?=null
)
