/*
 * Carries an object's new collect state to subscribers; the object type defaults to null.
 */
package com.obrazo.checkrules.event

class OnCollectChangedEvent(
    val objectId: String?,
    val isCollect: Int?,
    val objectType: Int? = null
)
