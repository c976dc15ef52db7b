/*
 * Keeps up to two spare WebViews, one of them built at init. A screen borrows a view, whose
 * wrapper context is pointed at that screen. When the view is handed back it is blanked and
 * pointed back at the application, then either pooled or destroyed.
 */
package com.obrazo.checkrules.common

import android.app.Application
import android.content.Context
import android.content.MutableContextWrapper
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * Keeps a WebView made ahead of time, so a reader screen doesn't wait for one to be built.
 */
class WebViewPool private constructor(private val app: Application) {

    private val pool = ArrayDeque<WebView>()

    // The reader's page runs scripts and keeps state in DOM storage.
    private fun create(): WebView = WebView(MutableContextWrapper(app)).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /**
     * A WebView from the pool (a new one when it is empty), attached to the given activity's
     * context. The screen gives it back through removeWebView.
     */
    fun getWebView(context: Context): WebView {
        // The MutableContextWrapper made in create is what lets one view move between activities;
        // this cast works only for views the pool built.
        val webView = pool.removeFirstOrNull() ?: create()
        (webView.context as MutableContextWrapper).baseContext = context
        return webView
    }

    /**
     * Detaches a WebView from its screen, clears it and gives it back to the pool.
     */
    fun removeWebView(parent: FrameLayout?, webView: WebView) {
        parent?.removeView(webView)
        webView.stopLoading()
        webView.loadUrl("about:blank")
        webView.clearHistory()
        (webView.context as MutableContextWrapper).baseContext = app
        // Once MAX_SIZE views are idle, a returned view is destroyed rather than kept, so at most
        // two idle views exist.
        if (pool.size < MAX_SIZE) pool.addLast(webView) else webView.destroy()
    }

    companion object {
        private const val MAX_SIZE = 2
        private var instance: WebViewPool? = null

        fun init(app: Application) {
            // A second init is ignored, so the pool and its first view are built only once.
            if (instance == null) instance = WebViewPool(app).apply { pool.addLast(create()) }
        }

        fun getInstance(): WebViewPool = instance!!
    }
}
