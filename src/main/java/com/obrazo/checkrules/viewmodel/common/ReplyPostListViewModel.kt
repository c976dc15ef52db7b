/*
 * Pages through one user's reply posts. The user id, pageIndex and PAGE_SIZE go in a UserIdBody,
 * and each page returns as a list of ReplyPostBean.
 */
package com.obrazo.checkrules.viewmodel.common

import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.UserIdBody
import com.obrazo.checkrules.network.model.ReplyPostBean

class ReplyPostListViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<List<ReplyPostBean>>() {

    /**
     * 获取用户的回帖列表
     */
    fun getList(userId: String, pageIndex: Int) {
        request {
            apiInterface.getMyReplyPostList(UserIdBody(userId, pageIndex, PAGE_SIZE))
        }
    }
}
