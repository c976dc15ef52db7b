package com.obrazo.checkrules.event

/**
 * 退出登录事件
 */
class LogoutEvent
