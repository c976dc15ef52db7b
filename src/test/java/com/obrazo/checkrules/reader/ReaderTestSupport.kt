package com.obrazo.checkrules.reader

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obrazo.checkrules.network.ApiInterface
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, its delayed tasks (layout frames, list end checks) included. */
fun settle(ms: Long = 200) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** Like waitUntil, but also lets the main looper's delayed tasks run. */
fun await(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        settle(50)
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** Draws the window for a while, which runs view animations driven from draw (drawers sliding). */
fun Activity.animate(ms: Long = 500) {
    val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
    repeat((ms / 16).toInt()) {
        settle(16)
        window.decorView.draw(Canvas(bitmap))
    }
}

/** The row at an adapter position, once the list shows it. */
fun RecyclerView.rowAt(position: Int): View {
    scrollToPosition(position)
    settle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Taps the row at an adapter position, as a finger would once the list shows it. */
fun RecyclerView.tapRow(position: Int): View = rowAt(position).also { it.performClick(); settle() }

/** Scrolls to the list's last row, as a finger would; a paged list then asks for its next page. */
fun RecyclerView.scrollToEnd() {
    settle()
    scrollToPosition(adapter!!.itemCount - 1)
    settle()
}

/** Asks the backend directly, as the app's own ApiInterface does, for what a screen should show. */
fun <T> api(call: suspend ApiInterface.() -> T): T = runBlocking { GlobalContext.get().get<ApiInterface>().call() }
