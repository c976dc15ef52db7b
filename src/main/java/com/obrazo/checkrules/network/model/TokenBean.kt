/*
 * Holds four mutable string properties, timestamp, imei, nonce and token, all starting null.
 */
package com.obrazo.checkrules.network.model

class TokenBean {
    var timestamp: String? = null
    var imei: String? = null
    var nonce: String? = null
    var token: String? = null
}
