/*
 * Holds the base URL and interceptors used to build the HTTP client.
 */
package com.brivilin.ultra.network

import okhttp3.Interceptor

class NetworkConfig(
    var baseUrl: String,
    val interceptors: List<Interceptor> = mutableListOf(provideLogControlInterceptor())
)
