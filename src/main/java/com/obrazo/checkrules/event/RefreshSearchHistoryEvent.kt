package com.obrazo.checkrules.event

/**
 * 刷新搜索历史队列
 */
class RefreshSearchHistoryEvent
