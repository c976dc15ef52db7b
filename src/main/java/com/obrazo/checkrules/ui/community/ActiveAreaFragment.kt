/*
 * Shows the community activity page in a WebView and lets that page call back into the app through
 * a JavaScript bridge. A WebViewClient keeps navigation inside the WebView and records the host of
 * each page as it starts. isActivityPage compares that host with the host of ACTIVITY_URL, so the
 * header and user id are handed out only while a page from that host is showing. Bridge calls open
 * the reward, address, publish and customer-service screens, and the customer-service lookup goes
 * through CustomServiceViewModel, whose result initViewModel observes. Login and logout events
 * push the new user id and request header back into the page.
 */
package com.obrazo.checkrules.ui.community

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.google.gson.Gson
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.ifLogin
import com.obrazo.checkrules.common.startActivityIfLogin
import com.obrazo.checkrules.event.LoginEvent
import com.obrazo.checkrules.event.LogoutEvent
import com.obrazo.checkrules.network.HttpVerifyUtils
import com.obrazo.checkrules.viewmodel.community.CustomServiceViewModel
import com.brivilin.ultra.base.BaseFragment
import com.brivilin.ultra.utils.showToast

import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 活动动态
 */
class ActiveAreaFragment : BaseFragment(R.layout.common_webview) {

    private val csViewModel: CustomServiceViewModel by viewModel()

    @Volatile
    private var currentHost: String? = null

    override fun useLazy(): Boolean = true

    /**
     * Returns false until the first page has started loading, and the host comparison ignores
     * case.
     */
    private fun isActivityPage(): Boolean {
        val host = currentHost ?: return false
        return host.equals(Uri.parse(ACTIVITY_URL).host, ignoreCase = true)
    }

    override fun initView(view: View) {
        initWebView()
        initViewModel()
    }

    private fun initViewModel() {
        csViewModel.observe(this) {
            // A successful response opens the customer-service chat with the user id and real name
            // from its data, while any other result only shows its message as a toast.
            if (it.isOk) {
                startActivity(
                    CustomServiceActivity.getCallingIntent(
                        requireContext(),
                        it.data!!.userId,
                        it.data!!.userRealName
                    )
                )
            } else {
                showToast(it.msg)
            }
        }
    }

    private fun initWebView() {
        requireView().findViewById<WebView>(R.id.webview).apply {
            // The object is exposed to page scripts under the name given below, and only methods
            // marked @JavascriptInterface can be called from JavaScript.
            addJavascriptInterface(object : Any() {
                @JavascriptInterface
                fun getHeader(): String {
                    // Pages from other hosts get an empty JSON object instead of the request
                    // header, so a script's JSON parse still succeeds.
                    if (!isActivityPage()) {
                        return "{}"
                    }
                    return Gson().toJson(HttpVerifyUtils.createHeader())
                }

                @JavascriptInterface
                fun getUserId(): String? {
                    // Likewise returns null instead of the logged-in user id when the page is not
                    // on the activity host.
                    if (!isActivityPage()) {
                        return null
                    }
                    return App.userId
                }

                @JavascriptInterface
                fun login() {
                    ifLogin {

                    }
                }

                @JavascriptInterface
                fun contactCsr() {
                    // The customer-service request is sent only inside ifLogin, and its result
                    // arrives through the observer set up in initViewModel.
                    ifLogin {
                        csViewModel.getCustomService()
                    }
                }

                @JavascriptInterface
                fun getMyRewards() {
                    // Each screen-opening call goes through startActivityIfLogin; confirmBook
                    // passes the page's selected id on as bookId.
                    startActivityIfLogin(
                        Intent(
                            requireContext(),
                            RewardRecordActivity::class.java
                        )
                    )
                }

                @JavascriptInterface
                fun confirmBook(selectedId: String) {
                    startActivityIfLogin(
                        ReceiverAddressActivity.getCallingIntent(
                            requireContext(),
                            bookId = selectedId
                        )
                    )
                }

                @JavascriptInterface
                fun publishPost() {
                    startActivityIfLogin(Intent(
                        requireContext(),
                        PublishActivity::class.java
                    ))
                }

            }, "andriodBridge")

            webViewClient = object : WebViewClient() {
                // Loading every link in this same WebView and returning true keeps navigation
                // inside the app, and each new URL then passes through onPageStarted below.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    view.loadUrl(url)
                    return true
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    // The host is recorded before the page's scripts run, so the bridge checks the
                    // page now loading rather than the previous one.
                    currentHost = Uri.parse(url).host
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Hides the loading indicator once a page completes, and the ?. skips this
                    // when no progress view is found.
                    view.findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
                }
            }
            settings.apply {
                useWideViewPort = true
                loadWithOverviewMode = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                // JavaScript and DOM storage are turned on because the page runs scripts and calls
                // the bridge.
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                domStorageEnabled = true
                databaseEnabled = true
                // An https page never loads http resources.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                setAppCacheEnabled(true)
                // File URLs may not read other files or other origins.
                allowUniversalAccessFromFileURLs = false
                allowFileAccessFromFileURLs = false
                // Pinch zoom works, but the on-screen zoom buttons stay hidden.
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
            }
        }


    }

    override fun onLazyLoad() {
        // The page is first loaded here rather than in initView.
        requireView().findViewById<WebView>(R.id.webview)
            ?.loadUrl(ACTIVITY_URL)
    }

    @Subscribe
    fun onLogin(event: LoginEvent) {
        // Sends the new id and a freshly built header to the page, and both calls do nothing
        // unless the activity page is showing.
        App.userId!!.also {
            setUserId(it)
            setHeader()
        }
    }

    @Subscribe
    fun onLogout(event: LogoutEvent) {
        // An empty id clears the user in the page, and the header is rebuilt after logout.
        setUserId("")
        setHeader()
    }

    private fun setUserId(userId: String) {
        if (!isActivityPage()) {
            return
        }
        // Calls the page's window.setUserId with the id written directly into the script text.
        requireView().findViewById<WebView>(R.id.webview).evaluateJavascript("javascript:window.setUserId($userId)", null)
    }

    private fun setHeader() {
        if (!isActivityPage()) {
            return
        }
        // Gson turns the header map into JSON, which is passed to window.setHeader as a
        // single-quoted string.
        requireView().findViewById<WebView>(R.id.webview).evaluateJavascript(
            "javascript:window.setHeader('${
                Gson().toJson(HttpVerifyUtils.createHeader())
            }')",
            null
        )
    }

    override fun onDestroyView() {
        // The WebView goes with the fragment's view, while view still returns it.
        view?.findViewById<WebView>(R.id.webview)?.apply {
            clearHistory()
            // destroy releases the WebView's resources, so the WebView must not be used after
            // this.
            destroy()
        }
        super.onDestroyView()
    }

    companion object {
        private const val ACTIVITY_URL = "https://activity.example/activity.html"
    }

}
