/*
 * Runs a suspending API call from code outside coroutines. The call runs on the IO dispatcher, and
 * its HttpResult comes back on the main dispatcher through an optional callback.
 */
package com.obrazo.checkrules.network

import com.obrazo.checkrules.network.body.RegIdBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

//Java 时使用
fun getApi(): ApiInterface = KoinJavaComponent.getKoin().get()

fun <T> request(
    callBack: HttpCallBack<HttpResult<T>>? = null,
    function: suspend () -> HttpResult<T>
) {
    GlobalScope.launch(Dispatchers.IO) {
        try {
            val result = function()
            withContext(Dispatchers.Main) { callBack?.onResult(result) }
        } catch (e: Exception) {
            e.printStackTrace()
            // An Exception from the call reaches the callback as HttpResult.error() instead of
            // propagating.
            withContext(Dispatchers.Main) { callBack?.onResult(HttpResult.error()) }
        }
    }
}

fun bindRegId(
    regId: String,
    platform: String
) {
    // No callback is passed, so the result is ignored and failures are only printed.
    request<Any> { getApi().bindRegId(RegIdBody(regId, platform)) }
}
