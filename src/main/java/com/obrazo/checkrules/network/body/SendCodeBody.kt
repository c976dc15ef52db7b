package com.obrazo.checkrules.network.body

/**
 * 发送验证码
 */
class SendCodeBody(
    /** 电话号码*/
    val phoneNumber: String,
    /** 文本（1=新闻评论 2=法律法规评论 3=注册 4=登录 5=忘记密码 6=检验原手机号码（保险） 7=检验新手机号码（保险）8=注销账号）*/
    val type: Int
)
