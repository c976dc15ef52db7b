/*
 * Holds a required userId; pageNum and pageSize default to null, so callers may pass userId alone.
 */
package com.obrazo.checkrules.network.body

class UserIdBody(
    val userId: String,
    val pageNum: Int? = null,
    val pageSize: Int? = null
)
