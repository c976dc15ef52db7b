package com.obrazo.checkrules.network.body

/**
 * 推送设备id
 */
class RegIdBody(
    /** 推送设备id*/
    val regId: String,
    /** 厂商名称：  小米 oppo HUAWEI  vivo  极光*/
    val vendor: String

)
