/*
 * Models a regulation tab whose optional children list holds subcategories, each carrying a
 * mutable selection flag.
 */
package com.obrazo.checkrules.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 政策法规Bean类
 */
data class RegulationTabBean(
    val children: List<Children>?,
    val topCategory: Int,
    val name: String,
    val typeId: String
) {
    /**
     * Only Children is Parcelable; the outer tab bean is not.
     */
    @Parcelize
    data class Children(
        val hasChildren: Int,
        val topCategory: Int,
        val typeId: String,
        val typeName: String
    ) : Parcelable {
        // 选中状态不参与序列化
        var isSelected = false
    }
}
