/*
 * Holds a record of fourteen read-only fields; only effectTime, issueSign, issueTime and
 * revisionTime may be null.
 */
package com.obrazo.checkrules.network.body

/**
 * As a data class it gets value-based equals, hashCode, copy and toString over all fourteen
 * constructor fields.
 */
data class SpecialSearchResultBean(
    val departmentName: String,
    val effectTime: String?,
    val fileId: String,
    val fileName: String,
    val fileNameInitials: String,
    val fileNameSpell: String,
    val fileType: String,
    val htmlAddress: String,
    val id: Int,
    val issueSign: String?,
    val issueTime: String?,
    val legalEffect: String,
    val revisionTime: String?,
    val typeId: String
)
