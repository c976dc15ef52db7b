/*
 * Holds the user data returned by login, with several flags and identity kept as Ints.
 */
package com.obrazo.checkrules.network.model

data class LoginBean(
    val userId: String, // 用户ID
    val phoneNumber: String, // 手机号码
    val userNickName: String,
    val isAutoRegister: Int,
    val isPassword: Int,// 是否设置密码
    val nonceValidate: String,
    val identity:Int,//用户身份
)
