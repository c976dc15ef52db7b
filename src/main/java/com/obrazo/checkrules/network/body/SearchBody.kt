package com.obrazo.checkrules.network.body

/**
 * text may be null; pageSize defaults to 20.
 */
class SearchBody(
    /** 检索关键字*/
    val text: String?,
    /** 页码*/
    val pageNum: Int,
    /** 页大小*/
    val pageSize: Int=20,
)
