/*
 * Paging request for the replies under one comment, with a nullable startPageDate.
 */
package com.obrazo.checkrules.network.body

class GetSubCommentListBody(
    /** 一级评论id*/
    val commentId: String?,

    /** 查询第一页时为空*/
    val startPageDate : String?,

    /** 页码*/
    val pageNum: Int,

    /** 页大小*/
    val pageSize: Int


)
