/*
 * Shows a page in a WebView under a title bar. getCallingIntent puts the title and url into
 * extras, and onCreate reads them back, shows the title and loads the url. A progress bar follows
 * the page's load progress until it reaches 100.
 */
package com.obrazo.checkrules.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TITLE
import com.obrazo.checkrules.URL
import com.obrazo.checkrules.databinding.ActivityBrowserBinding
import com.brivilin.ultra.base.BaseActivity

/**
 * Shows a web page (agreements, the official site) under a title bar.
 */
class BrowserActivity : BaseActivity(R.layout.activity_browser) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBrowserBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.titleBar.tvTitle.text = intent.getStringExtra(TITLE)
        binding.titleBar.ibBack.setOnClickListener { finish() }
        val progress = findViewById<ProgressBar>(R.id.progress)
        findViewById<WebView>(R.id.webview).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps links opening inside this WebView instead of handing
            // them to another app.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    progress.progress = newProgress
                    // The bar hides at 100 and shows again as soon as a new load reports less.
                    progress.isVisible = newProgress < 100
                }
            }
            // A missing url extra loads a blank page rather than passing null.
            loadUrl(intent.getStringExtra(URL) ?: "about:blank")
        }
    }

    companion object {
        fun getCallingIntent(context: Context, title: String, url: String): Intent =
            Intent(context, BrowserActivity::class.java).putExtra(TITLE, title).putExtra(URL, url)
    }
}
