/*
 * Carries one customer-service message's text, time and sender identity.
 */
package com.obrazo.checkrules.network.model

data class CustomServiceBean(
    val content: String,
    val time: String,
    val userId: String,
    val userRealName: String
)
