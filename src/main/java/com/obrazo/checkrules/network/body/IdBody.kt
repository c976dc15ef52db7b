/*
 * Holds one immutable id string and nothing else.
 */
package com.obrazo.checkrules.network.body

class IdBody(val id: String)
