package com.obrazo.checkrules.event

/**
 * 未读消息数变化；type "1" 为客服消息
 */
class RefreshUnreadCountEvent(val type: String)
