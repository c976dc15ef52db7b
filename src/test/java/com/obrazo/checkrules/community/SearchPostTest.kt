/*
 * Drives the community search screen end to end against the test backend. The search button on the
 * community tab opens the search activity, typed words fill the result fragment's list, and the
 * clear button empties it. setUp starts the backend and logs in before each test, and tearDown
 * closes the opened screens and stops Koin so the next test starts with a fresh container.
 */
package com.obrazo.checkrules.community

import com.obrazo.checkrules.fragment
import com.obrazo.checkrules.follow
import android.view.View
import android.widget.EditText
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.await
import com.obrazo.checkrules.openMainTab
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.ui.community.CommunityFragment
import com.obrazo.checkrules.ui.community.SearchPostActivity
import com.obrazo.checkrules.ui.community.SearchPostResultFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchPostTest {

    @Before
    fun setUp() {
        TestBackend.start()
        TestBackend.login()
    }

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    @Test
    fun searchListsThePostsWithTheWordsAsTheyAreTypedAndClearingEmptiesIt() {
        val main = openMainTab(R.id.rb_community)
        main.fragment<CommunityFragment>()
            .requireView().findViewById<View>(R.id.ib_search).performClick()
        val search = main.follow(SearchPostActivity::class.java)
        // The result fragment belongs to the search activity, so it is looked up there and not on
        // the main screen.
        val results = search.fragment<SearchPostResultFragment>()

        search.findViewById<EditText>(R.id.et_content).setText("劳动合同")
        await { results.getAdapter().data.isNotEmpty() }
        // Expected ids are the backend's posts whose content holds the word, cut to the first 20,
        // so the list must match the first page in the same order; for example, 25 matching posts
        // still give 20 ids.
        assertEquals(community.posts().filter { "劳动合同" in it.content }.take(20).map { it.id }, results.getAdapter().data.map { it.id })

        search.findViewById<View>(R.id.ib_clear).performClick()
        settle()
        assertTrue(results.getAdapter().data.isEmpty())
    }
}
