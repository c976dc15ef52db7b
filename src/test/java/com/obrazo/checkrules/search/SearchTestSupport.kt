/*
 * Helpers that reach each search entry point as a user does, by starting the app and tapping a
 * tab's search control, and hand back the intent that was started rather than a running screen;
 * tests then launch SearchActivity themselves with open() and read stored history with history().
 */
package com.obrazo.checkrules.search

import com.obrazo.checkrules.launch
import com.obrazo.checkrules.fragment
import com.obrazo.checkrules.settle
import android.content.Intent
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obrazo.checkrules.R
import com.obrazo.checkrules.startApp
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.ui.common.SearchActivity
import com.obrazo.checkrules.ui.homepage.HomepageFragment
import com.obrazo.checkrules.ui.regulation.RegulationFragment
import org.robolectric.Shadows.shadowOf

inline fun <reified T : Fragment> MainActivity.tab(): T {
    // settle first so a tab chosen just before, as the regulation radio button is, has been
    // attached before the lookup.
    settle()
    return fragment<T>()
}

/** The intent the home tab's search bar starts. */
fun searchFromHome(): Intent {
    val app = startApp()
    app.tab<HomepageFragment>().requireView().findViewById<TextView>(R.id.tv_search).performClick()
    // check throws if the home search bar starts anything but SearchActivity.
    return shadowOf(app).nextStartedActivity.also { check(it.component!!.className == SearchActivity::class.java.name) }
}

/** The intent the regulation tab's search button starts. */
fun searchFromRegulationTab(): Intent {
    val app = startApp()
    app.findViewById<RadioButton>(R.id.rb_regulation).performClick()
    app.tab<RegulationFragment>().requireView().findViewById<TextView>(R.id.tv_search).performClick()
    return shadowOf(app).nextStartedActivity
}

fun open(intent: Intent): SearchActivity = launch(SearchActivity::class.java, intent)

val SearchActivity.input: EditText get() = findViewById(R.id.et_content)

/** The search history as the app keeps it. */
fun history(): List<String> = com.google.gson.Gson().fromJson(
    com.brivilin.ultra.utils.Prefs.getString("searchHistory", "[]"), Array<String>::class.java
).toList()
