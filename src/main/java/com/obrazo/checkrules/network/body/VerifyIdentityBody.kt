/*
 * Holds an integer type and a required phoneNumber; password and verificationCode are nullable, so
 * either may be null.
 */
package com.obrazo.checkrules.network.body

class VerifyIdentityBody(
    val type: Int,
    val phoneNumber: String,
    val password: String?,
    val verificationCode: String?
)
