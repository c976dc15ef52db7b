package com.obrazo.checkrules.classification

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.obrazo.checkrules.settle
import org.robolectric.Robolectric

/** Nothing in the app hosts these screens any more: a plain activity hosts the fragment. */
fun <F : Fragment> host(fragment: F): F {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    settle()
    return fragment
}
