package com.obrazo.checkrules.network.body

/**
 * 获取规定列表
 */
class GetRegulationBody(
    /** 类型id*/
    val typeId: String,
    /** 检索顺序（1=时间降序 2=时间升序，都为空时默认降序)*/
    val searchOrder: Int,
    /**  页码*/
    val pageNum: Int,
    /**  页大小*/
    val pageSize: Int,

    /**  通知类型*/
    val notificationType: Int? = null


)
