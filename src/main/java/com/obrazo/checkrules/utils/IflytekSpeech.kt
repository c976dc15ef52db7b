/*
 * Wraps the iFlytek speech SDK. initSDK creates its utility from the app id, and
 * parseRecognizeResult turns one dictation result's JSON into plain text.
 */
package com.obrazo.checkrules.utils

import android.content.Context
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechUtility
import com.brivilin.ultra.utils.logger.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * 讯飞语音：SDK 初始化与听写结果解析。
 */
object IflytekSpeech {

    /**
     * Creates the SDK's utility once; later calls keep the first one.
     */
    fun initSDK(context: Context, appId: String) {
        if (SpeechUtility.getUtility() == null) {
            SpeechUtility.createUtility(context, "appid=$appId")
        }
    }

    /**
     * The text of one dictation result: the first candidate word of each segment of "ws", joined.
     * A result that is not JSON gives "".
     */
    fun parseRecognizeResult(result: RecognizerResult): String {
        val text = StringBuilder()
        try {
            // A result without a "ws" array gives empty text at once.
            val words = JSONObject(result.resultString).optJSONArray("ws") ?: return ""
            for (i in 0 until words.length()) {
                // A segment with no "cw" array, or an empty one, adds nothing. For example,
                // segments [{cw:[{w:"a"},{w:"b"}]}, {cw:[]}] give "a".
                val candidates = words.getJSONObject(i).optJSONArray("cw") ?: continue
                if (candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w"))
                }
            }
        } catch (e: JSONException) {
            // If the JSON breaks partway through "ws", the text gathered before the error is still
            // returned.
            Logger.d("parseRecognizeResult: ${e.message}")
        }
        return text.toString()
    }
}
