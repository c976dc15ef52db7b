package com.obrazo.checkrules.network.body

/**
 * Generic page request; pageSize defaults to 20 when omitted.
 */
class PagingBody(
    val pageNum: Int,
    val pageSize: Int = 20
)
