/*
 * Robolectric tests of the voice bot dialog. Each test feeds recognized speech straight into
 * SpeechRecognizer with deliverText, then reads the dialog's answer text, the started intents and
 * the TextToSpeech shadow. A request for a regulation closes the dialog and opens SearchActivity
 * with the keywords. Any other input shows an answer, which is also spoken when the mute box is
 * unchecked. That choice is saved in Prefs under "muteBot" and read when the dialog next opens.
 */
package com.obrazo.checkrules.search

import com.obrazo.checkrules.fragment
import com.obrazo.checkrules.settle
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.brivilin.ultra.utils.Prefs
import com.iflytek.cloud.SpeechRecognizer
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.await
import com.obrazo.checkrules.startApp
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.ui.common.BotDialog
import com.obrazo.checkrules.ui.common.SearchActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class BotTest {

    private lateinit var app: MainActivity
    private lateinit var bot: BotDialog

    @Before
    fun setUp() {
        TestBackend.start()
        app = startApp()
    }

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    /** Opens the bot as MainActivity's robot card does. */
    private fun openBot() {
        // Shown on the activity's fragment manager under the tag "bot", then fetched back so bot
        // is the attached instance.
        BotDialog().show(app.supportFragmentManager, "bot")
        settle()
        bot = app.fragment<BotDialog>()
    }

    /**
     * The dialog's views live in its Dialog window rather than a fragment view, so lookups go
     * through bot.dialog.
     */
    private fun <V : View> view(id: Int): V = bot.dialog!!.findViewById(id)

    private fun say(text: String) {
        // A rejected delivery fails here and not as a later wait timeout.
        assertTrue(SpeechRecognizer.getRecognizer().deliverText(text))
    }

    private val content get() = view<TextView>(R.id.tv_content).text.toString()

    @Test
    fun askingForARegulationOpensItsSearch() {
        openBot()
        say("帮我查一下公司法")
        // The search starts only after the reply arrives, so the test peeks without consuming
        // until an intent appears.
        await { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        assertEquals("公司法", intent.getStringExtra("keywords"))
        settle()
        // The dialog dismisses itself once the search has started.
        assertTrue(app.supportFragmentManager.fragments.none { it is BotDialog })
    }

    @Test
    fun mutedTheBotShowsItsAnswerAndListensAgainOnATap() {
        openBot()
        // Muted by default.
        assertTrue(view<CheckBox>(R.id.cb_mute).isChecked)
        // Empty text plays the part of speech that was not understood.
        say("")
        await { content.startsWith("抱歉，我没有听清") }
        assertEquals("小查没听清", view<TextView>(R.id.tv_bot_says).text.toString())
        assertTrue(content.endsWith("点击继续"))
        // While muted, listening stops after each answer until the content is tapped.
        assertFalse(SpeechRecognizer.getRecognizer().isListening)

        view<View>(R.id.tv_content).performClick()
        assertTrue(SpeechRecognizer.getRecognizer().isListening)
        say("你好")
        await { content.startsWith("你好，我是小查") }
        assertEquals("小查说：", view<TextView>(R.id.tv_bot_says).text.toString())
        assertTrue(content.endsWith("点击继续"))
    }

    @Test
    fun unmutedTheBotSpeaksItsAnswer() {
        openBot()
        view<CheckBox>(R.id.cb_mute).performClick()
        // The click writes the choice to Prefs at once.
        assertFalse(Prefs.getBoolean("muteBot", true))
        say("你好")
        await { content.startsWith("你好，我是小查") }
        // Unmuted, the answer carries no tap prompt.
        assertFalse(content.contains("点击继续"))
        val tts: TextToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // The spoken text is exactly the text shown.
        assertEquals(content, shadowOf(tts).lastSpokenText)

        // The choice is kept for the next time.
        bot.dismiss()
        settle()
        // A fresh dialog reads the saved choice from Prefs.
        openBot()
        assertFalse(view<CheckBox>(R.id.cb_mute).isChecked)
    }
}
