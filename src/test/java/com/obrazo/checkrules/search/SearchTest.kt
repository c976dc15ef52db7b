/*
 * Robolectric tests that drive the search screen against TestBackend: each test gets an intent
 * from a real tab of the app, launches SearchActivity with it, types or taps a query and checks
 * the shown list against what the backend itself answers for the same query. expected() asks the
 * backend directly and pins which result view the answer uses. search() opens the screen and waits
 * for rows. shown() tells which result view is visible. history() reads back the stored history to
 * check when a query is recorded, its order and its cap.
 */
package com.obrazo.checkrules.search

import com.obrazo.checkrules.fragment
import com.obrazo.checkrules.tapRow
import com.obrazo.checkrules.settle
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.brivilin.ultra.custom.flow_layout.FlowLayout
import com.google.gson.JsonElement
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.await
import com.obrazo.checkrules.custom.slide_index_bar.SlideIndexBar
import com.obrazo.checkrules.network.body.SearchBody
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.ui.common.DocDetailsActivity
import com.obrazo.checkrules.ui.common.SearchActivity
import com.obrazo.checkrules.ui.common.SearchResultFragment
import com.obrazo.checkrules.ui.common.SlideBarSearchResultFragment
import com.obrazo.checkrules.ui.common.SpecialSearchResultFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.obrazo.checkrules.viewmodel.SearchViewModel

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @After
    fun tearDown() {
        closeScreens()
        // Koin keeps one global context and will not be started twice, so it is stopped after
        // every test for the next launch to start it again.
        stopKoin()
    }

    /** The result views on screen. */
    private fun SearchActivity.shown() =
        supportFragmentManager.fragments.filter { it is BaseRecyclerViewFragment<*> && !it.isHidden }.map { it.javaClass }

    /** The file ids the backend answers for a query, in its order; it must answer in the given view. */
    private fun expected(text: String, view: Int): List<String> {
        // Only page 1 is asked for, the page the screen loads first; !! fails the test when the
        // backend answers no data.
        val result = api { searchV2(SearchBody(text, 1)) }.data!!
        // The view code picks the result layout: these tests pair 1 with SearchResultFragment, 2
        // with SlideBarSearchResultFragment and 3 with SpecialSearchResultFragment, so a changed
        // backend answer fails here rather than as a confusing list mismatch.
        assertEquals(view, result.view)
        // data is read as a JSON array of objects and only each fileId is kept, so the comparison
        // is on document ids and their order.
        return (result.data as JsonElement).asJsonArray.map { it.asJsonObject["fileId"].asString }
    }

    /** Types a query on a fresh search screen opened from the intent, and waits for the results in view F. */
    private inline fun <reified F : BaseRecyclerViewFragment<*>> search(from: Intent, text: String): Pair<SearchActivity, F> {
        val screen = open(from)
        // Setting the text alone starts the search; no button or keyboard action is sent, which
        // the first test relies on to show that typing records no history.
        screen.input.setText(text)
        // F is reified so the fragment can be looked up by its class.
        val list = screen.fragment<F>()
        // Results arrive asynchronously, so callers only compare once the adapter holds rows.
        await { list.getAdapter().data.isNotEmpty() }
        return screen to list
    }

    private val SearchActivity.record get() = findViewById<View>(R.id.ll_record)
    private val SearchActivity.chips get() = findViewById<FlowLayout>(R.id.fl_search_record)

    @Test
    fun typingInTheHomeSearchShowsMatchingDocumentsAndOpensOne() {
        val (screen, list) = search<SearchResultFragment>(searchFromHome(), "会计")
        val ids = expected("会计", 1)
        // Same ids in the same order as the backend's page 1, so the screen neither reorders nor
        // drops results.
        assertEquals(ids, list.getAdapter().data.map { it.fileId })
        // shown() skips hidden fragments, so this also proves no other result view is visible.
        assertEquals(listOf(SearchResultFragment::class.java), screen.shown())
        // Typing alone records nothing; opening a result does.
        assertEquals(emptyList<String>(), history())

        // A further page is added after the first, as the list's load-more does at its end; page 2
        // of this query is empty.
        val loadMore = list.getAdapter().loadMoreModule
        loadMore.loadMoreToLoading()
        // Load-more leaves Loading whatever the outcome, so this wait covers complete, end and
        // failure alike; the unchanged ids then show the empty page 2 appended nothing.
        await { loadMore.loadMoreStatus != LoadMoreStatus.Loading }
        assertEquals(ids, list.getAdapter().data.map { it.fileId })

        list.recyclerView.tapRow(0)
        // Robolectric records started activities instead of running them, so the intent can be
        // inspected.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(DocDetailsActivity::class.java.name, opened.component!!.className)
        // This view passes the whole document as a parcelable under "data", unlike the other two
        // result views below, which pass only a "fileId" string.
        assertEquals(ids[0], opened.getParcelableExtra<DocumentBean>("data")!!.fileId)
        assertEquals(listOf("会计"), history())
    }

    @Test
    fun aTypeWithSubtypesFromTheRegulationTabListsByLetterWithAnIndexBarAndOpensADocument() {
        val (screen, list) = search<SlideBarSearchResultFragment>(searchFromRegulationTab(), "职业岗位法规")
        val ids = expected("职业岗位法规", 2)
        assertEquals(ids, list.getAdapter().data.map { it.fileId })
        assertEquals(listOf(SlideBarSearchResultFragment::class.java), screen.shown())
        // Unlike the home search, this result view has recorded the query as soon as the list is
        // shown, before anything is opened.
        assertEquals(listOf("职业岗位法规"), history())

        // Touching the last initial on the index bar brings its section up.
        val bar = list.requireView().findViewById<SlideIndexBar>(R.id.slide_bar)
        // The first initial of the last row is the section furthest down, so jumping to it must
        // scroll the list.
        val last = list.getAdapter().data.last().fileNameInitials[0]
        // The bar's inner height is split into 27 equal slots counted from 'A' and the touch goes
        // to the middle of the letter's slot; with no padding, a height of 540 and the letter 'C',
        // y = 540 × 2.5 / 27 = 50.
        val y = bar.paddingTop + (bar.height - bar.paddingTop - bar.paddingBottom) * ((last - 'A') + 0.5f) / 27
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point and time make a tap, sent straight to the bar rather
        // than through the window.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.width / 2f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.width / 2f, y, 0))
        // Lets the scroll caused by the bar run before the position is read.
        settle()
        // A first visible position above 0 means the list moved away from its top.
        assertTrue((list.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0)

        list.recyclerView.tapRow(0)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(DocDetailsActivity::class.java.name, opened.component!!.className)
        // Here the document travels as a "fileId" string, not as a parcelable.
        assertEquals(ids[0], opened.getStringExtra("fileId"))
    }

    @Test
    fun aTypeWithoutSubtypesShowsTheSpecialListAndOpensADocument() {
        val (screen, list) = search<SpecialSearchResultFragment>(searchFromHome(), "个体工商户")
        val ids = expected("个体工商户", 3)
        assertEquals(ids, list.getAdapter().data.map { it.fileId })
        assertEquals(listOf(SpecialSearchResultFragment::class.java), screen.shown())

        list.recyclerView.tapRow(0)
        assertEquals(ids[0], shadowOf(screen).nextStartedActivity.getStringExtra("fileId"))
    }

    @Test
    fun theHistoryIsReusedAndCleared() {
        val screen = open(searchFromHome())
        for (word in listOf("会计", "税务")) {
            screen.input.setText(word)
            // Each word is submitted with the search button, which records it.
            screen.findViewById<TextView>(R.id.tv_search).performClick()
        }
        // Emptying the input brings the history panel back and hides the results; settle lets
        // those updates run first.
        screen.input.setText(null)
        settle()
        assertEquals(View.VISIBLE, screen.record.visibility)
        assertTrue(screen.shown().isEmpty())
        // Chips list the newest query first.
        assertEquals(listOf("税务", "会计"), (0 until screen.chips.childCount).map { (screen.chips.getChildAt(it) as TextView).text.toString() })

        // Tapping a past query searches it again.
        screen.chips.getChildAt(1).performClick()
        // A tapped chip puts its query back into the input, which starts the search just as typing
        // does.
        assertEquals("会计", screen.input.text.toString())
        val list = screen.fragment<SearchResultFragment>()
        await { list.getAdapter().data.isNotEmpty() && !list.isHidden }
        // The history panel is hidden while results are shown.
        assertEquals(View.GONE, screen.record.visibility)

        // Clearing asks first, then empties the stored and shown history.
        screen.input.setText(null)
        // The delete button only asks; the history is emptied once the confirm button of the
        // latest dialog, the one this click opened, is tapped.
        screen.findViewById<View>(R.id.ib_delete_record).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(emptyList<String>(), history())
        assertEquals(0, screen.chips.childCount)
        // With nothing stored the panel stays hidden even though the input is empty.
        assertEquals(View.GONE, screen.record.visibility)
    }

    @Test
    fun theHistoryKeepsTheNewestTwentyWithoutDuplicates() {
        val screen = open(searchFromHome())
        // 22 distinct words, two more than the history keeps, then one of them again as a
        // duplicate.
        val words = (1..22).map { "关键字$it" }
        for (word in words + "关键字5") {
            screen.input.setText(word)
            // The keyboard's search action records the query just as the button does.
            screen.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // Newest first, the repeated word moved to the front and no more than 20 kept: after
        // "关键字5", the reversed list without it runs 22 down to 6 (17 words) then 4 and 3, which
        // reaches 19, so 2 and 1 fall off.
        val expected = listOf("关键字5") + words.reversed().filter { it != "关键字5" }.take(19)
        assertEquals(expected, history())
        // A fresh screen reads the same list back.
        screen.finish()
        val again = open(searchFromHome())
        assertEquals(expected, (0 until again.chips.childCount).map { (again.chips.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun anEmptyQueryDoesNothing() {
        val screen = open(searchFromHome())
        // With no text the search button is disabled, so only the keyboard action can try an empty
        // search.
        assertFalse(screen.findViewById<View>(R.id.tv_search).isEnabled)
        screen.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()
        assertEquals(emptyList<String>(), history())
        assertTrue(screen.shown().isEmpty())
        // products staying null shows that no search result reached the view model.
        assertNull(screen.getViewModel<SearchViewModel>().products.value)
    }
}
