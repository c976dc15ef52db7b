package com.obrazo.checkrules.search

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obrazo.checkrules.R
import com.obrazo.checkrules.startApp
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.ui.common.SearchActivity
import com.obrazo.checkrules.ui.homepage.HomepageFragment
import com.obrazo.checkrules.ui.regulation.RegulationFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper with its delayed tasks for 300 ms; search's screens use it in place of the shared settle(ms). */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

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

/** The search history as the app keeps it. */
fun history(): List<String> = com.google.gson.Gson().fromJson(
    com.brivilin.ultra.utils.Prefs.getString("searchHistory", "[]"), Array<String>::class.java
).toList()
