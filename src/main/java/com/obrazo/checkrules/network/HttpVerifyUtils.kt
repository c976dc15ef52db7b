/*
 * Builds the header values and parameter signatures for network requests. createHeader calls
 * createToken once, so the header's timestamp, nonce, device id and token all come from the same
 * moment and match. Both createToken and createSign hash through Security.calculateMD5 and
 * lower-case the result.
 */
package com.obrazo.checkrules.network

import android.text.TextUtils

import com.obrazo.checkrules.App
import com.obrazo.checkrules.TERMINAL_ANDROID
import com.obrazo.checkrules.network.model.HeaderBean
import com.obrazo.checkrules.network.model.TokenBean
import com.brivilin.ultra.appContext
import com.brivilin.ultra.versionCode
import com.brivilin.ultra.versionName
import com.brivilin.ultra.utils.DeviceUtils
import com.brivilin.ultra.utils.Security

import java.security.SecureRandom
import java.util.SortedMap

object HttpVerifyUtils {

    fun createHeader(): HeaderBean {
        val tokenBean = createToken()
        return HeaderBean().apply {
            terminalType = TERMINAL_ANDROID
            accessKey = "YOUR_ACCESS_KEY"
            systemVersion = android.os.Build.VERSION.RELEASE
            version = versionCode
            appVersion = versionName
            timestamp = tokenBean.timestamp
            imei = tokenBean.imei
            userId = App.userId
            phoneNumber = App.userPhone
            token = tokenBean.token
            nonce = tokenBean.nonce
            phoneModel = DeviceUtils.getDeviceManufacturer() + "|" + android.os.Build.MODEL
        }
    }

    // Token is the lower-case MD5 of the caller identity, the timestamp and the shared secret
    private fun createToken(): TokenBean {
        return TokenBean().apply {
            timestamp = "" + System.currentTimeMillis()
            imei = DeviceUtils.getDeviceIMEI(appContext)
            // The nonce is the timestamp string followed by a draw from 0 to 98, so it always
            // starts with the timestamp; a timestamp T and a draw of 42 give T followed by "42".
            nonce = timestamp + (SecureRandom().nextInt(99))
            val tokenStringBuilder = StringBuilder()
            // Logged-in callers are identified by phone and user id, all others by device id and
            // nonce; each part ends in "&".
            if (App.isLogin) {
                tokenStringBuilder.append(App.userPhone + "&")
                tokenStringBuilder.append(App.userId + "&")
            } else {
               tokenStringBuilder.append(imei + "&")
                tokenStringBuilder.append(nonce + "&")
            }
            tokenStringBuilder.append(timestamp + "&")
            tokenStringBuilder.append("YOUR_SECRET_KEY")
            token = Security.calculateMD5(tokenStringBuilder.toString()).toLowerCase()
        }
    }


    /**
     * Entries are joined in key order as key=value, skipping empty values and the keys "sign" and
     * "key". For example, {a=1, b=, c=3, sign=x} is hashed as "a=1&c=3".
     */
    fun createSign(parameters: SortedMap<String, String>): String {
        val sb = StringBuffer()
        for ((key, value) in parameters) {
            if (!TextUtils.isEmpty(value) && "sign" != key && "key" != key) {
                sb.append("$key=$value&")
            }
        }
        var temp = sb.toString()
        // This guard keeps substring from getting an end index of -1 when every entry was skipped.
        if (temp.isNotEmpty()) {
            temp = temp.substring(0, sb.toString().length - 1)
        }
        return Security.calculateMD5(temp).toLowerCase()
    }

}
