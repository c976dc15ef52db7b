/*
 * Verifies a user's identity by password or by verification code through one private helper, and
 * publishes a String result through the inherited request helper.
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.VerifyIdentityBody

class VerifyIdentityViewModel(private val apiInterface: ApiInterface) :
    NetworkViewModel<String>() {

    /**
     * The type selects the method: 2 goes with a password and 1 with a code, and the credential
     * not given stays null in the body.
     */
    private fun verify(
        type: Int,
        phoneNumber: String,
        password: String? = null,
        verificationCode: String? = null
    ) {
        request {
            apiInterface.verifyIdentity(
                VerifyIdentityBody(
                    type,
                    phoneNumber,
                    password,
                    verificationCode
                )
            )
        }
    }


    fun verifyByPassword(phoneNumber: String, password: String) {
        verify(2, phoneNumber, password = password)
    }

    fun verifyByCode(phoneNumber: String, code: String) {
        verify(1, phoneNumber, verificationCode = code)
    }

}
