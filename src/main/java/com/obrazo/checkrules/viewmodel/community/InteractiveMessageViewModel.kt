/*
 * Two paged queries share one result type, List<InteractiveMessageBean>, and the inherited request
 * block.
 */
package com.obrazo.checkrules.viewmodel.community

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.PagingBody
import com.obrazo.checkrules.network.body.ReminderTypeBody
import com.obrazo.checkrules.network.model.InteractiveMessageBean

/**
 * 功能描述：加载互动通知列表
 */
class InteractiveMessageViewModel (private val apiInterface: ApiInterface) : NetworkViewModel<List<InteractiveMessageBean>>() {
    //获取列表
    fun getList(reminderType: Int, pageIndex: Int) {
        request {
            // No page size is sent; reminderType passes through unchanged.
            apiInterface.getInteractiveMessage(ReminderTypeBody(reminderType, pageIndex))
        }
    }


    //获取客服消息列表
    fun getCustomServiceList( pageIndex: Int) {
        request {
            // PagingBody carries only the page index, no user id or page size.
            apiInterface.getCustomServiceMessage(PagingBody( pageIndex))
        }
    }
}
