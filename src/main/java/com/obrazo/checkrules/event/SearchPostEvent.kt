package com.obrazo.checkrules.event

/**
 * 搜索帖子关键字改变
 */
class SearchPostEvent(val keyword: String)
