/*
 * Holds one reply record that combines a post's fields with a comment written under fields
 * prefixed my. It can rebuild that record on demand as a PostBean and a CommentBean.
 */
package com.obrazo.checkrules.network.model

data class ReplyPostBean(
    val attachmentKeys: List<String>,
    val attachmentTypes: String,
    val attachmentUrls: List<String>,
    val commentCreateTime: String,
    val commentId: String,
    val content: String,
    val headImage: String,
    val myContent: String,
    val myHeadImage: String,
    val myUserId: String,
    val myUserRealName: String,
    val postCreateTime: String,
    val postId: String,
    val userId: String,
    val userRealName: String
) {
    /**
     * Builds a new PostBean on every read, so changes made to one result never reach later reads.
     * It passes the fixed values 2 and 2 and nulls for the six trailing arguments this record has
     * no data for.
     */
    val postBean: PostBean
        get() = PostBean(
            attachmentKeys, attachmentTypes, attachmentUrls,
            content, postCreateTime, headImage, postId, 2, 2, userId, userRealName,
            null, null, null,
            null, null, null
        )

    /**
     * Built fresh on each read from the comment id, time and my-prefixed fields, with null as the
     * fourth argument and 0L last.
     */
    val commentBean: CommentBean
        get() = CommentBean(
            commentId,
            myContent,
            commentCreateTime,
            null,
            myHeadImage,
            myUserId,
            myUserRealName, 0L
        )
}
