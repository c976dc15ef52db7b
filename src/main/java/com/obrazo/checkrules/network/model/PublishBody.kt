/*
 * Carries a post's text, with optional attachment keys and type, for publishing.
 */
package com.obrazo.checkrules.network.model

class PublishBody(
    val content: String,
    val attachmentKeys: String? = null,
    val attachmentTypes: Int? = null
)
