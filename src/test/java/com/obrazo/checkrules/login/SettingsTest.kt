/*
 * Checks the account settings flows against the test backend with a logged-in user: changing the
 * password, rebinding the phone, deleting the account, clearing the cache and turning off
 * personalised recommendations. The flows that end in a logout are proven through loginWorks,
 * which drives the real login screen with the new or old credentials. The server field keeps the
 * backend handle from setUp so that a test can read the request log.
 */
package com.obrazo.checkrules.login

import com.obrazo.checkrules.launch
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.brivilin.ultra.common.AlertDialogFactory
import com.brivilin.ultra.utils.Prefs
import com.obrazo.checkrules.App
import com.obrazo.checkrules.OPEN_PERSONALISE
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.backend.BackendServer
import com.obrazo.checkrules.ui.login.LoginActivity
import com.obrazo.checkrules.ui.login.SignInActivity
import com.obrazo.checkrules.ui.mine.settings.SettingActivity
import com.obrazo.checkrules.ui.mine.settings.change_password.OldPasswordActivity
import com.obrazo.checkrules.ui.mine.settings.change_password.SetNewPasswordActivity
import com.obrazo.checkrules.ui.mine.settings.rebind_phone.BindNewPhoneActivity
import com.obrazo.checkrules.ui.mine.settings.rebind_phone.VerifyByPasswordActivity
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = TestBackend.start()
        TestBackend.login()
    }

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    /** Logs in by password through the login screen, as the user is asked to afterwards. */
    private fun loginWorks(phone: String, password: String): Boolean {
        // Counting toasts first lets the wait below tell a new toast from the ones shown earlier
        // in the test.
        val toasts = ShadowToast.shownToastCount()
        val login = logInWith(password, phone)
        // A login attempt either starts a screen or shows a toast, so waiting for either one ends
        // the wait in both cases.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts }
        // Returns true only when the started screen is the main one. A toast with no started
        // screen gives null, and so false.
        return shadowOf(login).nextStartedActivity?.component?.className == MainActivity::class.java.name
    }

    @Test
    fun thePasswordChangesAfterTheOldOneIsCheckedThenTheUserLogsInAgain() {
        val old = launch(OldPasswordActivity::class.java)
        old.type(R.id.et_password, "wrong-password")
        old.tap(R.id.btn_enter)
        toastSays("密码错误")
        old.type(R.id.et_password, "123456")
        old.tap(R.id.btn_enter)
        val setNew = old.next()
        assertEquals(SetNewPasswordActivity::class.java.name, setNew.component!!.className)
        val set = launch(SetNewPasswordActivity::class.java, setNew)
        set.type(R.id.et_password, "changed77")
        set.tap(R.id.btn_enter)
        assertEquals(LoginActivity::class.java.name, set.next().component!!.className)
        assertFalse(App.isLogin)
        // After the change the old password fails and the new one logs in, which shows that the
        // backend really changed it.
        assertFalse(loginWorks("13800000000", "123456"))
        assertEquals(true, loginWorks("13800000000", "changed77"))
    }

    @Test
    fun theBoundPhoneChangesWithACodeSentToTheNewOneThenTheUserSignsInAgain() {
        // The int passed here picks the flow after the password check: 0 leads to binding a new
        // phone, while the deletion test passes 1.
        val verify = launch(VerifyByPasswordActivity::class.java, VerifyByPasswordActivity.getCallingIntent(RuntimeEnvironment.getApplication(), 0))
        verify.type(R.id.et_password, "123456")
        verify.tap(R.id.btn_enter)
        val bind = launch(BindNewPhoneActivity::class.java, verify.next())
        bind.type(R.id.et_code, sendCode(bind, "13722223333"))
        bind.tap(R.id.btn_enter)
        assertEquals(SignInActivity::class.java.name, bind.next().component!!.className)
        assertFalse(App.isLogin)
        // The new phone logs in with the unchanged password.
        assertEquals(true, loginWorks("13722223333", "123456"))
    }

    @Test
    fun deletingTheAccountLogsOutAndTheAccountIsGone() {
        val verify = launch(VerifyByPasswordActivity::class.java, VerifyByPasswordActivity.getCallingIntent(RuntimeEnvironment.getApplication(), 1))
        verify.type(R.id.et_password, "wrong-password")
        verify.tap(R.id.btn_enter)
        toastSays("密码错误")
        // A wrong password neither deletes the account nor logs the user out.
        assertEquals(true, App.isLogin)
        verify.type(R.id.et_password, "123456")
        verify.tap(R.id.btn_enter)
        assertEquals(SignInActivity::class.java.name, verify.next().component!!.className)
        assertFalse(App.isLogin)
        assertFalse(loginWorks("13800000000", "123456"))
        // The failed login's toast says the phone is not registered.
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clearingTheCacheAfterConfirmingShowsNothingLeft() {
        // A file is written into the cache directory so that clearing has something to remove.
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "page.html").apply { writeText("<p>cached</p>") }
        val settings = launch(SettingActivity::class.java)
        settings.tap(R.id.tv_clean_cache)
        assertEquals("确定", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // A separate dialog from the same factory checks that a custom cancel label reaches its
        // cancel view; this plays no part in the clearing.
        val custom = AlertDialogFactory.Builder(settings).setMessage("m").setCancelStr("稍后").build().apply { show() }
        assertEquals("稍后", custom.findViewById<TextView>(R.id.tv_cancel)!!.text.toString())
        assertFalse(cached.exists())
        // Once the file is gone, the size label reads 0KB.
        assertEquals("0KB", settings.findViewById<TextView>(R.id.tv_cache_size).text.toString())
    }

    @Test
    fun personalisedRecommendationsTurnOffForTheUser() {
        val settings = launch(SettingActivity::class.java)
        settings.findViewById<Switch>(R.id.sw_open_personalise).isChecked = false
        // Unchecking the switch stores the preference at once: the read uses true as its default
        // and must still come back false.
        assertFalse(Prefs.getBoolean(OPEN_PERSONALISE, true))
        // The change must also reach the backend, so the request log needs a POST to
        // user/modifyCustomRecommend whose line contains 0000.
        waitUntil { server.log().any { it.startsWith("POST user/modifyCustomRecommend") && it.contains("0000") } }
    }
}
