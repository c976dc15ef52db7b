/*
 * Both public methods send a ResetPasswordBody through one private helper that wraps resetPassword
 * in the inherited request block. They differ only in the type number and which optional proof
 * they fill.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.ResetPasswordBody

class ResetPasswordViewModel(private val apiInterface: ApiInterface): NetworkViewModel<Any>() {

    private fun reset(
        type: Int,
        newPassword: String,
        phoneNumber: String,
        verificationCode: String?,
        nonceValidate: String?
    ) {
        request {
            apiInterface.resetPassword(
                ResetPasswordBody(type, newPassword, phoneNumber, verificationCode, nonceValidate)
            )
        }
    }

    /**
     * Sends type 2 with the verification code and leaves nonceValidate null.
     */
    fun reset(
        newPassword: String,
        phoneNumber: String,
        verificationCode: String
    ) = reset(2, newPassword, phoneNumber, verificationCode, null)

    /**
     * Sends type 1 with nonceValidate and leaves the verification code null.
     */
    fun change(
        newPassword: String,
        phoneNumber: String,
        nonceValidate: String
    ) = reset(1, newPassword, phoneNumber, null, nonceValidate)
}
