/*
 * Bundles three non-null id strings with two integer codes, objectType and type, all read-only.
 */
package com.obrazo.checkrules.network.body

class ThumbUpBody(
    val userId: String,
    val beingUserId: String,
    val objectId: String,
    val objectType: Int,
    val type: Int
)
