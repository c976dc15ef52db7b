/*
 * Robolectric tests for the About Us screen, reached logged out from the Mine tab through
 * openAbout. One test checks that the agreement and website links open BrowserActivity with the
 * right title. Another checks the whole update flow against TestBackend's upgrade endpoint: no
 * newer version, then a newer one, a refused storage permission, and finally the download handed
 * to the installer. The remaining tests check UpdateDialog on its own and the hotline's dial
 * intent. setUp starts the backend and tearDown closes screens and stops Koin, so each test starts
 * from fresh global state.
 */
package com.obrazo.checkrules.mine

import com.obrazo.checkrules.fragment
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.brivilin.ultra.update.widget.UpdateDialog
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TITLE
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.await
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.ui.common.BrowserActivity
import com.obrazo.checkrules.ui.mine.AboutUsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
class AboutUsTest {

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @After
    fun tearDown() {
        closeScreens()
        // stopKoin clears the global Koin context, so the next test's setup can build a fresh one.
        stopKoin()
    }

    private fun openAbout(): AboutUsActivity {
        // setUp does not log in, so About Us is reached as a logged-out user.
        val (activity, mine) = openMine()
        return activity.tapAndFollow(mine.requireView().findViewById(R.id.tv_about_us))
    }

    @Test
    fun theAgreementsAndTheSiteOpenInTheBrowser() {
        val about = openAbout()
        // Maps each clickable view to the string resource expected as the browser's TITLE extra.
        // nextStartedActivity removes the intent it returns, so each pass of the loop sees only
        // the intent from its own click.
        mapOf(
            R.id.cb_user_agreement to R.string.user_agreement,
            R.id.tv_privacy_agreement to R.string.privacy_agreement,
            R.id.tv_official_website to R.string.official_website
        ).forEach { (id, title) ->
            about.findViewById<TextView>(id).performClick()
            val intent = shadowOf(about).nextStartedActivity
            assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
            assertEquals(about.getString(title), intent.getStringExtra(TITLE))
        }
    }

    @Test
    fun theSameVersionIsUpToDateAndANewerOneDownloadsAndOpensTheInstaller() {
        val about = openAbout()
        val check = about.findViewById<TextView>(R.id.tv_check_update)
        // The upgrade endpoint has not been given a newer version yet, so checking gives only a
        // toast and no UpdateDialog.
        check.performClick()
        await { ShadowToast.getTextOfLatestToast() == "已是最新版本" }
        assertTrue(about.supportFragmentManager.fragments.none { it is UpdateDialog })

        // Only the third argument is asserted on below, as the dialog's tv_message text.
        TestBackend.server.upgrade.setLatest(2, "1.1", "修复了已知问题", false)
        settle(1500)
        check.performClick()
        await { about.supportFragmentManager.fragments.any { it is UpdateDialog } }
        val dialog = about.fragment<UpdateDialog>()
        assertEquals("修复了已知问题", dialog.requireView().findViewById<TextView>(R.id.tv_message).text.toString())

        // Refusing one of the two storage permissions is told once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // READ is granted but WRITE is not, and a rationale is reported for WRITE, so confirming
        // has to ask for permission.
        shadowOf(about.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true)
        // Counts the toasts shown so far so the assertion below measures only those caused by the
        // denial. If 3 had been shown, 5 are expected afterwards.
        val toasts = ShadowToast.shownToastCount()
        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        settle()
        // Robolectric records a permission request as a started activity with this action and
        // shows no dialog, so the result is delivered by hand two lines below.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(about).nextStartedActivity.action)
        val request = shadowOf(about).lastRequestedPermission
        // Exactly one result, DENIED, is passed back for the recorded request code.
        about.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settle(1000)
        assertEquals(toasts + 2, ShadowToast.shownToastCount())
        assertEquals(about.getString(R.string.common_permission_fail_1), ShadowToast.getTextOfLatestToast())

        // 立即更新 downloads that version's package, shows the progress, then hands it to the installer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Looked up before confirming so the same TextView can be read once the download has
        // finished.
        val progress = dialog.requireView().findViewById<TextView>(R.id.tvProgress)
        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        // The download runs asynchronously, and the installer intent is the signal that it is
        // complete.
        await { shadowOf(about).peekNextStartedActivity() != null }
        val install = shadowOf(about).nextStartedActivity
        assertEquals("100%", progress.text.toString())
        // Action, MIME type and URI scheme are compared as one list, so a mismatch shows all three
        // at once.
        assertEquals(listOf(Intent.ACTION_VIEW, "application/vnd.android.package-archive", "content"), listOf(install.action, install.type, install.data!!.scheme))
        // The served package is a zip whose first entry names version 1.1. This ties the
        // downloaded file to the version set on the backend above.
        ZipInputStream(about.contentResolver.openInputStream(install.data!!)).use {
            assertEquals("version.properties", it.nextEntry!!.name)
            assertTrue(String(it.readBytes()).contains("versionName=1.1"))
        }
        // The dialog has been dismissed once the installer was started.
        assertTrue(about.supportFragmentManager.fragments.none { it is UpdateDialog })
    }

    @Test
    fun theUpdateDialogShowsTheTitleAndVersionNameItIsGiven() {
        val about = openAbout()
        // The setters are called with ?., so their result is nullable. The dialog is built and
        // shown directly, without asking the backend.
        UpdateDialog.newInstance().setTitle("发现新版本")?.setNewVerName("1.1")?.show(about.supportFragmentManager, "update")
        settle()
        val shownDialog = about.fragment<UpdateDialog>()
        val view = shownDialog.requireView()
        for ((id, text) in mapOf(R.id.tv_title to "发现新版本", R.id.tv_new_ver_name to "1.1")) {
            val shown = view.findViewById<TextView>(id)
            // Visibility and text are compared as a pair, so one assertion covers both for each
            // view.
            assertEquals(View.VISIBLE to text, shown.visibility to shown.text.toString())
        }
        // Closed, it is let go: the next one is a new dialog.
        view.findViewById<View>(R.id.ib_cancel).performClick()
        settle()
        // After ib_cancel closes it, newInstance gives a different object from the dialog that was
        // shown.
        assertNotSame(shownDialog, UpdateDialog.newInstance())
    }

    @Test
    fun theHotlineOpensTheDialerWithItsNumber() {
        // Granted before the screen opens, so the tap goes straight to the dialer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        val about = openAbout()
        about.findViewById<TextView>(R.id.tv_call).performClick()
        settle()
        val intent = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        // The number comes from the custom_service_phone_number string resource with a "tel:"
        // prefix.
        assertEquals("tel:" + about.getString(R.string.custom_service_phone_number), intent.data.toString())
    }
}
