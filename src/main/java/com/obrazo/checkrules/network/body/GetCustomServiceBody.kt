package com.obrazo.checkrules.network.body

/**
 * 获取我的消息列表
 */
class GetCustomServiceBody(
    /** 用户id*/
    val receiveUserId: String,

    /** 页码*/
    val pageNum: Int,

    /** 页大小*/
    val pageSize: Int



)
