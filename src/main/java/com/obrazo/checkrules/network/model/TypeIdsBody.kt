/*
 * Carries a list of type id strings as a single body object.
 */
package com.obrazo.checkrules.network.model

class TypeIdsBody(
    val typeIds: List<String>
)
