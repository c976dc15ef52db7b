/*
 * Tests the law and policy classification libraries against a fresh backend. It compares what the
 * screens show with answers fetched directly through api. firstPage waits for the first root's
 * page to fill, followed reads the followed topic ids in order, and tapFollowLink clicks the link
 * in the empty-follow hint. The edit test follows and unfollows topics up to the limit of four,
 * then checks that Done saves the list.
 */
package com.obrazo.checkrules.classification

import com.obrazo.checkrules.await
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.network.body.RootIdBody
import com.obrazo.checkrules.network.body.TypeBody
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.network.model.TypeBean
import com.obrazo.checkrules.rowAt
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.tapRow
import com.obrazo.checkrules.ui.classification.CheckLawFragment
import com.obrazo.checkrules.ui.classification.ClassificationLibFragment
import com.obrazo.checkrules.ui.classification.FindPolicyFragment
import com.obrazo.checkrules.ui.classification.SecondLevelClassificationFragment
import com.obrazo.checkrules.ui.common.DocDetailsActivity
import com.obrazo.checkrules.ui.login.SignInActivity
import me.bakumon.library.view.BulletinView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class ClassificationLibTest {

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    /** The page of the library's first root, once its second levels have loaded. */
    private fun firstPage(lib: ClassificationLibFragment): SecondLevelClassificationFragment {
        lateinit var page: SecondLevelClassificationFragment
        await {
            // A page is matched to the first root by its id argument. Waiting continues until its
            // adapter holds rows, because the page can exist before its data loads.
            lib.childFragmentManager.fragments.filterIsInstance<SecondLevelClassificationFragment>()
                .firstOrNull { it.arguments!!.getString("id") == lib.classifies[0].id && it.getAdapter().data.isNotEmpty() }
                ?.also { page = it } != null
        }
        return page
    }

    private fun ClassificationLibFragment.followed(): List<String> =
        (requireView().findViewById<RecyclerView>(R.id.rv_followed).adapter as BaseQuickAdapter<TypeBean, *>).data.map { it.typeId }

    /** Taps the link at the end of the "nothing followed" hint. */
    private fun ClassificationLibFragment.tapFollowLink() {
        val hint = requireView().findViewById<TextView>(R.id.tv_follow_empty)
        (hint.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(hint) }
        settle()
    }

    @Test
    fun lawAndPolicyLibrariesShowTheirHotNewsAndRootsAndOpenANews() {
        // Each library is paired with the hot-news type it is checked against: 2 for
        // CheckLawFragment and 3 for FindPolicyFragment.
        for ((lib, hotType) in listOf(CheckLawFragment() to 2, FindPolicyFragment() to 3)) {
            host(lib)
            val hot = api { getHotNews(TypeBody(hotType)) }.data!!
            val bulletin = lib.requireView().findViewById<BulletinView>(R.id.bulletin_view)
            // The wait ends when the bulletin holds one child per hot item, so a mismatch times
            // out instead of passing early.
            await { bulletin.childCount == hot.size }
            assertEquals(3, lib.requireView().findViewById<ViewPager>(R.id.viewpager).adapter!!.count)
            val second = api { getSecondLevelClassification(RootIdBody(lib.classifies[0].id)) }.data!!.secondLevel
            // Second levels are compared by parentId in order, so the page must show them exactly
            // as the API returns them.
            assertEquals(second.map { it.parentId }, firstPage(lib).getAdapter().data.map { it.parentId })

            bulletin.getChildAt(0).performClick()
            // The news item opens DocDetailsActivity with the document in the parcelable "data"
            // extra; only its fileId is checked.
            val opened = shadowOf(lib.requireActivity()).nextStartedActivity
            assertEquals(DocDetailsActivity::class.java.name, opened.component!!.className)
            assertEquals(hot[0].fileId, opened.getParcelableExtra<DocumentBean>("data")!!.fileId)
        }
    }

    @Test
    fun editModeFollowsAndUnfollowsAtMostFourTopicsAndDoneSavesThem() {
        TestBackend.login()
        val lib = host(CheckLawFragment())
        val page = firstPage(lib)
        // The test relies on the logged-in seed user starting with exactly these two follows, in
        // this order.
        await { lib.followed() == listOf("1111", "1311") }
        lib.requireView().findViewById<View>(R.id.tv_edit).performClick()
        settle()
        assertEquals(View.VISIBLE, lib.requireView().findViewById<View>(R.id.tv_done).visibility)

        // Row 1 (财务岗位) holds 会计核算 (1111) and 税务申报 (1112); row 2 (人力资源岗位) 1121 and 1122.
        // Each change rebinds the rows, so the tips are looked up again each time.
        fun tips(row: Int) = page.recyclerView.rowAt(row).findViewById<RecyclerView>(R.id.rv_second_level)
        // 1111 is already followed, so the first tap removes it and the second appends 1112:
        // [1111, 1311] becomes [1311], then [1311, 1112].
        tips(1).tapRow(0)
        tips(1).tapRow(1)
        assertEquals(listOf("1311", "1112"), lib.followed())
        assertEquals(View.VISIBLE, tips(1).rowAt(1).findViewById<View>(R.id.iv_delete).visibility)
        // Two more appends reach four topics: 1311, 1112, 1121, 1122.
        tips(2).tapRow(0)
        tips(2).tapRow(1)
        // A fifth is refused.
        tips(1).tapRow(0)
        // The unchanged list shows that the refused tap neither added nor removed anything.
        assertEquals(listOf("1311", "1112", "1121", "1122"), lib.followed())
        assertEquals(lib.getString(R.string.follow_count_max_hint), ShadowToast.getTextOfLatestToast())

        lib.requireView().findViewById<View>(R.id.tv_done).performClick()
        // The test treats Done turning GONE as the end of saving, then reads the follows back from
        // the backend.
        await { lib.requireView().findViewById<View>(R.id.tv_done).visibility == View.GONE }
        assertEquals(listOf("1311", "1112", "1121", "1122"), api { getMyFollow(TypeBody(1)) }.data!!.map { it.typeId })
    }

    @Test
    fun guestsAreSentToSignInInsteadOfEditing() {
        // No login happens here, so the screen runs as a guest.
        val lib = host(CheckLawFragment())
        lib.tapFollowLink()
        // As a guest, the follow link starts SignInActivity, and edit mode stays off.
        assertEquals(SignInActivity::class.java.name, shadowOf(lib.requireActivity()).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, lib.requireView().findViewById<View>(R.id.tv_done).visibility)
    }
}
