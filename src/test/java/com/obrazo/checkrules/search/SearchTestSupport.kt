package com.obrazo.checkrules.search

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obrazo.checkrules.R
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.ui.common.SearchActivity
import com.obrazo.checkrules.ui.homepage.HomepageFragment
import com.obrazo.checkrules.ui.regulation.RegulationFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper with its delayed tasks until the condition holds. */
fun await(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

/** The app from its start: MainActivity on the home tab. */
fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

inline fun <reified T : Fragment> MainActivity.tab(): T {
    settle()
    return supportFragmentManager.fragments.filterIsInstance<T>().single()
}

/** The intent the home tab's search bar starts. */
fun searchFromHome(): Intent {
    val app = startApp()
    app.tab<HomepageFragment>().requireView().findViewById<TextView>(R.id.tv_search).performClick()
    return shadowOf(app).nextStartedActivity
}

/** The intent the regulation tab's search button starts. */
fun searchFromRegulationTab(): Intent {
    val app = startApp()
    app.findViewById<RadioButton>(R.id.rb_regulation).performClick()
    app.tab<RegulationFragment>().requireView().findViewById<TextView>(R.id.tv_search).performClick()
    return shadowOf(app).nextStartedActivity
}

fun open(intent: Intent): SearchActivity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()

val SearchActivity.input: EditText get() = findViewById(R.id.et_content)

/** Taps the row at an adapter position once the list shows it. */
fun RecyclerView.tapRow(position: Int) {
    scrollToPosition(position)
    settle()
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    settle()
}

/** Asks the backend directly, as the app's ApiInterface does. */
fun <T> api(call: suspend com.obrazo.checkrules.network.ApiInterface.() -> T): T =
    kotlinx.coroutines.runBlocking { org.koin.core.context.GlobalContext.get().get<com.obrazo.checkrules.network.ApiInterface>().call() }

/** The search history as the app keeps it. */
fun history(): List<String> = com.google.gson.Gson().fromJson(
    com.brivilin.ultra.utils.Prefs.getString("searchHistory", "[]"), Array<String>::class.java
).toList()
