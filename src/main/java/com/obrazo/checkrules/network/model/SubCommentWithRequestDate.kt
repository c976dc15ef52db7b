/*
 * Pairs a page of sub-comments with the startPageDate string returned alongside them.
 */
package com.obrazo.checkrules.network.model

class SubCommentWithRequestDate(
    val startPageDate: String,
    val comments: List<CommentBean.SubComment>
)
