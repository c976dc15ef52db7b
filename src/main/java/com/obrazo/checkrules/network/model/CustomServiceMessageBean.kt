package com.obrazo.checkrules.network.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obrazo.checkrules.App

data class CustomServiceMessageBean(
    val content: String,
    val headImage: String,
    val userId: String,
    val userRealName: String,
    val createTime: String
): MultiItemEntity {
    // 1 for messages sent by the logged-in user, 0 for everyone else
    override val itemType: Int
        get() {
            // Computed on every read, so it follows changes to App.userId; a null App.userId
            // always gives 0.
            return App.userId.let { if (it != null && it == userId) 1 else 0 }
        }
}
