package com.obrazo.checkrules.network.body

/**
 * Only pageNum is required; pages default to 20 items with objectType 2.
 */
class GetCollectPostBody(
    val pageNum: Int,
    val pageSize: Int = 20,
    val objectType: Int = 2
)
