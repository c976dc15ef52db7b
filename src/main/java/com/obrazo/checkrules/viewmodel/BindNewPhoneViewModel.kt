/*
 * Sends a phone-rebinding request built from the old number, the new number, the verification code
 * and the nonce through NetworkViewModel.request. The response is untyped (Any).
 */
package com.obrazo.checkrules.viewmodel

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.NetworkViewModel
import com.obrazo.checkrules.network.body.BindNewPhoneBody

class BindNewPhoneViewModel(private val apiInterface: ApiInterface) : NetworkViewModel<Any>() {
  // 绑定新手机号
  fun bindNewPhone(
      type: Int,
      usedNumberPhone: String,
      newNumberPhone: String,
      verificationCode: String,
      nonceValidate: String,
  ) {
    request {
      apiInterface.bindNewPhone(
          BindNewPhoneBody(type, usedNumberPhone, newNumberPhone, verificationCode, nonceValidate)
      )
    }
  }
}
