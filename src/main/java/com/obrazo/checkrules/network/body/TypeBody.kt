/*
 * Wraps a single non-null integer type value that is fixed when the object is built.
 */
package com.obrazo.checkrules.network.body

class TypeBody(
    val type: Int
)
