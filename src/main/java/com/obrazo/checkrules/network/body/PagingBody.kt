/*
 * Generic paging request whose pageSize defaults to the shared PAGE_SIZE constant.
 */
package com.obrazo.checkrules.network.body

import com.obrazo.checkrules.PAGE_SIZE

class PagingBody(
    val pageNum: Int,
    val pageSize: Int = PAGE_SIZE
)
