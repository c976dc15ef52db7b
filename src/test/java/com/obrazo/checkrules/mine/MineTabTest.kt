/*
 * Robolectric tests for the Mine tab in its two states. Logged out, the tab shows the sign-in
 * prompt, and both that prompt and a member-only entry lead to SignInActivity. After
 * TestBackend.login and a LoginEvent, the tab fills from getMineInfo, and App.logout empties it
 * again. Logged in from the start, each entry opens its activity, and the profile and settings
 * screens receive fields of the same MineInfoBean the backend returns.
 */
package com.obrazo.checkrules.mine

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.brivilin.ultra.assist.bus.Bus
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.await
import com.obrazo.checkrules.event.LoginEvent
import com.obrazo.checkrules.network.model.MineInfoBean
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.ui.login.SignInActivity
import com.obrazo.checkrules.ui.mine.AboutUsActivity
import com.obrazo.checkrules.ui.mine.MyAnnotateActivity
import com.obrazo.checkrules.ui.mine.MyCollectionActivity
import com.obrazo.checkrules.ui.mine.MyPostListActivity
import com.obrazo.checkrules.ui.mine.MyProfileActivity
import com.obrazo.checkrules.ui.mine.ReadHistoryActivity
import com.obrazo.checkrules.ui.mine.UserCenterActivity
import com.obrazo.checkrules.ui.mine.settings.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineTabTest {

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
    fun loggedOutItOffersSignInAndShowsTheUserOnceSignedIn() {
        // setUp does not log in, so the tab opens in its logged-out state.
        val (activity, mine) = openMine()
        val view = mine.requireView()
        assertEquals(View.VISIBLE, view.findViewById<TextView>(R.id.tv_not_login).visibility)
        assertEquals(View.GONE, view.findViewById<Button>(R.id.btn_personal_homepage).visibility)

        view.findViewById<TextView>(R.id.tv_not_login).performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        view.findViewById<TextView>(R.id.tv_my_collection).performClick()
        // A member-only entry sends a logged-out user to sign in rather than to its own screen.
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Signing in stores the user and posts LoginEvent.
        TestBackend.login()
        Bus.post(LoginEvent())
        // The name is read from the backend for the user just logged in. The tab reloads
        // asynchronously, hence the await.
        val name = api { getMineInfo() }.data!!.userRealName
        await { view.findViewById<TextView>(R.id.tv_username).text.toString() == name }
        assertEquals(View.GONE, view.findViewById<TextView>(R.id.tv_not_login).visibility)
        assertEquals(View.VISIBLE, view.findViewById<Button>(R.id.btn_personal_homepage).visibility)

        App.logout()
        settle()
        assertEquals(View.VISIBLE, view.findViewById<TextView>(R.id.tv_not_login).visibility)
        // After logout the username text is cleared to an empty string, not left showing the old
        // name.
        assertEquals("", view.findViewById<TextView>(R.id.tv_username).text.toString())
    }

    @Test
    fun loggedInItShowsTheUsersInfoAndOpensItsScreens() {
        TestBackend.login()
        // Read before the tab opens so the values the tab shows can be compared with it.
        val info = api { getMineInfo() }.data!!
        val (activity, mine) = openMine()
        val view = mine.requireView()
        await { view.findViewById<TextView>(R.id.tv_username).text.toString() == info.userRealName }
        assertEquals(info.phoneNumber, view.findViewById<TextView>(R.id.tv_phone_number).text.toString())

        // Clicks a view and removes the intent it started. performClick's Boolean result is thrown
        // away by let.
        fun open(id: Int) = view.findViewById<View>(id).performClick().let { shadowOf(activity).nextStartedActivity }
        val profile = open(R.id.tv_my_profile)
        assertEquals(MyProfileActivity::class.java.name, profile.component!!.className)
        assertEquals(info, profile.getParcelableExtra<MineInfoBean>("data"))
        val screens = mapOf(
            R.id.btn_personal_homepage to UserCenterActivity::class.java,
            R.id.tv_my_posts to MyPostListActivity::class.java,
            R.id.tv_my_collection to MyCollectionActivity::class.java,
            R.id.tv_my_annotation to MyAnnotateActivity::class.java,
            R.id.tv_browsed to ReadHistoryActivity::class.java,
            R.id.tv_about_us to AboutUsActivity::class.java
        )
        // Each entry's intent must name exactly the mapped activity class.
        screens.forEach { (id, screen) -> assertEquals(screen.name, open(id).component!!.className) }
        val settings = open(R.id.tv_setting)
        assertEquals(SettingActivity::class.java.name, settings.component!!.className)
        // Settings receives isCustom as the int extra "isOpenPersonal". A missing extra would read
        // as 0.
        assertEquals(info.isCustom, settings.getIntExtra("isOpenPersonal", 0))
    }
}
