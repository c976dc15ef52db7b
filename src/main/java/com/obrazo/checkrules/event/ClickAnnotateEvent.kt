package com.obrazo.checkrules.event

/**
 * 点击批注
 */
class ClickAnnotateEvent (val fileId: String, val noteId: String)
