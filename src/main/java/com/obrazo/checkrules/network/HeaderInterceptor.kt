/*
 * Signs each outgoing request before passing it on. It signs a sorted map made of a fresh header's
 * JSON and the last URL segment joined to the body text, stores the signature in the header, and
 * sends the header as JSON in the "header" HTTP header.
 */
package com.obrazo.checkrules.network

import com.google.gson.Gson
import com.obrazo.checkrules.network.model.HeaderBean

import java.io.IOException
import java.nio.charset.Charset
import java.util.TreeMap

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val oldUrl = oldRequest.url.toUrl().toString()
        // Keeps only the text after the last slash; a call to auth/login gives login.
        val urlParams = oldUrl.substring(oldUrl.lastIndexOf("/") + 1)
        val json = getParamsString(oldRequest)
        // TreeMap iterates keys in sorted order, so header always comes before req.
        val map = TreeMap<String, String>()
        val header: HeaderBean = HttpVerifyUtils.createHeader()
        // This JSON is produced before sign is set, so the signed text is the header without its
        // signature. The second toJson below includes the signature.
        map["header"] = Gson().toJson(header)
        map["req"] = urlParams + json
        header.sign = HttpVerifyUtils.createSign(map)
        val requestBuilder = oldRequest.newBuilder()
        val headerStr = Gson().toJson(header)
        val newRequest = requestBuilder.header("header", headerStr)
            .method(oldRequest.method, oldRequest.body)
            .build()
        return chain.proceed(newRequest)
    }

    // Upload and OCR requests are signed without their body
    private fun getParamsString(request: Request): String {
        return if (!request.url.toString().contains("uploadOssFile")
                && !request.url.toString().contains("ocr")) {
            // Every request that is not excluded must carry a body, because a null body throws
            // here.
            val body = request.body!!
            val buffer = Buffer()
            body.writeTo(buffer)
            // Falls back to UTF-8 when the content type names no charset.
            var charset = Charset.forName("UTF-8")
            val contentType = body.contentType()
            if (contentType != null) {
                charset = contentType.charset(charset)
            }
            buffer.readString(charset)
        } else {
            ""
        }
    }
}
