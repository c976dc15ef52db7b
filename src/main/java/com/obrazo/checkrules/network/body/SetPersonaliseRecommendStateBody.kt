/*
 * Pairs a nullable userId with an integer isCustom; both values are fixed at construction.
 */
package com.obrazo.checkrules.network.body

class SetPersonaliseRecommendStateBody(
    val userId: String?,
    val isCustom: Int
)
