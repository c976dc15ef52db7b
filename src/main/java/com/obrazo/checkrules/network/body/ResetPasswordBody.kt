/*
 * Password reset request in which only type and newPassword are non-null.
 */
package com.obrazo.checkrules.network.body

class ResetPasswordBody(
    val type: Int,
    val newPassword: String,
    val phoneNumber: String?,
    val verificationCode: String?,
    val nonceValidate: String?
)
