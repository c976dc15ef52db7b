package com.obrazo.checkrules.event

/**
 * 用户信息变更
 */
class UserInfoChangedEvent
