package com.obrazo.checkrules.network.model

/**
 * 心境™ 动态/法条 评论 携带请求时间
 * @property startPageDate String
 * @property totalComments Int
 * @property comments List<CommentBean>
 */
class CommentWithRequestDate(
    val startPageDate: String,
    val totalComments: Int,
    val comments: List<CommentBean>
)
