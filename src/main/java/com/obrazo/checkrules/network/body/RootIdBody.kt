/*
 * Request body carrying a single non-null rootId string value.
 */
package com.obrazo.checkrules.network.body

class RootIdBody(
    val rootId: String
)
