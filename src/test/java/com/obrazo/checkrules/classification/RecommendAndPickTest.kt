/*
 * Checks the recommended-documents list and the topic picker against the test backend. Each test
 * starts the backend in setUp, and tearDown closes the screens and stops Koin so that no global
 * context carries over. Expected lists come from the same backend through api, so most checks
 * follow the seeded data rather than fixed ids. The shows helper is the shared wait: it fetches a
 * page and waits until the fragment's adapter holds the same file ids in the same order.
 */
package com.obrazo.checkrules.classification

import com.obrazo.checkrules.launch
import com.obrazo.checkrules.await
import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrazo.checkrules.R
import com.obrazo.checkrules.RootId
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.event.LoginEvent
import com.obrazo.checkrules.network.body.GetRecommendBody
import com.obrazo.checkrules.network.body.RootIdBody
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.network.model.TypeBean
import com.obrazo.checkrules.rowAt
import com.obrazo.checkrules.tapRow
import com.obrazo.checkrules.ui.common.DocDetailsActivity
import com.obrazo.checkrules.ui.homepage.RecommendFragment
import com.obrazo.checkrules.ui.mine.ChooseClassificationActivity
import com.brivilin.ultra.assist.bus.Bus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class RecommendAndPickTest {

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    private fun RecommendFragment.shows(firstEntry: Int): List<String?> {
        // The reference list is what the backend returns for the same request body; data!! fails
        // the test if the response has none.
        val expected = api { getRecommend(GetRecommendBody(1, 20, firstEntry)) }.data!!.map { it.fileId }
        // The whole ordered list is compared, so a partial or reordered load keeps waiting.
        await { getAdapter().data.map { it.fileId } == expected }
        return expected
    }

    @Test
    fun recommendedDocumentsLoadAndOpen() {
        val fragment = host(RecommendFragment())
        fragment.shows(1)
        // Document rows come after the adapter's headers, so headerLayoutCount is the position of
        // the first document.
        fragment.recyclerView.tapRow(fragment.getAdapter().headerLayoutCount)
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(DocDetailsActivity::class.java.name, opened.component!!.className)
        // The started intent carries the tapped document as a parcelable under "data", and it must
        // be the adapter's first item.
        assertEquals(fragment.getAdapter().data[0].fileId, opened.getParcelableExtra<DocumentBean>("data")!!.fileId)
    }

    @Test
    fun afterTheFirstLaunchTheListIsPersonalised() {
        // The seeded user follows topics, which the personalised list ranks first.
        TestBackend.login()
        val fragment = host(RecommendFragment())
        val generic = fragment.shows(1)
        // The test expects a LoginEvent on Bus to reload the list, now asked for with 2 in place
        // of 1, and it must differ from the generic list.
        Bus.post(LoginEvent())
        assertNotEquals(generic, fragment.shows(2))
    }

    /**
     * The root pair's first and second go to getCallingIntent in that order, and the picker is
     * returned only after its fragment has data.
     */
    private fun pick(root: Pair<String, String>) = launch(ChooseClassificationActivity::class.java,
        ChooseClassificationActivity.getCallingIntent(RuntimeEnvironment.getApplication(), root.first, root.second))
        .also { a -> await { a.fragment.getAdapter().data.isNotEmpty() } }

    @Test
    fun pickingATopicReturnsIt() {
        val activity = pick(RootId.JOB_OCCUPATION_REGULATIONS)
        assertEquals("请选择职业岗位法规", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // Outside the industry tree the second levels are the choices, in one untitled group.
        assertEquals(listOf("111", "112"), activity.fragment.getAdapter().data.single().thirdLevel!!.map { it.typeId })
        // The single group is at row 1 of the outer list, and row 1 of its inner list is the
        // second choice, 112.
        activity.fragment.recyclerView.rowAt(1).findViewById<RecyclerView>(R.id.rv_second_level).tapRow(1)
        // Picking sets RESULT_OK with the chosen TypeBean under "type" and finishes the picker.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("112", shadowOf(activity).resultIntent.getParcelableExtra<TypeBean>("type")!!.typeId)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theIndustryTreeIsPickedFromItsThirdLevels() {
        val activity = pick(RootId.INDUSTRY)
        // The adapter's data must equal the backend's second-level list for the industry root.
        val tree = api { getSecondLevelClassification(RootIdBody(RootId.INDUSTRY.first)) }.data!!.secondLevel
        assertEquals(tree, activity.fragment.getAdapter().data)
    }
}
