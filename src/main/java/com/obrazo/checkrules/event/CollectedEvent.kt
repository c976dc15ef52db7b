package com.obrazo.checkrules.event

/**
 * 收藏
 */
class CollectedEvent(val fileId: String,val isCollect: Int)
