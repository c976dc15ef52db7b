/*
 * Robolectric tests of the voice-search dialog shown over the main screen: the speech recognizer
 * is fed text or an error directly, and each test checks what the dialog shows, whether it closed
 * and the SearchActivity intent it starts. A dictated search is then opened and its list compared
 * with the backend's own page 1.
 */
package com.obrazo.checkrules.search

import com.obrazo.checkrules.fragment
import com.obrazo.checkrules.tapRow
import com.obrazo.checkrules.settle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.cloud.SpeechRecognizer
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.await
import com.obrazo.checkrules.network.body.PagingBody
import com.obrazo.checkrules.network.body.SearchBody
import com.obrazo.checkrules.startApp
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.ui.common.SearchActivity
import com.obrazo.checkrules.ui.common.SearchResultFragment
import com.obrazo.checkrules.ui.common.VoiceSearchDialog
import com.google.gson.JsonElement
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

@RunWith(RobolectricTestRunner::class)
class VoiceSearchTest {

    private lateinit var app: MainActivity
    private lateinit var dialog: VoiceSearchDialog

    @Before
    fun setUp() {
        TestBackend.start()
        app = startApp()
        // As MainActivity's voice button does.
        VoiceSearchDialog().show(app.supportFragmentManager, "voice")
        // Lets show()'s fragment transaction run so the dialog can be found.
        settle()
        dialog = app.fragment<VoiceSearchDialog>()
    }

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    /**
     * The views live in the dialog's window, not the activity's, so lookups go through
     * dialog.dialog; !! fails when there is no window.
     */
    private fun <V : View> view(id: Int): V = dialog.dialog!!.findViewById(id)

    /**
     * True once the dialog fragment has been removed from the manager.
     */
    private val closed get() = app.supportFragmentManager.fragments.none { it is VoiceSearchDialog }

    @Test
    fun aDictatedQueryIsSearched() {
        // The dictated text ends in a full stop, which the keywords extra checked below no longer
        // has.
        assertTrue(SpeechRecognizer.getRecognizer().deliverText("会计。"))
        settle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        assertEquals("会计", intent.getStringExtra("keywords"))
        assertTrue(closed)

        // The search runs at once, each result shown once.
        val screen = open(intent)
        val list = screen.fragment<SearchResultFragment>()
        await { list.getAdapter().data.isNotEmpty() && !list.isHidden }
        // Settling after the wait lets any further delivery land, so a row added twice would be in
        // the list by the comparison.
        settle()
        val expected = (api { searchV2(SearchBody("会计", 1)) }.data!!.data as JsonElement).asJsonArray
            .map { it.asJsonObject["fileId"].asString }
        // Comparing whole ordered lists, not sets, catches a result shown twice.
        assertEquals(expected, list.getAdapter().data.map { it.fileId })
    }

    @Test
    fun stoppingWithoutWordsOffersTopicsAndATappedTopicIsSearched() {
        // Tapping the action area before any words arrive ends listening without a query, which
        // brings up the recommended topics.
        view<View>(R.id.fl_action).performClick()
        val topics = view<RecyclerView>(R.id.rv_recommend)
        await { (topics.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.VISIBLE, topics.visibility)
        assertEquals("点击说话", view<TextView>(R.id.tv_action).text.toString())
        // Fetched directly from the backend to know which topic is in row 0.
        val expected = api { getRecommendClassification(PagingBody(1, 3)) }.data!!
        topics.tapRow(0)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        // The tapped topic's type name becomes the query.
        assertEquals(expected[0].typeName, intent.getStringExtra("keywords"))
        assertTrue(closed)
    }

    @Test
    fun aRecognitionErrorOffersARetryThatListensAgain() {
        SpeechRecognizer.getRecognizer().deliverError(20001, "network")
        // The dialog shows its own network message as the input hint rather than the description
        // passed with the error.
        assertEquals("网络异常，请稍后重试", view<TextView>(R.id.tv_content).hint.toString())
        assertEquals("点击重试", view<TextView>(R.id.tv_action).text.toString())
        assertFalse(SpeechRecognizer.getRecognizer().isListening)

        view<View>(R.id.fl_action).performClick()
        // After an error the same action area starts listening again, and the dialog stays open.
        assertTrue(SpeechRecognizer.getRecognizer().isListening)
        assertEquals("点击结束", view<TextView>(R.id.tv_action).text.toString())
        assertFalse(closed)
    }
}
