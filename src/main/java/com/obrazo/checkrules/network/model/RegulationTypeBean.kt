/*
 * Models a regulation root type with a mutable, reassignable list of second-level types.
 */
package com.obrazo.checkrules.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 政策法规类型的Bean类
 */
data class RegulationTypeBean(
    val rootId: String,
    val rootName: String,
    var secondLevel: MutableList<SecondLevel>
) {
    /**
     * Only SecondLevel is Parcelable, so entries can be passed on their own.
     */
    @Parcelize
    data class SecondLevel(
        val parentId: String,
        val parentName: String
    ) : Parcelable
}
