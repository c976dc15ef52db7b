/*
 * Holds one annotation record that links note text and content to a file and a user.
 */
package com.obrazo.checkrules.network.model

data class MyAnnotateBean(
    val content: String,
    val createTime: String,
    val fileId: String,
    val id: Int,
    val name: String,
    val noteId: String,
    val noteText: String,
    val userId: String
)
