/*
 * Shared helpers for the Robolectric tests. TestBackend starts a server and the app's SDKs. launch
 * and launchController record every controller so closeScreens can close them after the test. The
 * waits, settle, and the RecyclerView and WebView helpers drive the main looper as input and
 * frames would. A typical test calls TestBackend.start in setUp, then launch or startApp, and
 * calls closeScreens and stopKoin in tearDown.
 */
package com.obrazo.checkrules

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivilin.ultra.utils.Prefs
import com.obrazo.checkrules.backend.BackendServer
import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The backend stand-in, set as the app's base URL.
 */
object TestBackend {
    /**
     * This holds the last server started, so the next start can stop it.
     */
    lateinit var server: BackendServer

    /** Starts a fresh server with its seed data, and the app's SDKs as an accepted agreement does. */
    fun start(): BackendServer {
        // Stopping the earlier server first means each start replaces it with fresh seed data
        // instead of leaving it running.
        if (::server.isInitialized) server.stop()
        server = BackendServer.start(0)
        System.setProperty("checkrules.baseUrl", server.baseUrl())
        Prefs.save(READ_AGREEMENT, true)
        // initSdk runs only when Koin is not already up, because starting Koin's global context
        // twice throws. Storing READ_AGREEMENT first makes the app behave as after consent.
        if (GlobalContext.getOrNull() == null) (RuntimeEnvironment.getApplication() as App).initSdk()
        return server
    }

    /** Stores a seeded user as logged in, as LoginViewModel does. */
    fun login(userId: String = "10001", phone: String = "13800000000") {
        Prefs.save(USER_ID, userId)
        Prefs.save(USER_PHONE, phone)
    }
}

/** Runs the main looper until the condition holds, for answers that come back from the backend. */
fun waitUntil(timeoutMs: Long = 30000, condition: () -> Boolean) =
    poll(timeoutMs, { shadowOf(Looper.getMainLooper()).idle() }, condition)

/** Like waitUntil, but also lets the main looper's delayed tasks run. */
fun await(timeoutMs: Long = 10000, condition: () -> Boolean) = poll(timeoutMs, { settle(50) }, condition)

/** Runs the looper step, then checks the condition, until it holds or the time is up. */
private fun poll(timeoutMs: Long, step: () -> Unit, condition: () -> Boolean) {
    // The deadline is real wall time. For example, waitUntil's 30000 ms default allows half a
    // minute of rounds with 20 ms pauses. The step runs before every check, so even a condition
    // that is already true idles once.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        step()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** Runs the main looper with its delayed tasks (layout frames, list end checks) for ms of fake time. */
fun settle(ms: Long = 200) {
    // idleFor moves the looper's fake clock forward, so delayed tasks due within ms run without
    // real time passing.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** The one fragment of type T that the activity holds. */
inline fun <reified T : Fragment> FragmentActivity.fragment(): T = supportFragmentManager.fragments.filterIsInstance<T>().single()

/** The one child fragment of type T that the fragment holds. */
inline fun <reified T : Fragment> Fragment.child(): T = childFragmentManager.fragments.filterIsInstance<T>().single()

/** The screens that launch opened in the running test. */
private val screens = mutableListOf<ActivityController<*>>()

/** Starts an activity, from the given intent or a plain one, as the system would; its controller steers it on. */
fun <T : Activity> launchController(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).also { screens.add(it) }.setup()

/** Starts an activity, from the given intent or a plain one, as the system would. */
fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T = launchController(cls, intent).get()

/**
 * Closes the screens that the test opened, as leaving the app does, so that none of them still
 * listens for events or waits for an answer in a later test.
 */
fun closeScreens() {
    // Screens close newest first, so a screen goes away before the one that opened it.
    screens.asReversed().forEach { it.close() }
    screens.clear()
}

/** The app from its start: MainActivity on the home tab. */
fun startApp(): MainActivity = launch(MainActivity::class.java)

/** The app's main screen with the bottom tab tapped (R.id.rb_community, rb_mine, ...). */
fun openMainTab(tab: Int): MainActivity {
    val main = startApp()
    main.findViewById<RadioButton>(tab).performClick()
    settle()
    return main
}

/** The row at an adapter position, once the list shows it. */
fun RecyclerView.rowAt(position: Int): View {
    scrollToPosition(position)
    settle()
    // This throws if the row is still not bound after scrolling and settling, for example at a
    // position past the end.
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * Taps the row at an adapter position (or the view childId in it) once the list shows it, as a
 * finger would: pressed while it clicks. Returns the row.
 */
fun RecyclerView.tapRow(position: Int, childId: Int = View.NO_ID): View {
    val row = rowAt(position)
    // A childId missing from the row fails here, because the lookup is assigned to a non-null
    // View.
    val target: View = if (childId == View.NO_ID) row else row.findViewById(childId)
    target.isPressed = true
    target.performClick()
    target.isPressed = false
    settle()
    return row
}

/** Starts the activity that the given activity started last, with that intent. */
fun <A : Activity> Activity.follow(type: Class<A>): A {
    // This consumes the last recorded start, and it fails if nothing was started, because the
    // intent is typed non-null.
    val intent: Intent = shadowOf(this).nextStartedActivity
    check(intent.component!!.className == type.name) { "started ${intent.component!!.className}, not ${type.name}" }
    return launch(type, intent)
}

/** Scrolls to the list's last row, as a finger would; a paged list then asks for its next page. */
fun RecyclerView.scrollToEnd() {
    settle()
    // Settling before makes itemCount current. Settling after lets the list's end check run and
    // ask for the next page.
    scrollToPosition(adapter!!.itemCount - 1)
    settle()
}

/** Calls a method of the page's JS bridge registered under name, as the page's script does. */
fun WebView.callBridge(name: String, method: String, vararg args: Any) {
    val bridge = shadowOf(this).getJavascriptInterface(name)
    // The method is found by name alone, so exactly one method of that name must exist, and args
    // must match its parameters.
    bridge.javaClass.methods.single { it.name == method }.invoke(bridge, *args)
    settle()
}

/** Asks the backend directly, as the app's own ApiInterface does, for what a screen should show. */
fun <T> api(call: suspend ApiInterface.() -> T): T = runBlocking { GlobalContext.get().get<ApiInterface>().call() }
