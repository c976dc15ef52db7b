package com.obrazo.checkrules.community

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.body.IdBody
import com.obrazo.checkrules.network.model.PostBean
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper and its delayed tasks for ms of fake time. */
fun settle(ms: Long = 200) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** Runs the main looper (delayed tasks too) until the condition holds; answers come back asynchronously. */
fun await(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        settle(50)
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** The row view at an adapter position, once the list shows it. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    settle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Taps a view in the row at an adapter position (the row itself when id is null). */
fun RecyclerView.tap(position: Int, id: Int? = null) {
    val row = row(position)
    (if (id == null) row else row.findViewById(id)).performClick()
    settle(600)
}

/** The backend, as the app's own ApiInterface answers. */
fun <T> api(call: suspend ApiInterface.() -> T): T = runBlocking { GlobalContext.get().get<ApiInterface>().call() }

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
