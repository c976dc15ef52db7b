/*
 * Covers the splash screen's agreement gate without starting a backend. On a first launch the
 * AgreementDialog shows and Koin is not yet started. Declining finishes the activity without
 * storing READ_AGREEMENT or starting anything. Accepting stores the flag, starts Koin and opens
 * MainActivity. A later process start with the flag stored brings up Koin from App.onCreate and
 * skips the dialog.
 */
package com.obrazo.checkrules

import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.brivilin.ultra.utils.Prefs
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.ui.SplashActivity
import com.obrazo.checkrules.ui.common.AgreementDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    private fun launch(): SplashActivity {
        val activity = launch(SplashActivity::class.java)
        // Idling lets the splash activity's posted work, such as showing the dialog, run before
        // the test looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun tapInAgreement(activity: SplashActivity, id: Int) {
        val dialog = activity.fragment<AgreementDialog>()
        assertTrue(dialog.dialog!!.isShowing)
        dialog.dialog!!.findViewById<TextView>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstLaunchShowsAgreementAndDecliningClosesTheApp() {
        val activity = launch()
        // Koin's global context is still absent, so nothing that needs the SDKs has started before
        // consent.
        assertNull(GlobalContext.getOrNull())
        tapInAgreement(activity, R.id.tv_cancel)
        assertTrue(activity.isFinishing)
        assertFalse(Prefs.getBoolean(READ_AGREEMENT, false))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun acceptingStoresTheFlagStartsTheSdksAndOpensMain() {
        val activity = launch()
        tapInAgreement(activity, R.id.tv_agree)
        assertTrue(Prefs.getBoolean(READ_AGREEMENT, false))
        assertNotNull(GlobalContext.getOrNull())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterLaunchGoesStraightToMain() {
        Prefs.save(READ_AGREEMENT, true)
        // The process starts again with the agreement already read.
        (RuntimeEnvironment.getApplication() as App).onCreate()
        assertNotNull(GlobalContext.getOrNull())
        val activity = launch()
        // No fragments at all means the agreement dialog was never added.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
