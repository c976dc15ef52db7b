/*
 * Checks the rules of the customer service chat, the staff inbox, the web bridge, the push switch
 * and the push alias, with the test backend running and the regular user logged in. MobPush is
 * reset before the backend starts because several tests read its alias, its stopped flag and its
 * deliveries. Messages are placed on the backend with messages.send before a chat is opened, and
 * openChat opens the chat with Users.WANG under a fixed title.
 */
package com.obrazo.checkrules.messages

import com.obrazo.checkrules.launch
import android.widget.Switch
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivilin.ultra.utils.Prefs
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushNotifyMessage
import com.obrazo.checkrules.App
import com.obrazo.checkrules.IDENTITY_TYPE
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.await
import com.obrazo.checkrules.community.Users
import com.obrazo.checkrules.follow
import com.obrazo.checkrules.tapRow
import com.obrazo.checkrules.openMainTab
import com.obrazo.checkrules.rowAt
import com.obrazo.checkrules.ui.community.CustomServiceActivity
import com.obrazo.checkrules.ui.community.CustomerServiceMessageActivity
import com.obrazo.checkrules.ui.community.PublishActivity
import com.obrazo.checkrules.ui.login.SignInActivity
import com.obrazo.checkrules.ui.mine.settings.SettingActivity
import com.obrazo.checkrules.viewmodel.LoginViewModel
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

/** The rules the message, chat, reward and push jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class MessageRulesTest {

    /**
     * Defined as a getter, so each use reads the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MobPush.reset()
        TestBackend.start()
        TestBackend.login()
    }

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    private fun openChat(): CustomServiceActivity =
        launch(CustomServiceActivity::class.java,
            CustomServiceActivity.getCallingIntent(app, Users.WANG, "客服小王"))

    @Test
    fun pullingDownLoadsOlderMessagesUntilNoneAreLeft() {
        // Twenty-five messages fill a first page of 20 and leave 5 older ones, and the first page
        // ends with the newest message, number 25.
        repeat(25) { TestBackend.server.messages.send(Users.WANG, Users.ZHANG, "第${it + 1}条") }
        val chat = openChat()
        val data = chat.fragment.getAdapter().data
        await { data.size == 20 }
        assertEquals("第25条", data.last().content)
        val refresh = chat.fragment.refreshLayout
        assertTrue(refresh.isEnabled)
        // The refresh listener is private, so it is fetched by reflection and called directly
        // instead of simulating a swipe.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await { data.size == 25 }
        // After the second load, all 25 messages show oldest first, and refreshing is turned off
        // because nothing older is left.
        assertEquals((1..25).map { "第${it}条" }, data.map { it.content })
        assertFalse(refresh.isEnabled)
    }

    @Test
    fun aPushedCustomerServiceMessageReloadsTheOpenChat() {
        val chat = openChat()
        // The first load must be over before the push, so the message can only arrive through the
        // reload that the push starts.
        await { !chat.fragment.refreshLayout.isRefreshing && chat.fragment.progress.visibility != android.view.View.VISIBLE }
        TestBackend.server.messages.send(Users.WANG, Users.ZHANG, "在吗？")
        // The extras carry type 1, the push kind that this test shows reloading the open chat.
        MobPush.deliverNotification(app, MobPushNotifyMessage("m2", "客服小王", "在吗？", hashMapOf("type" to "1")))
        await { chat.fragment.getAdapter().data.size == 1 }
        // The default of -1 tells a stored zero apart from a missing key.
        assertEquals(0, Prefs.getInt("unreadCustomService", -1))
    }

    @Test
    fun staffOpenTheirConversationsFromTheNoticeButton() {
        // The message is sent as the regular user before logging in as Users.WANG, so it waits
        // unread in that inbox.
        TestBackend.server.messages.send(Users.ZHANG, Users.WANG, "请问书什么时候寄出？")
        TestBackend.login(Users.WANG, "13800000002")
        // With IDENTITY_TYPE set to 2, the notice button opens the customer service inbox.
        Prefs.save(IDENTITY_TYPE, 2)
        val main = openMainTab(R.id.rb_community)
        main.findViewById<android.view.View>(R.id.ib_notice).performClick()
        val inbox = main.follow(CustomerServiceMessageActivity::class.java)
        await { inbox.fragment.getAdapter().data.isNotEmpty() }
        assertEquals("1", inbox.fragment.recyclerView.rowAt(0).findViewById<TextView>(R.id.tv_message_count).text.toString())
        inbox.fragment.recyclerView.tapRow(0)
        val chat = inbox.follow(CustomServiceActivity::class.java)
        await { chat.fragment.getAdapter().data.size == 1 }
        // The message came from the other party, so it is laid out on the left.
        assertEquals(CustomServiceActivity.LEFT, chat.fragment.getAdapter().data[0].itemType)
    }

    @Test
    fun theActivityPageSendsLoggedOutUsersToSignIn() {
        // The bridge calls are checked in both login states: while logged out, login opens
        // sign-in; once logged in, publishPost opens the publish screen.
        App.logout()
        val main = openMainTab(R.id.rb_community)
        main.bridge("login")
        assertEquals(SignInActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        TestBackend.login()
        main.bridge("publishPost")
        assertEquals(PublishActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePushSwitchStopsAndRestartsPush() {
        val settings = launch(SettingActivity::class.java)
        val switch = settings.findViewById<Switch>(R.id.sw_open_push)
        switch.performClick()
        assertTrue(MobPush.isPushStopped())
        // While push is stopped a delivery reports false, and after the second click it reports
        // true again.
        assertFalse(MobPush.deliverNotification(app, MobPushNotifyMessage("m3", "t", "c", null)))
        switch.performClick()
        assertTrue(MobPush.deliverNotification(app, MobPushNotifyMessage("m4", "t", "c", null)))
    }

    @Test
    fun theAliasFollowsLoginAndLogout() {
        GlobalContext.get().get<LoginViewModel>().login("13800000000", "123456")
        await { MobPush.getAlias() == Users.ZHANG }
        App.logout()
        // Logout clears the alias at once, with no wait.
        assertNull(MobPush.getAlias())
    }
}
