package com.obrazo.checkrules.network.body

/**
 * Pages the results of one reminderType, 20 per page by default.
 */
class ReminderTypeBody(
    val reminderType: Int,
    val pageNum: Int,
    val pageSize: Int = 20
)
