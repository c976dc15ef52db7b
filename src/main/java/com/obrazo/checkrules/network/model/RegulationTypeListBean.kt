/*
 * Holds one regulation list section: its type, its documents, and its sort, page, no-more and
 * expand state, all kept in mutable fields.
 */
package com.obrazo.checkrules.network.model

/**
 * 政策法规基础访问列表的Bean类
 */
class RegulationTypeListBean(
    val typeIds: String,
    val typeName: String,
    val notificationType: Int,
    val notificationTypeName: String,
    var documents: MutableList<DocumentBean>?,
    // 筛选信息
    // 排序规则
    var sortType: Int = 1,
    // 页数
    var pageIndex: Int = 1,
    // 是否显示"没有更多"
    var noMore: Boolean = false,
    // 是否展开了按钮筛选
    var isExpand: Boolean = false
) {
    /**
     * 将Bean类的默认值设置为最初的
     */
    fun setupDefaultValue() {
        // Resets only sort and page to their constructor defaults; documents, noMore and isExpand
        // are left as they are.
        sortType = 1
        pageIndex = 1
    }
}
