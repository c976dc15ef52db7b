package com.obrazo.checkrules.network.model

/**
 * One uploaded file: the key it is stored under, and the content scan's verdict ("pass" when
 * accepted).
 */
data class UploadFileBean(
    val fileKey: String?,
    val scanResult: String?
)
