/*
 * getCount starts a request for the unread total. CommunityFragment reads the result from the
 * activity-scoped instance.
 */
package com.obrazo.checkrules.viewmodel.common

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel

/**
 * 未读消息总数（互动消息与客服消息）
 */
class UnreadMessageViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<Int>() {

    fun getCount() {
        request { apiInterface.getUnreadMessageCount() }
    }
}
