/*
 * Holds an id and a name with value equality; the secondary constructor copies a pair's first into
 * id and its second into name.
 */
package com.obrazo.checkrules.network.model

/**
 * A root classification shown as one tab of a classification library, made from a RootId pair
 * (id sent to the server, name shown).
 */
data class MainClassification(val id: String, val name: String) {
    constructor(root: Pair<String, String>) : this(root.first, root.second)
}
