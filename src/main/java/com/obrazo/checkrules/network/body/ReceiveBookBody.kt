package com.obrazo.checkrules.network.body

/**
 * wechatId is the only optional field and defaults to null.
 */
class ReceiveBookBody(
    /** 用户ID*/
    val userId: String,
    /** 书籍ID*/
    val bookId: String,
    /** 联系姓名*/
    val contactName: String,
    /** 联系电话*/
    val phoneNumber: String,
    /**  联系地址（寄给谁 寄到哪里）*/
    val address: String,
    /** 微信号*/
    val wechatId: String? = null
)
