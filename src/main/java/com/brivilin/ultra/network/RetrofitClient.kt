/*
 * Declares a Koin module that builds one Retrofit instance over an OkHttp client. The client gets
 * fixed timeouts, a disk cache and the interceptors from NetworkConfig, which this module resolves
 * with get() but does not define. By default that list holds a logging interceptor that only acts
 * in debug builds. It times each call, logs the URL, headers, request body and response body, then
 * rebuilds the response with a copy of the body it read.
 */
package com.brivilin.ultra.network

import android.util.Log
import com.google.gson.Gson
import com.brivilin.ultra.Ultra
import com.brivilin.ultra.appContext
import java.io.File
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Applied in minutes to the connect, write and read timeouts, so each is one minute.
 */
private const val TIMEOUT = 1L

val networkModule = module {
    factory {
        provideDefaultCache()
    }
    // A new builder is made on each resolution, but Retrofit below is a single, so this is built
    // into a client once.
    factory {
        provideHttpClient(get(), get())
    }

    single {
        provideRetrofit(get(), get())
    }
}


fun provideRetrofit(
    networkConfig: NetworkConfig,
    okHttpClient: OkHttpClient.Builder
): Retrofit = Retrofit.Builder().apply {
    baseUrl(networkConfig.baseUrl)
    callFactory(okHttpClient.build())
    addConverterFactory(GsonConverterFactory.create(Gson()))
}.build()

/**
 * With zero idle connections allowed and a one-nanosecond keep-alive, connections are not kept for
 * reuse between calls.
 */
fun provideHttpClient(
    cache: Cache,
    networkConfig: NetworkConfig
) = OkHttpClient.Builder()
    .retryOnConnectionFailure(true)
    .connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
    .connectTimeout(TIMEOUT, TimeUnit.MINUTES)
    .writeTimeout(TIMEOUT, TimeUnit.MINUTES)
    .readTimeout(TIMEOUT, TimeUnit.MINUTES)
    .apply {
        cache(cache)
        // These are application interceptors, so they run in list order before the cache is
        // consulted.
        interceptors().addAll(networkConfig.interceptors)
    }

private fun logControl(chain: Interceptor.Chain): Response {
    if (!Ultra.isDebug) {
        return chain.proceed(chain.request())
    }
    // Elapsed nanoseconds are divided by 1e6 for milliseconds, so 2,500,000 ns logs as 2.5ms.
    val t1 = System.nanoTime()
    val request = chain.request()
    val response = chain.proceed(request)


    val t2 = System.nanoTime()
    try {
        Log.w(
            Ultra.TAG, String.format(
                Locale.getDefault(),
                "Received response for %s in %.1fms%n%s%s",
                response.request.url,
                (t2 - t1) / 1e6,
                request.headers, getParamsString(request)
            )
        )
    } catch (e: NullPointerException) {
        e.printStackTrace()
    }
    // string() reads the whole body into memory and closes it.
    val body = response.body!!.string()
    Log.w(
        Ultra.TAG, "response body:$body"
    )
    // The body has been consumed, so the response is rebuilt with a fresh copy of it
    return response.newBuilder()
        .body(ResponseBody.create(response.body!!.contentType(), body))
        .build()
}

// Request bodies of OSS and upload calls are not logged
private fun getParamsString(request: Request): String {
    return if (request.url.toString().contains("oss") || request.url.toString().contains("upload")) {
        ""
    } else {
        // A request without a body, such as a GET, has no parameters to log.
        val body = request.body ?: return ""
        val buffer = Buffer()
        body.writeTo(buffer)
        val charset: Charset = Charset.forName("UTF-8")

        val contentType = body.contentType()

        // The content type's charset is used if it has one, otherwise UTF-8, so text/plain without
        // a charset reads as UTF-8.
        buffer.readString(if (contentType != null) contentType.charset(charset)!! else charset)
    }
}

fun provideDefaultCache(): Cache? {
    val cacheDir = File(appContext.cacheDir.absolutePath, "/okhttp/")
    // mkdirs() returns false for a directory that already exists, so isDirectory covers that case.
    if (cacheDir.mkdirs() || cacheDir.isDirectory) {
        // 1024 * 1024 * 10 is 10,485,760 bytes.
        return Cache(cacheDir, 1024L * 1024 * 10)
    }
    return null
}


fun provideLogControlInterceptor(): Interceptor {
    return Interceptor { chain ->
        logControl(chain)
    }
}
