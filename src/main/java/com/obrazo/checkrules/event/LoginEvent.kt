package com.obrazo.checkrules.event

/**
 * 登录事件
 */
class LoginEvent
