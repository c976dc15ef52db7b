/*
 * Paging request body where pageSize defaults to PAGE_SIZE and objectType defaults to 2.
 */
package com.obrazo.checkrules.network.body

import com.obrazo.checkrules.PAGE_SIZE

class GetCollectPostBody(
    val pageNum: Int,
    val pageSize: Int = PAGE_SIZE,
    val objectType: Int = 2
)
