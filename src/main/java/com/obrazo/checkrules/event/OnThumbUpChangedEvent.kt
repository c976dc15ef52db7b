/*
 * Carries an object's new thumb-up state to subscribers; the object type defaults to null.
 */
package com.obrazo.checkrules.event

class OnThumbUpChangedEvent(
    val objectId: String?,
    val isThumbUp: Int?,
    val objectType: Int? = null
)
