/*
 * Carries one interaction message on a post: who commented, what they wrote, when, plus an unread
 * count and reminder type.
 */
package com.obrazo.checkrules.network.model

/**
 * As a data class, equals and hashCode use all eight fields, including the mutable ones, so
 * changing them changes its hash.
 */
data class InteractiveMessageBean(//评论时间
                                   val commentTime: String,
                                   //评论内容
                                   val content: String,
                                   //用户头像
                                   val headImage: String,
                                   //用户ID
                                   val userId: String,
                                   //用户名
                                   val userRealName: String,
                                   //未读消息数
                                   var unreadMessage: Int,
                                   //帖子id
                                   var postId: String,
                                  //提醒类型
                                   var reminderType: Int,)
