package com.obrazo.checkrules.event

/**
 * 删除批注
 */
data class DeleteAnnotateEvent(val fileId: String, val id: Int, val noteId: String,val userId: String)
