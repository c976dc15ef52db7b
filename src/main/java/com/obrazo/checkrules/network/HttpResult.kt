/*
 * Envelope for every server reply. Gson fills the code, message and payload from retCode, retMsg
 * and retData, and isOk treats only "0000" as success. The companion builds a local success or a
 * "0001" failure.
 */
package com.obrazo.checkrules.network

import com.google.gson.annotations.SerializedName
import com.obrazo.checkrules.R
import com.brivilin.ultra.appContext

@Suppress("UNUSED")
class HttpResult<T>(respondCode: String, msg: String?, data: T?) {
    @SerializedName("retCode")
    var respondCode: String = respondCode
    @SerializedName("retMsg")
    var msg: String? = msg
    @SerializedName("retData")
    var data: T? = data
    var tag: Any? = null

    val isOk: Boolean get() = respondCode == "0000"

    override fun toString(): String {
        return "HttpResult{" +
            "msg='" + msg + '\'' +
            ", data=" + data +
            ", respondCode='" + respondCode + '\'' +
            ", tag='" + tag + '\'' +
            '}'
    }

    companion object {
        fun <T> new(data: T?): HttpResult<T> {
            return HttpResult("0000", null, data)
        }

        /**
         * The default message is read from string resources on each call, so appContext must be
         * available before error() is called without an argument.
         */
        fun <T> error(errorMsg: String? = appContext.getString(R.string.net_error)): HttpResult<T> {
            return HttpResult("0001", errorMsg, null)
        }
    }
}
