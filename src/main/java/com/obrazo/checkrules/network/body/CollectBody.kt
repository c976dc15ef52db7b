package com.obrazo.checkrules.network.body

/**
 * 收藏
 */
class CollectBody(
    /** 类型（1=通知收藏 2=规章收藏）*/
    val type: Int,

    /** 文件 ID*/
    val fileId: String?,
    /** 通知id类型是信息类型时为空*/
    val id: String,
    /** 是否文章  1=文章 不传 = 文件  type为1时可以传  */
    val objectType: Int? = null
)
