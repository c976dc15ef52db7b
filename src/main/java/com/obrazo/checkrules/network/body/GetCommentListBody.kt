package com.obrazo.checkrules.network.body

/**
 * 获取评论列表
 */
class GetCommentListBody(
    /** 评论对象Id*/
    val objectId: String?,
    /** 评论对象类型 （ 1= 新闻 2= 规定 ）3=文章*/
    val objectType: Int?,
    /** 页码*/
    val pageNum: Int,
    /** 页大小*/
    val pageSize: Int,

    val startPageDate: String? = null


)
