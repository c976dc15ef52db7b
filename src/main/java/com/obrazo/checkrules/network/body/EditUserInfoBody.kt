package com.obrazo.checkrules.network.body

/**
 * 修改用户信息
 */
 class EditUserInfoBody(
     /**  用户头像（文件Id）*/
     var headImage: String?=null,
     /**  用户真实姓名*/
     val userRealName: String?=null,
     /**  open_id*/
     val openId: String?=null,
     /** 联系地址*/
     val contactAddress: String?=null,
     /**  行业*/
     val industry: String?=null
)
