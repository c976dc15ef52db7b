package com.obrazo.checkrules.network.body

import com.google.gson.JsonElement

/**
 * 文档搜索结果
 */

class SearchResultBean(
    val view :Int,
    val data :JsonElement)
