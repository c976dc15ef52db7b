/*
 * A plain holder of thirteen mutable properties with no logic of its own; every one starts null
 * except the int version, which starts at 0.
 */
package com.obrazo.checkrules.network.model

/**
 * The caller's device and identity, sent as JSON in the "header" request header and signed there.
 */
class HeaderBean {
    var terminalType: String? = null
    var accessKey: String? = null
    var systemVersion: String? = null
    var version: Int = 0
    var appVersion: String? = null
    var timestamp: String? = null
    var imei: String? = null
    var userId: String? = null
    var phoneNumber: String? = null
    var token: String? = null
    var nonce: String? = null
    var phoneModel: String? = null
    var sign: String? = null
}
