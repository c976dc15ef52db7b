/*
 * Paging search request with nullable text and pageSize defaulting to PAGE_SIZE.
 */
package com.obrazo.checkrules.network.body

import com.obrazo.checkrules.PAGE_SIZE

class SearchBody(
    /** 检索关键字*/
    val text: String?,
    /** 页码*/
    val pageNum: Int,
    /** 页大小*/
    val pageSize: Int=PAGE_SIZE,
)
