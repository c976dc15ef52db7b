/*
 * Carries a list of book reward records together with their overall count.
 */
package com.obrazo.checkrules.network.model

data class GetBookRecordBean(
    val reward: List<Reward>,
    val totalNum: Long
) {
    data class Reward(
        val bookName: String,
        val bookNum: String,
        val createTime: String,
        val recieved: Boolean
    )
}
