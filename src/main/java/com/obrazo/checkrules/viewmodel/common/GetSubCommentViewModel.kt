/*
 * Requests one page of replies to a comment and sends PAGE_SIZE with it. Unlike
 * GetCommentViewModel.getComment, this method takes startPageDate before pageIndex, which matters
 * for positional calls.
 */
package com.obrazo.checkrules.viewmodel.common

import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.GetSubCommentListBody
import com.obrazo.checkrules.network.model.SubCommentWithRequestDate

class GetSubCommentViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<SubCommentWithRequestDate>() {

    /**
     * 获取一条评论的回复列表，第一页不传 startPageDate
     */
    fun getSubComment(commentId: String?, startPageDate: String?, pageIndex: Int) {
        request {
            apiInterface.getSubCommentList(
                GetSubCommentListBody(commentId, startPageDate, pageIndex, PAGE_SIZE)
            )
        }
    }
}
