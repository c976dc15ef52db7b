/*
 * Carries an updated comment count; the object id and type default to null.
 */
package com.obrazo.checkrules.event

class RefreshCommentCountEvent(
    val count: Int,
    val objectId: String? = null,
    val objectType: Int? = null
)
