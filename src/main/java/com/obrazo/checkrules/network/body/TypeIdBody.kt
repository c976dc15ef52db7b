/*
 * Wraps one non-null typeId string that is fixed when the object is built.
 */
package com.obrazo.checkrules.network.body

class TypeIdBody(
    val typeId: String
)
