package com.obrazo.checkrules.community

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.await
import com.obrazo.checkrules.network.body.IdBody
import com.obrazo.checkrules.network.model.PostBean
import com.obrazo.checkrules.openMainTab
import com.obrazo.checkrules.rowAt
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.ui.community.CommunityFragment
import com.obrazo.checkrules.ui.community.PostListFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Taps a view in the row at an adapter position (the row itself when id is null). */
fun RecyclerView.tap(position: Int, id: Int? = null) {
    val row = rowAt(position)
    (if (id == null) row else row.findViewById(id)).performClick()
    settle(600)
}

/** The Community tab's post list. */
fun MainActivity.postList(): PostListFragment = supportFragmentManager.fragments.filterIsInstance<CommunityFragment>().single()
    .childFragmentManager.fragments.filterIsInstance<PostListFragment>().single()

/** The app's main screen on the Community tab, once its post list has loaded. */
fun openPostList(): Pair<MainActivity, PostListFragment> {
    val main = openMainTab(R.id.rb_community)
    val list = main.postList()
    await { list.getAdapter().data.isNotEmpty() }
    return main to list
}

/** A post as the app gets it, for the screens that take a PostBean. */
fun postBean(id: String): PostBean = api { getPostDetails(IdBody(id)) }.data!!

/** Starts the activity that the given activity started last, with that intent. */
fun <A : Activity> Activity.follow(type: Class<A>): A {
    val intent: Intent = shadowOf(this).nextStartedActivity
    check(intent.component!!.className == type.name) { "started ${intent.component!!.className}, not ${type.name}" }
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The seeded users. */
object Users {
    const val ZHANG = "10001"
    const val LI = "10002"
    const val WANG = "10003"
}

val community get() = TestBackend.server.community
