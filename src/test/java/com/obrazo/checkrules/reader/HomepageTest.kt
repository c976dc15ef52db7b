/*
 * Robolectric tests of the home screen run against TestBackend. Each test starts the app, and
 * home() waits until both the new-regulations strip and the recommended-policy list hold data. The
 * test then compares what the fragment shows with what the same API returns when called directly,
 * and checks which screen a tap starts. Started activities are only recorded, so the test reads
 * them from the activity shadow's queue and launches them itself when it needs the next screen.
 */
package com.obrazo.checkrules.reader

import com.obrazo.checkrules.launch
import com.obrazo.checkrules.fragment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.await
import com.obrazo.checkrules.network.body.PagingBody
import com.obrazo.checkrules.scrollToEnd
import com.obrazo.checkrules.startApp
import com.obrazo.checkrules.tapRow
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.ui.common.DocDetailsActivity
import com.obrazo.checkrules.ui.homepage.HomepageFragment
import com.obrazo.checkrules.ui.homepage.NewRegulationActivity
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
class HomepageTest {

    @Before
    fun setUp() {
        // Started before any screen is launched so the app's first requests get answers.
        TestBackend.start()
    }

    @After
    fun tearDown() {
        closeScreens()
        // Koin's global context outlives a test within the JVM; stopping it lets the next test's
        // app start its own.
        stopKoin()
    }

    private fun home(): Pair<MainActivity, HomepageFragment> {
        val activity = startApp()
        val fragment = activity.fragment<HomepageFragment>()
        // The two adapters are filled by separate asynchronous requests, so the wait covers both
        // before any assertion reads them.
        await { fragment.regulationAdapter.data.isNotEmpty() && fragment.getAdapter().data.isNotEmpty() }
        return activity to fragment
    }

    @Test
    fun homeShowsTheThreeNewestRegulationsAndThePoliciesAndOpensADocumentFromEach() {
        val (activity, fragment) = home()
        // Page 1 with size 3 is the request the strip is compared against: the strip must show
        // exactly these three, in this order.
        val newest = api { getNewRegulations(PagingBody(1, 3)) }.data!!
        assertEquals(newest.map { it.fileId }, fragment.regulationAdapter.data.map { it.fileId })

        fragment.requireView().findViewById<RecyclerView>(R.id.rv_new_regulation).tapRow(0)
        // nextStartedActivity removes the intent from the shadow's queue, so the later read sees
        // the policy tap and not this one.
        var opened = shadowOf(activity).nextStartedActivity
        assertEquals(DocDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(newest[0].fileId, opened.getStringExtra("fileId"))

        // The policies follow the header row.
        val policy = fragment.getAdapter().data[0]
        // Adapter positions count header rows but data[0] does not, so the first policy sits at
        // headerLayoutCount.
        fragment.recyclerView.tapRow(fragment.getAdapter().headerLayoutCount)
        opened = shadowOf(activity).nextStartedActivity
        assertEquals(DocDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(policy.fileId, opened.getStringExtra("fileId"))
    }

    @Test
    fun recommendedPoliciesLoadTheirSecondPageAtTheEndOfTheFirstAndStop() {
        val (_, fragment) = home()
        // A page size of 100 fetches every policy at once, giving the full list that the paged
        // adapter should reach.
        val all = api { getPolicy(PagingBody(1, 100)) }.data!!
        assertEquals(all.take(20).map { it.fileId }, fragment.getAdapter().data.map { it.fileId })

        fragment.recyclerView.scrollToEnd()
        val loadMore = fragment.getAdapter().loadMoreModule
        // End means the load-more module found no further page; waiting on it lets the second page
        // arrive before the comparison.
        await { loadMore.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(all.map { it.fileId }, fragment.getAdapter().data.map { it.fileId })
        // Paging the policies leaves the regulation strip at its three items.
        assertEquals(3, fragment.regulationAdapter.data.size)
    }

    @Test
    fun moreOpensTheNewRegulationsWhichPageAtTheEndToTheLastAndOpenADocument() {
        val (activity, fragment) = home()
        fragment.requireView().findViewById<TextView>(R.id.tv_see_more).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(NewRegulationActivity::class.java.name, intent.component!!.className)

        // Launched from the captured intent, because the click only recorded it.
        val screen = launch(NewRegulationActivity::class.java, intent)
        assertEquals("新规速递", screen.findViewById<TextView>(R.id.tv_title).text)
        val list = screen.fragment
        val all = api { getNewRegulations(PagingBody(1, 100)) }.data!!
        // The list loads asynchronously, so the wait is for the first 20 of the full list rather
        // than an immediate assertion.
        await { list.getAdapter().data.map { it.fileId } == all.take(20).map { it.fileId } }

        list.recyclerView.scrollToEnd()
        val loadMore = list.getAdapter().loadMoreModule
        await { loadMore.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(all.map { it.fileId }, list.getAdapter().data.map { it.fileId })

        list.recyclerView.tapRow(0)
        val opened = shadowOf(screen).nextStartedActivity
        // After all pages have loaded, row 0 is still the first item of the full list.
        assertEquals(all[0].fileId, opened.getStringExtra("fileId"))
    }
}
