/*
 * Robolectric tests of editing the followed regulation categories. The Regulation tab's edit
 * button leads to sign-in when logged out and to RegulationLibActivity when logged in. Changes
 * made there are checked in three places: the activity's chosen-field adapter, the backend through
 * getRegulationTab, and the tab's pager page count. Login, where a test needs it, happens before
 * any screen opens.
 */
package com.obrazo.checkrules.reader

import com.obrazo.checkrules.launch
import com.obrazo.checkrules.fragment
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.await
import com.obrazo.checkrules.network.model.RegulationTypeBean
import com.obrazo.checkrules.openMainTab
import com.obrazo.checkrules.tapRow
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.ui.login.SignInActivity
import com.obrazo.checkrules.ui.regulation.RegulationFragment
import com.obrazo.checkrules.ui.regulation.RegulationLibActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegulationLibTest {

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    private fun regulationTab(): Pair<MainActivity, RegulationFragment> {
        val activity = openMainTab(R.id.rb_regulation)
        val tab = activity.fragment<RegulationFragment>()
        // The tab builds its pager adapter only after its categories load, so the wait keeps
        // pageCount from reading a null adapter.
        await { tab.requireView().findViewById<ViewPager>(R.id.vp_content).adapter != null }
        return activity to tab
    }

    private fun RegulationFragment.pageCount() =
        requireView().findViewById<ViewPager>(R.id.vp_content).adapter!!.count

    @Test
    fun editingTheFollowedCategoriesNeedsALogin() {
        val (activity, tab) = regulationTab()
        tab.requireView().findViewById<ImageButton>(R.id.ib_edit).performClick()
        // With no login in this test, the edit tap must start sign-in instead of the editor.
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun addingAndRemovingAFollowedCategoryIsSavedAndReloadsTheTabs() {
        TestBackend.login()
        val (activity, tab) = regulationTab()
        // One page per followed category, so this count also equals the chosen list's size checked
        // below.
        val before = tab.pageCount()
        tab.requireView().findViewById<ImageButton>(R.id.ib_edit).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RegulationLibActivity::class.java.name, intent.component!!.className)

        val lib = launch(RegulationLibActivity::class.java, intent)
        val all = lib.findViewById<RecyclerView>(R.id.rv_all_field)
        // More than one row means at least one category row is present beyond row 0, which holds
        // the followed ones.
        await { all.adapter!!.itemCount > 1 }
        assertEquals(before, lib.chosenFieldAdapter.data.size)

        // Add the first field still offered (row 0 is the followed ones).
        val row = all.tapRow(1)
        val tips = row.findViewById<RecyclerView>(R.id.rv_tips)
        // The first offered item is read before tapping, since the tap moves it into the chosen
        // list.
        val added = (tips.adapter as BaseAdapter<*>).data[0] as RegulationTypeBean.SecondLevel
        tips.tapRow(0)
        assertEquals(added, lib.chosenFieldAdapter.data.last())
        // Saving is asynchronous, so the backend is polled until its followed tab ids include the
        // added item's parentId.
        await { api { getRegulationTab() }.data!!.map { it.typeId }.contains(added.parentId) }
        // The tab reloads after the save and gains exactly one page.
        await { tab.pageCount() == before + 1 }

        // Remove it again.
        val chosen = all.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_chosen_field)
        // The added item was appended last, so tapping the last chosen chip removes it.
        chosen.tapRow(lib.chosenFieldAdapter.data.size - 1)
        assertEquals(before, lib.chosenFieldAdapter.data.size)
        await { tab.pageCount() == before }
        assertEquals(false, api { getRegulationTab() }.data!!.map { it.typeId }.contains(added.parentId))
    }

    @Test
    fun theLastFollowedCategoryStays() {
        TestBackend.login()
        val one = arrayListOf(RegulationTypeBean.SecondLevel("111", "财务岗位"))
        // Opened directly with a single followed category through getCallingIntent, bypassing the
        // tab.
        val lib = launch(
            RegulationLibActivity::class.java, RegulationLibActivity.getCallingIntent(RuntimeEnvironment.getApplication(), one)
        )
        val all = lib.findViewById<RecyclerView>(R.id.rv_all_field)
        await { all.adapter!!.itemCount > 1 }
        val chosen = all.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_chosen_field)
        chosen.tapRow(0)
        assertEquals("至少保留一条", ShadowToast.getTextOfLatestToast())
        // Removing the only chosen item is refused with a toast, and the list still equals the one
        // passed in.
        assertEquals(one, lib.chosenFieldAdapter.data)
    }
}
