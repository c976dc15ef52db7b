/*
 * Runs the sign-in, login, password reset, login gate, logout and network-error paths against the
 * test backend. The screens are driven with the type, tap, next and toastSays helpers. Code
 * sign-in reads the SMS code that the backend recorded, so no real message is needed. A screen
 * started by another screen is checked through its started intent and, where the flow goes on,
 * launched with that same intent. Only the gate and logout tests log in themselves; the others
 * start logged out.
 */
package com.obrazo.checkrules.login

import com.obrazo.checkrules.launch
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.CheckBox
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.utils.Prefs
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.USER_ID
import com.obrazo.checkrules.common.ifLogin
import com.obrazo.checkrules.event.LogoutEvent
import com.obrazo.checkrules.network.model.StateBean
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.ui.login.LoginActivity
import com.obrazo.checkrules.ui.login.ResetPasswordActivity
import com.obrazo.checkrules.ui.login.SetPasswordActivity
import com.obrazo.checkrules.ui.login.SignInActivity
import com.obrazo.checkrules.ui.mine.settings.SettingActivity
import com.obrazo.checkrules.viewmodel.CollectViewModel
import com.obrazo.checkrules.waitUntil
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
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
    fun signInByCodeAsNewUserSetsPasswordThenOpensMain() {
        // The backend does not know this phone yet, so code sign-in treats it as a new user and
        // asks for a password next.
        val phone = "13911112222"
        val signIn = launch(SignInActivity::class.java)
        signIn.type(R.id.et_code, sendCode(signIn, phone))
        signIn.tap(R.id.btn_enter)
        // The agreement box is required: nothing is sent without it.
        assertEquals("请阅读并勾选《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast())
        assertFalse(App.isLogin)
        signIn.findViewById<CheckBox>(R.id.cb_user_agreement).isChecked = true
        // With the box ticked, the same tap logs in and starts the password screen.
        signIn.tap(R.id.btn_enter)
        val setPassword = signIn.next()
        assertEquals(SetPasswordActivity::class.java.name, setPassword.component!!.className)
        assertTrue(App.isLogin)
        // The started intent is reused to launch the screen, so the screen gets the same extras.
        val set = launch(SetPasswordActivity::class.java, setPassword)
        set.type(R.id.et_password, "abc12345")
        set.tap(R.id.btn_enter)
        assertEquals(MainActivity::class.java.name, set.next().component!!.className)
    }

    @Test
    fun signInWithAWrongCodeShowsTheServersMessage() {
        val signIn = launch(SignInActivity::class.java)
        val code = sendCode(signIn, "13800000000")
        // Types a code that always differs from the one sent: a sent 000000 gives 111111, and any
        // other code, such as 123456, gives 000000.
        signIn.type(R.id.et_code, if (code == "000000") "111111" else "000000")
        signIn.findViewById<CheckBox>(R.id.cb_user_agreement).isChecked = true
        signIn.tap(R.id.btn_enter)
        toastSays("验证码错误")
        assertFalse(App.isLogin)
    }

    @Test
    fun loginByPasswordOpensMainAndAWrongOneShowsTheServersMessage() {
        // The first attempt fails, and the same screen is then reused for the right password, so a
        // failed login must leave the form usable.
        val login = logInWith("wrong-password")
        toastSays("密码错误")
        assertFalse(App.isLogin)
        login.type(R.id.et_password, "123456")
        login.tap(R.id.btn_enter)
        assertEquals(MainActivity::class.java.name, login.next().component!!.className)
        // The backend account for 13800000000 has the id 10001.
        assertEquals("10001", App.userId)
    }

    @Test
    fun forgottenPasswordIsResetWithACode() {
        val reset = launch(ResetPasswordActivity::class.java)
        reset.type(R.id.et_code, sendCode(reset, "13800000000"))
        reset.type(R.id.et_password, "newpass66")
        reset.tap(R.id.btn_enter)
        // Login is tried only once the reset screen has finished, so the new password is already
        // in place.
        waitUntil { reset.isFinishing }
        assertEquals(MainActivity::class.java.name, logInWith("newpass66").next().component!!.className)
    }

    @Test
    fun theLoginGateOpensSignInWhileLoggedOutAndRunsWhenLoggedIn() {
        val main = launch(MainActivity::class.java)
        var ran = 0
        main.ifLogin { ran++ }
        // While logged out, ifLogin skips the block and starts sign-in; the counter confirms below
        // that the block never ran.
        assertEquals(SignInActivity::class.java.name, main.next().component!!.className)
        // The woven @IfLogin: collecting while logged out opens sign-in instead of sending.
        val collect = GlobalContext.get().get<CollectViewModel>()
        collect.collect(true, "f1001", "1001")
        // The view model has no activity of its own, so its sign-in start is read from the
        // application's shadow.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(SignInActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // A null products value means no request went out.
        assertNull(collect.products.value)
        assertEquals(0, ran)

        TestBackend.login()
        main.ifLogin { ran++ }
        assertEquals(1, ran)
        collect.collect(true, "f1001", "1001")
        waitUntil { collect.products.value != null }
        assertTrue(collect.products.value!!.isOk)
        // After login the same call succeeds, and the result's tag holds a StateBean with status
        // 1.
        assertEquals(1, (collect.products.value!!.tag as StateBean).status)
    }

    @Test
    fun logoutClearsTheUserAndTellsTheListeners() {
        TestBackend.login()
        val events = mutableListOf<LogoutEvent>()
        // An object with an @Subscribe method is enough for the bus to deliver LogoutEvent. It is
        // registered before the tap and unregistered once an event has arrived.
        val listener = object {
            @Subscribe
            fun onLogout(event: LogoutEvent) {
                events.add(event)
            }
        }
        Bus.register(listener)
        val settings = launch(SettingActivity::class.java)
        settings.tap(R.id.tv_log_out)
        // Logging out needs the confirm button of the dialog that the tap opens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil { events.isNotEmpty() }
        Bus.unregister(listener)
        assertFalse(App.isLogin)
        assertNull(Prefs.getString(USER_ID))
    }

    @Test
    fun aFailedRequestSaysWhetherTheDeviceIsOfflineOrTheServerUnreachable() {
        // Points requests at port 1 on localhost, where nothing answers, so every request fails to
        // connect.
        System.setProperty("checkrules.baseUrl", "http://127.0.0.1:1/hio/cgd/v2/")
        val login = launch(LoginActivity::class.java)
        login.type(R.id.et_phone, "13800000000")
        login.type(R.id.et_password, "123456")
        login.tap(R.id.btn_enter)
        // The active network has no Internet capability at this point, so the failure is reported
        // as the device being offline.
        toastSays("当前网络不可用,请检查您的网络设置")
        // With Internet access the same failure is the server's.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Adding NET_CAPABILITY_INTERNET to the active network makes the same connection failure
        // read as the server's fault.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        login.tap(R.id.btn_enter)
        toastSays(RuntimeEnvironment.getApplication().getString(R.string.net_error))
        assertFalse(App.isLogin)
    }
}

