package com.obrazo.checkrules.network.body

/**
 * 获取自动推荐列表
 */
class GetRecommendBody(
    /** 页码*/
    val pageNum: Int,
    /** 页大小*/
    val pageSize: Int,
    /** 是否首次请求（0=否 1=是）*/
    val firstEntry: Int



)
