/*
 * Request body pairing the old and new phone numbers with a verification code and nonce.
 */
package com.obrazo.checkrules.network.body

class BindNewPhoneBody(
    /** 类型*/
    val type: Int,
    /** 已废弃的手机号*/
    val usedNumberPhone: String,
    /**新的手机号 */
    val newNumberPhone: String,
    /** 验证码*/
    val verificationCode: String,
    /**随机数*/
    val nonceValidate: String
)
