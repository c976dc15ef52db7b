package com.obrazo.checkrules.network.model

/**
 * 惊喜™ 盲盒 开启记录 bean
 * @property reward List<Reward>
 * @property totalAmount String
 * @constructor
 */
data class BlindBoxRecordBean(
    val reward: List<Reward>,
    val totalAmount: String
) {
    /**
     * Amounts and times stay as strings, exactly as they were received.
     */
    data class Reward(
        val amount: String,
        val createTime: String,
        val itemName: String,
        val recieved: Boolean
    )
}
