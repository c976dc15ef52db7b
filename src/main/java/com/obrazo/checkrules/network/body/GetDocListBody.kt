package com.obrazo.checkrules.network.body

/**
 * 获取规定列表
 */
class GetDocListBody(
    /** 页码*/
    val pageNum: Int,
    /** 页大小*/
    val pageSize: Int,
    /**  类型ID*/
    val typeId: String,
    /** 固定类型（1=基本制度 2=个人手册 3=常见流程 4=风险管理）
     * 常用API使用 5=常用api*/
    val fixType: Int,
    /** 排序方式（1=升序 2=降序 3=默认）*/
    val sortType: Int?



)
