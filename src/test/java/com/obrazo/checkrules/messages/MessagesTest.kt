/*
 * Walks the message, customer service, reward and push paths from the community tab or from the
 * app's start. Each test runs with the test backend up, MobPush reset and the regular user logged
 * in. Another user's actions are made on the backend through asUser and api; the tests then follow
 * the started screens and compare the lists, badges and toasts with the backend's data. The shown
 * helper finds the one visible message list, because the message screen keeps its list fragments
 * and hides all but one.
 */
package com.obrazo.checkrules.messages

import com.obrazo.checkrules.launch
import com.obrazo.checkrules.launchController
import com.obrazo.checkrules.fragment
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushNotifyMessage
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.await
import com.obrazo.checkrules.community.Users
import com.obrazo.checkrules.community.community
import com.obrazo.checkrules.follow
import com.obrazo.checkrules.tapRow
import com.obrazo.checkrules.network.body.CommentBody
import com.obrazo.checkrules.network.body.ThumbUpBody
import com.obrazo.checkrules.openMainTab
import com.obrazo.checkrules.rowAt
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.ui.SplashActivity
import com.obrazo.checkrules.ui.community.CustomServiceActivity
import com.obrazo.checkrules.ui.community.GetBookRecordFragment
import com.obrazo.checkrules.ui.community.MessageActivity
import com.obrazo.checkrules.ui.community.MessageFragment
import com.obrazo.checkrules.ui.community.PostDetailsActivity
import com.obrazo.checkrules.ui.community.ReceiverAddressActivity
import com.obrazo.checkrules.ui.community.RewardRecordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The jobs of messages, customer service, rewards and push, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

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

    /**
     * single fails when no list or more than one list is visible, so calling it also checks that
     * exactly one is shown.
     */
    private fun MessageActivity.shown() =
        supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single { !it.isHidden }

    @Test
    fun readAndFilterTheInteractionMessages() {
        // The other user reacts to the last post by Users.ZHANG in the backend's list.
        val post = community.posts().last { it.userId == Users.ZHANG }
        asUser(Users.LI, "13800000001") {
            api { thumbUp(ThumbUpBody(Users.LI, Users.ZHANG, post.id, 2, 1)) }
            api { comment(CommentBody(post.id, 2, "写得好")) }
        }
        val main = openMainTab(R.id.rb_community)
        await { main.findViewById<TextView>(R.id.tv_unread_messages_count).visibility == View.VISIBLE }
        // One thumb-up and one comment give an unread count of 2.
        assertEquals("2", main.findViewById<TextView>(R.id.tv_unread_messages_count).text.toString())

        main.findViewById<View>(R.id.ib_notice).performClick()
        val messages = main.follow(MessageActivity::class.java)
        await { messages.shown().getAdapter().data.size == 2 }
        // Both messages show up unfiltered, with reminder types 1 then 4.
        assertEquals(listOf(1, 4), messages.shown().getAdapter().data.map { it.reminderType })

        // The title opens the kind picker, and choosing thumb-up leaves only the thumb-up from
        // Users.LI in the list.
        messages.findViewById<View>(R.id.tv_title).performClick()
        settle(400)
        messages.findViewById<RadioButton>(R.id.rb_thumb_up).performClick()
        settle(400)
        await { messages.shown().getAdapter().data.isNotEmpty() }
        assertEquals(listOf(Users.LI), messages.shown().getAdapter().data.map { it.userId })
        messages.shown().recyclerView.tapRow(0)
        // Tapping the row opens the post's details, with the post id in the id extra.
        val intent = shadowOf(messages).nextStartedActivity
        assertEquals(PostDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(post.id, intent.getStringExtra("id"))
    }

    @Test
    fun aRecreatedMessageScreenShowsOneListOfTheChosenKind() {
        // A controller is used so the screen can be recreated in place after the thumb-up kind is
        // picked.
        val screen = launchController(MessageActivity::class.java)
        screen.get().findViewById<RadioButton>(R.id.rb_thumb_up).performClick()
        settle(400)
        screen.recreate()
        settle(400)
        val messages = screen.get()
        // After recreation there must still be exactly one visible list, and the title must keep
        // the thumb-up kind.
        messages.shown()
        assertEquals(messages.getString(R.string.thumb_up), messages.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun chatWithCustomerServiceAndTheUnreadCountFalls() {
        // One unread message from customer service makes the badge show 1.
        TestBackend.server.messages.send(Users.WANG, Users.ZHANG, "您好，请问有什么可以帮您？")
        val main = openMainTab(R.id.rb_community)
        val badge = main.findViewById<View>(R.id.fl_count)
        await { badge.visibility == View.VISIBLE }
        assertEquals("1", main.findViewById<TextView>(R.id.tvUnreadMessagesCount).text.toString())

        main.bridge("contactCsr")
        val chat = main.awaitFollow(CustomServiceActivity::class.java)
        await { chat.fragment.getAdapter().data.size == 1 }
        // Opening the chat loads the message and marks it read, which hides the badge on the main
        // screen.
        await { badge.visibility == View.GONE }

        chat.findViewById<EditText>(R.id.et_content).setText("我的书什么时候寄出？")
        chat.findViewById<TextView>(R.id.tv_send).performClick()
        await { chat.fragment.getAdapter().data.size == 2 }
        // The sent message is the user's own, so it is laid out on the right, and the input is
        // emptied after sending.
        assertEquals(CustomServiceActivity.RIGHT, chat.fragment.getAdapter().data[1].itemType)
        assertEquals("", chat.findViewById<EditText>(R.id.et_content).text.toString())
    }

    @Test
    fun openTheRewardRecord() {
        val main = openMainTab(R.id.rb_community)
        main.bridge("getMyRewards")
        val record = main.follow(RewardRecordActivity::class.java)
        val list = record.fragment<GetBookRecordFragment>()
        await { list.getAdapter().data.isNotEmpty() }
        // The first row sums the books received, and the second row is a single issued book.
        assertEquals("1本", list.recyclerView.rowAt(0).findViewById<TextView>(R.id.tv_total_count).text.toString())
        val row = list.recyclerView.rowAt(1)
        assertEquals("《企业合规管理指引》", row.findViewById<TextView>(R.id.tv_book_name).text.toString())
        assertEquals("已发放", row.findViewById<TextView>(R.id.tv_state).text.toString())
    }

    @Test
    fun claimABookWithAnAddress() {
        val main = openMainTab(R.id.rb_community)
        main.bridge("confirmBook", "b1")
        val form = main.follow(ReceiverAddressActivity::class.java)
        // The form is filled from the profile, so the arrival of the receiver name shows that the
        // load is done.
        await { form.findViewById<EditText>(R.id.et_receiver_person).text.toString() == "张三" }
        val confirm = form.findViewById<Button>(R.id.btn_confirm)
        // The profile has no address yet: an empty field keeps confirm off.
        assertFalse(confirm.isEnabled)
        form.findViewById<EditText>(R.id.et_address).setText("北京市海淀区中关村大街1号")
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        await { form.isFinishing }
        assertEquals("领取成功，我们会尽快寄出", ShadowToast.getTextOfLatestToast())
        // The backend records the claim for the user with the book id, the typed address at
        // contact index 2, and issued still false.
        val claim = TestBackend.server.messages.claimsOf(Users.ZHANG).first()
        assertEquals("b1", claim.itemId)
        assertEquals("北京市海淀区中关村大街1号", claim.contact[2])
        assertFalse(claim.issued)

        // A second claim of the same book shows the server's refusal and keeps the form open.
        val again = launch(ReceiverAddressActivity::class.java,
            ReceiverAddressActivity.getCallingIntent(main, "b1"))
        // Waiting for the phone field makes sure the profile has filled the form before the
        // address is typed.
        await { again.findViewById<EditText>(R.id.et_phone).text.isNotEmpty() }
        again.findViewById<EditText>(R.id.et_address).setText("北京市海淀区中关村大街1号")
        again.findViewById<Button>(R.id.btn_confirm).performClick()
        await { ShadowToast.getTextOfLatestToast() == "您已领取过这本书" }
        // The refused claim leaves the form open.
        assertFalse(again.isFinishing)
    }

    @Test
    fun aNotificationClickStartsTheApp() {
        val app = RuntimeEnvironment.getApplication()
        // Opening a notification starts the splash screen; launching that screen acknowledges the
        // click for message m1 and then starts the main screen.
        MobPush.openNotification(app, MobPushNotifyMessage("m1", "客服消息", "您的书已寄出", null))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        val splash = launch(SplashActivity::class.java, intent)
        assertEquals(listOf("m1"), MobPush.getAcknowledgedClicks().map { it.messageId })
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
