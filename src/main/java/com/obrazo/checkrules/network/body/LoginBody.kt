/*
 * Login request with phone number and method, where password and verification code are nullable.
 */
package com.obrazo.checkrules.network.body

class LoginBody(
    val phoneNumber :String,
    val loginMethod :Int,
    val password: String?,
    val verificationCode :String?
)
