/*
 * Request body pairing an integer type with a non-null nonce string.
 */
package com.obrazo.checkrules.network.body

class LogOffBody(
    val type :Int,
    val nonceValidate :String
)
