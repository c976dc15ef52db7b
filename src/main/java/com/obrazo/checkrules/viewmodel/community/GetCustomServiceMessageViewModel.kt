/*
 * Requests one page of CustomServiceMessageBean items for a caller-given user id via request.
 */
package com.obrazo.checkrules.viewmodel.community

import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.GetCustomServiceBody
import com.obrazo.checkrules.network.model.CustomServiceMessageBean

/**
 * 功能描述：获取客服消息列表
 */
class GetCustomServiceMessageViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<List<CustomServiceMessageBean>>() {

    fun getList(userId: String, pageIndex: Int) {
        request {
            // The user id comes from the caller, not App.userId, so nothing here asserts non-null;
            // page size stays PAGE_SIZE.
            apiInterface.getCustomServiceMessage(GetCustomServiceBody(userId,pageIndex,PAGE_SIZE))
        }
    }
}
