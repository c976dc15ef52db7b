package com.obrazo.checkrules.event

/**
 * 帖子删除成功
 */
class DeletePostSuccessEvent(val id: String)
