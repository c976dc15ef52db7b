/*
 * Parses HTML handed over from a WebView with Jsoup and reports paragraph text plus every img src
 * to the listener, once per call.
 */
package com.obrazo.checkrules.common

import android.webkit.JavascriptInterface
import com.brivilin.ultra.utils.isEmpty
import org.jsoup.Jsoup

/**
 * 供 js 调用，解析 html 中的段落文本与图片地址
 */
class JsParsingTextInterface(private val onParsingTextListener: OnParsingTextListenerEx) {

    @JavascriptInterface
    fun getSource(html: String) {
        val doc = Jsoup.parse(html)
        val pTexts = doc.getElementsByTag("p")
        val images = doc.getElementsByTag("img")
        val imgs = images.map { it.attr("src") }.toMutableList()
        // Without p tags, the body text is split on spaces and Chinese punctuation. For example,
        // "A，B。C" gives A, B and C, and adjacent separators leave empty entries. The p branch
        // drops blank paragraphs instead.
        if (pTexts.size == 0) {//没有P标签，按普通节点解析
            val contents = doc.body().text()
                    .replace(" ", "^")
                    .replace("。", "^")
                    .replace("：", "^")
                    .replace("；", "^")
                    .replace("，", "^")
                    .split("^")
            onParsingTextListener(contents,imgs)
        } else {
            //有P标签，按P标签文本解析
            val pTextList = pTexts.map { it.texts().joinToString(" ") }.filter { !isEmpty(it) }
            onParsingTextListener(pTextList,imgs)
        }
    }
}
