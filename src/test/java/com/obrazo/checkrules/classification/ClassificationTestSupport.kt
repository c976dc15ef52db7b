/*
 * Attaches a fragment under test to a freshly launched activity's content view, then returns it
 * once the UI has settled.
 */
package com.obrazo.checkrules.classification

import com.obrazo.checkrules.launch
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.obrazo.checkrules.settle

/** Nothing in the app hosts these screens any more: a plain activity hosts the fragment. */
fun <F : Fragment> host(fragment: F): F {
    val activity = launch(AppCompatActivity::class.java)
    // commitNow attaches synchronously, before settle runs.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    settle()
    return fragment
}
