/*
 * Callback with one method that receives a finished result of type T.
 */
package com.obrazo.checkrules.network

interface HttpCallBack<T> {
    fun onResult(result: T)
}
