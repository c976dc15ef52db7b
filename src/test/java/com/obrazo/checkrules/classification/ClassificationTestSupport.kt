package com.obrazo.checkrules.classification

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.obrazo.checkrules.settle
import org.robolectric.Robolectric

/**
 * Settles until the condition holds; backend answers come back on other threads. Unlike the shared
 * await it checks before the first settle and waits longer by default.
 */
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
