package com.obrazo.checkrules.network.model

/**
 *clientDownUrl  客户端安装包下载地址
 *instruction	升级说明
 *versionCode	版本号如：100
 *versionName	版本名称如：1.2
 *whetherForceUpdate	是否强制更新
 */
class UpgradeBean(
    var versionCode: Int,
    var versionName: String,
    var instruction: String,
    var whetherForceUpdate: Int,
    var clientDownUrl: String
)
