/*
 * Requests one page of comments for an object. It sends objectId and objectType as given, nulls
 * included, along with pageIndex, the app-wide PAGE_SIZE and startPageDate; observers receive the
 * page as a CommentWithRequestDate.
 */
package com.obrazo.checkrules.viewmodel.common

import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.GetCommentListBody
import com.obrazo.checkrules.network.model.CommentWithRequestDate

class GetCommentViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<CommentWithRequestDate>() {

    /**
     * 获取评论列表，第一页不传 startPageDate
     */
    fun getComment(objectId: String?, objectType: Int?, pageIndex: Int, startPageDate: String?) {
        request {
            apiInterface.getCommentList(
                GetCommentListBody(objectId, objectType, pageIndex, PAGE_SIZE, startPageDate)
            )
        }
    }
}
