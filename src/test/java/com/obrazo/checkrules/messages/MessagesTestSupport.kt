/*
 * Helpers that drive the app from the outside: bridge switches MainActivity's community tab to its
 * second pager page and calls that page's web view bridge the way the page script would,
 * awaitFollow waits for an asynchronous activity start before following it, and asUser swaps the
 * backend login for the length of a block. bridge expects MainActivity to already show a
 * CommunityFragment, because fragment<CommunityFragment>() looks it up rather than creating it.
 */
package com.obrazo.checkrules.messages

import com.obrazo.checkrules.callBridge
import com.obrazo.checkrules.child
import com.obrazo.checkrules.fragment
import android.app.Activity
import android.webkit.WebView
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.await
import com.obrazo.checkrules.follow
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.ui.community.ActiveAreaFragment
import com.obrazo.checkrules.ui.community.CommunityFragment
import org.robolectric.Shadows.shadowOf

/** The activity page's JS bridge, called as the page would call it. */
fun MainActivity.bridge(method: String, vararg args: String) {
    val tab = fragment<CommunityFragment>()
    // Page 1 of the pager holds ActiveAreaFragment. settle lets that page be created before
    // child<ActiveAreaFragment>() looks it up.
    tab.requireView().findViewById<com.brivilin.ultra.custom.DefaultItemViewPager>(R.id.vp_content).currentItem = 1
    settle()
    val page = tab.child<ActiveAreaFragment>()
    page.requireView().findViewById<WebView>(R.id.webview).callBridge("andriodBridge", method, *args)
}

/** Waits for the activity this one starts once an answer comes back, and starts it. */
fun <A : Activity> Activity.awaitFollow(type: Class<A>): A {
    // peekNextStartedActivity leaves the intent in place, so follow can still consume it.
    await { shadowOf(this).peekNextStartedActivity() != null }
    return follow(type)
}

/** Runs calls as another seeded user, then logs the first one back in. */
fun <T> asUser(userId: String, phone: String, block: () -> T): T {
    TestBackend.login(userId, phone)
    try {
        return block()
    } finally {
        // Runs even if block throws, so calls after asUser always run as the default seeded user
        // again.
        TestBackend.login()
    }
}
