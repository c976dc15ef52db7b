/*
 * Builds iFlytek dictation recognizers and merges their streamed partial results into one
 * sentence. getIat initializes the SDK, configures a cloud Mandarin recognizer with dynamic
 * correction, and starts listening before returning it. The listener should pass each
 * RecognizerResult to printResultDynamicFix along with the same map every time. That map holds
 * segments keyed by sequence number, so later corrections can replace earlier text.
 */
package com.obrazo.checkrules.utils

import android.content.Context
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechRecognizer
import com.brivilin.ultra.utils.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class SpeechRecognizerFactory {
  companion object {
    fun getIat(
        context: Context,
        recognizerListener: RecognizerListener,
        asrptt: String = "0"
    ): SpeechRecognizer {
      // 初始化识别对象
      IflytekSpeech.initSDK(context, "YOUR_IFLYTEK_APP_ID")

      // The init callback only logs its status code and does not stop the setup.
      val iatInstance = SpeechRecognizer.createRecognizer(context) { code: Int ->
        Logger.d("initRecognizer: $code")
      }

      // 清空参数
      iatInstance.setParameter("cloud_grammar", null)
      iatInstance.setParameter("subject", null)

      // 设置听写引擎
      iatInstance.setParameter("engine_type", "cloud")

      // 设置返回结果格式
      iatInstance.setParameter("result_type", "json")

      // 设置语言
      iatInstance.setParameter("language", "zh_cn")

      // 设置语言区域
      iatInstance.setParameter("accent", "mandarin")

      // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
      iatInstance.setParameter("vad_bos", "10000")
      //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
      iatInstance.setParameter("vad_eos", "2000")

      //设置标点符号
      iatInstance.setParameter("asr_ptt", asrptt)

      // 设置动态修正
      iatInstance.setParameter("dwa", "wpgs")

      // Listening begins here, so the caller gets a recognizer that is already recording.
      iatInstance.startListening(recognizerListener)
      return iatInstance
    }

    fun printResultDynamicFix(
        results: RecognizerResult,
        iatResults: HashMap<String, String>,
        onSpeakEnd: (msg: String) -> Unit
    ): String {
      val text: String = IflytekSpeech.parseRecognizeResult(results)
      var sn: String? = null
      var pgs: String? = null
      var rg: String? = null
      var isLast: Boolean = false
      // 读取json结果中的sn、pgs、rg、ls字段
      try {
        // optString yields an empty string for a missing field. If "ls" is missing, getBoolean
        // throws, the exception is caught, and isLast stays false.
        val resultJson = JSONObject(results.resultString)
        sn = resultJson.optString("sn")
        pgs = resultJson.optString("pgs")
        rg = resultJson.optString("rg")
        isLast = resultJson.getBoolean("ls")
      } catch (e: JSONException) {
        e.printStackTrace()
      }
      // 如果pgs是rpl则结果需要覆盖型处理,删除rg范围内的结果
      if (pgs == "rpl") {
        val rgs =
            rg!!.replace("[", "").replace("]", "").split(",".toRegex())
        val begin = rgs[0].toInt()
        val end = rgs[1].toInt()
        for (i in begin..end) {
          iatResults.remove("" + i)
        }
      }
      // The newest segment is stored under its own sn and overwrites any earlier text with the
      // same number.
      iatResults[sn!!] = text
      val resultBuffer = StringBuffer()
      for (key in iatResults.keys) {
        resultBuffer.append(iatResults[key])
      }
      val msg = resultBuffer.toString()
      // onSpeakEnd fires only on the result marked last, and it receives the full merged text.
      if (isLast) onSpeakEnd(msg)
      return msg
    }
  }
}
