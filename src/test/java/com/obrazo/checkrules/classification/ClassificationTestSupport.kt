package com.obrazo.checkrules.classification

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obrazo.checkrules.network.ApiInterface
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper with its delayed tasks (layout frames, the list's end-of-load check). */
fun settle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Settles until the condition holds; backend answers come back on other threads. */
fun await(timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
        settle(50)
    }
}

/** Nothing in the app hosts these screens any more: a plain activity hosts the fragment. */
fun <F : Fragment> host(fragment: F): F {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    settle()
    return fragment
}

/** The row at an adapter position, once the list shows it. */
fun RecyclerView.rowAt(position: Int): View {
    scrollToPosition(position)
    settle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Taps the row at an adapter position. */
fun RecyclerView.tapRow(position: Int): View = rowAt(position).also { it.performClick(); settle() }

/** Scrolls to the list's last row, as a finger would; a paged list then asks for its next page. */
fun RecyclerView.scrollToEnd() {
    settle()
    scrollToPosition(adapter!!.itemCount - 1)
    settle()
}

/** Asks the backend as the app's ApiInterface does, for what a screen should show. */
fun <T> api(call: suspend ApiInterface.() -> T): T = runBlocking { GlobalContext.get().get<ApiInterface>().call() }
