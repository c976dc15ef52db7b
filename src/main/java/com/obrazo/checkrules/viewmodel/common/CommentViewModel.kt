/*
 * Comments and replies share one NetworkViewModel<Any>, so a result does not say which call it
 * answers; a caller that sends both must track which one it sent.
 */
package com.obrazo.checkrules.viewmodel.common

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.CommentBody
import com.obrazo.checkrules.network.body.ReplyCommentBody

/**
 * 评论与回复评论，两者的结果都报告到同一个 products
 */
class CommentViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<Any>() {

    //评论
    fun comment(body: CommentBody) {
        request {
            apiInterface.comment(body)
        }
    }

    //回复评论或回复
    fun replyComment(body: ReplyCommentBody) {
        request {
            apiInterface.replyComment(body)
        }
    }
}
