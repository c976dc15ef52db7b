package com.obrazo.checkrules.event

/**
 * 更新批注
 */
class AnnotateUpdateEvent (val fileId: String)
