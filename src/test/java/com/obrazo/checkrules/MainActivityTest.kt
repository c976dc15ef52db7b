/*
 * Checks bottom-tab switching in MainActivity against a freshly started backend. Each tab's
 * fragment becomes visible while the other hides, and returning home shows the same
 * HomepageFragment instance, not a new one. After each test, the opened screens are closed and
 * Koin is stopped, so the next test starts clean.
 */
package com.obrazo.checkrules

import android.os.Looper
import android.widget.RadioButton
import com.obrazo.checkrules.ui.homepage.HomepageFragment
import com.obrazo.checkrules.ui.regulation.RegulationFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    @Test
    fun eachTabShowsItsFragmentAndSwitchingBackShowsTheFirstAgain() {
        val activity = startApp()
        val home = activity.fragment<HomepageFragment>()
        assertTrue(home.isVisible)

        activity.findViewById<RadioButton>(R.id.rb_regulation).performClick()
        // Idling the main looper lets the fragment change started by the click run before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val regulation = activity.fragment<RegulationFragment>()
        assertTrue(regulation.isVisible)
        assertFalse(home.isVisible)

        activity.findViewById<RadioButton>(R.id.rbHomepage).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.isVisible)
        assertFalse(regulation.isVisible)
        assertSame(home, activity.fragment<HomepageFragment>())
    }
}
