/*
 * Models a three-level tree of named, id-keyed nodes: top entries hold Children, whose entries
 * hold SubChildren leaves.
 */
package com.obrazo.checkrules.network.model

data class CatalogBean(
    val children: List<Children>,
    val id: String,
    val name: String
) {
    data class Children(
        val children: List<SubChildren>,
        val id: String,
        val name: String
    )

    data class SubChildren(
        val id: String,
        val name: String
    )
}
