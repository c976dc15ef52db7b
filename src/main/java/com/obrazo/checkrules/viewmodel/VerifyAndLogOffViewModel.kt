/*
 * Closes an account in two steps inside one request call: it verifies identity by password or
 * verification code, then logs off using the data the verification returned.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.HttpResult
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.LogOffBody
import com.obrazo.checkrules.network.body.VerifyIdentityBody

class VerifyAndLogOffViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<Any>() {

    private fun verifyAndLogOff(
        type: Int,
        phoneNumber: String,
        password: String? = null,
        verificationCode: String? = null
    ) {
        request {
            // Verify identity first, then log off using the data returned by the verification.
            // A failed verification is handed back, so logOffAccount is then never called.
            val verified = apiInterface.verifyIdentity(
                VerifyIdentityBody(
                    type,
                    phoneNumber,
                    password,
                    verificationCode
                )
            )
            // Only null data stops the chain; respondCode is not checked here, so a response that
            // carries data goes on to log off whatever its code.
            val data = verified.data ?: return@request HttpResult(verified.respondCode, verified.msg, null)
            // The log-off type is one above the verification type: code verification (1) logs off
            // with 2, and password verification (2) logs off with 3.
            apiInterface.logOffAccount(LogOffBody(type + 1, data))
        }
    }


    fun verifyByPassword(phoneNumber: String, password: String) {
        verifyAndLogOff(2, phoneNumber, password = password)
    }

    fun verifyByCode(phoneNumber: String, code: String) {
        verifyAndLogOff(1, phoneNumber, verificationCode = code)
    }

}
