/*
 * Paging request filtered by reminderType, with pageSize falling back to PAGE_SIZE.
 */
package com.obrazo.checkrules.network.body

import com.obrazo.checkrules.PAGE_SIZE

class ReminderTypeBody(
    val reminderType: Int,
    val pageNum: Int,
    val pageSize: Int = PAGE_SIZE
)
