/*
 * Groups a user id, an object id, and integer status and type codes.
 */
package com.obrazo.checkrules.network.model

class StateBean(
    val userId: String,
    val objectId: String,
    val status: Int,
    val objectType: Int
)
