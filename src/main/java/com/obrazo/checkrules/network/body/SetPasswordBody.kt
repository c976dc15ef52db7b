/*
 * Holds two non-null, read-only strings, nonceValidate and password, both fixed at construction.
 */
package com.obrazo.checkrules.network.body

class SetPasswordBody(
    val nonceValidate: String,
    val password: String
)
