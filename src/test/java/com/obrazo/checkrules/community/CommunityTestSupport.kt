/*
 * Shared helpers for the community tests: reaching the tab's post list, fetching a post from the
 * backend, the seeded user ids and the backend's community store.
 */
package com.obrazo.checkrules.community

import com.obrazo.checkrules.child
import com.obrazo.checkrules.fragment
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.await
import com.obrazo.checkrules.network.body.IdBody
import com.obrazo.checkrules.network.model.PostBean
import com.obrazo.checkrules.openMainTab
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.ui.community.CommunityFragment
import com.obrazo.checkrules.ui.community.PostListFragment

/** The Community tab's post list. */
fun MainActivity.postList(): PostListFragment = fragment<CommunityFragment>()
    .child<PostListFragment>()

/** The app's main screen on the Community tab, once its post list has loaded. */
fun openPostList(): Pair<MainActivity, PostListFragment> {
    val main = openMainTab(R.id.rb_community)
    val list = main.postList()
    // Callers index into the data at once, so the first page must have arrived.
    await { list.getAdapter().data.isNotEmpty() }
    return main to list
}

/** A post as the app gets it, for the screens that take a PostBean. */
fun postBean(id: String): PostBean = api { getPostDetails(IdBody(id)) }.data!!

/** The seeded users. */
object Users {
    /**
     * Ids under which the backend stores the seeded users.
     */
    const val ZHANG = "10001"
    const val LI = "10002"
    const val WANG = "10003"
}

/**
 * The getter is evaluated on each read, so it follows whichever server TestBackend holds.
 */
val community get() = TestBackend.server.community
