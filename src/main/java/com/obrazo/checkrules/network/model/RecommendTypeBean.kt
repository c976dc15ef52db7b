package com.obrazo.checkrules.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 推荐的领域Bean类
 */
@Parcelize
data class RecommendTypeBean(
    val typeId: String,
    val typeName: String
) : Parcelable
