/*
 * Request body carrying a single non-null file id string.
 */
package com.obrazo.checkrules.network.body

class FileIdBody(
    val fileId: String
)
