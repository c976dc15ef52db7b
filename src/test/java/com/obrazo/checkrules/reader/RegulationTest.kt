/*
 * Robolectric tests of the Regulation tab's contents. A ViewPager holds one RegulationItemFragment
 * per followed category; each shows a row of sub-tags plus one child list, either a
 * RegulationTypeListFragment sectioned by notification type or a flat, sortable, paged
 * RegulationListFragment. The helpers go top-down: open() waits for a page per backend tab, page()
 * moves the pager and picks the resumed item, and list() takes that item's single child. Every
 * check compares the screen with a direct API call using the same type id, order, page and size.
 */
package com.obrazo.checkrules.reader

import com.obrazo.checkrules.fragment
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.await
import com.obrazo.checkrules.network.body.GetRegulationBody
import com.obrazo.checkrules.network.model.TypeIdsBody
import com.obrazo.checkrules.openMainTab
import com.obrazo.checkrules.rowAt
import com.obrazo.checkrules.scrollToEnd
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.tapRow
import com.obrazo.checkrules.ui.MainActivity
import com.obrazo.checkrules.ui.common.DocDetailsActivity
import com.obrazo.checkrules.ui.regulation.RegulationFragment
import com.obrazo.checkrules.ui.regulation.RegulationItemFragment
import com.obrazo.checkrules.ui.regulation.RegulationListFragment
import com.obrazo.checkrules.ui.regulation.RegulationTypeListFragment
import com.obrazo.checkrules.ui.regulation.adapter.RegulationTypeListAdapter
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
class RegulationTest {

    /**
     * Set by open(), which every test calls first; pager(), page() and list() fail before that.
     */
    private lateinit var activity: MainActivity
    private lateinit var tab: RegulationFragment

    @Before
    fun setUp() {
        TestBackend.start()
    }

    /** Opens the Regulation tab of the main screen, once it has a page per followed category. */
    private fun open() {
        activity = openMainTab(R.id.rb_regulation)
        tab = activity.fragment<RegulationFragment>()
        val tabs = api { getRegulationTab() }.data!!
        // The wait ends only when every tab returned by the backend has its page.
        await { pager().adapter?.count == tabs.size }
    }

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    private fun pager() = tab.requireView().findViewById<ViewPager>(R.id.vp_content)

    /** The page on screen: its sub-tag fragment, and the list it shows. */
    private fun page(index: Int): RegulationItemFragment {
        pager().currentItem = index
        // Lets the pager's fragment transactions and lifecycle run before the page is looked up.
        settle()
        // The pager also keeps neighbouring pages created, so the page on screen is picked as the
        // one resumed item; single throws on zero or several.
        return tab.childFragmentManager.fragments.filterIsInstance<RegulationItemFragment>()
            .single { it.isResumed }
    }

    private inline fun <reified T> RegulationItemFragment.list(): T {
        // The item adds its list in a transaction, so settle first; single throws unless exactly
        // one child exists.
        settle()
        return childFragmentManager.fragments.single() as T
    }

    private val RegulationTypeListFragment.sections
        get() = (requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as RegulationTypeListAdapter).sections

    @Test
    fun categoriesSwitchSubTagsLoadTheirListsAndOpenADocument() {
        open()
        val tabs = api { getRegulationTab() }.data!!
        // First category, first sub-tag: a list sectioned by notification type.
        val first = page(0)
        val tags = tabs[0].children!!
        var typeList = first.list<RegulationTypeListFragment>()
        // Sort 1, first page and three per section: the sectioned list is compared with this
        // request's sections in order.
        val expected = api { getRegulationTypeListByType(GetRegulationBody(tags[0].typeId, 1, 1, 3)) }.data!!
        await { typeList.sections.size == expected.size }
        assertEquals(expected.map { it.notificationTypeName }, typeList.sections.map { it.notificationTypeName })

        // Another sub-tag replaces the list with its own.
        first.requireView().findViewById<RecyclerView>(R.id.rv_tags).tapRow(1)
        typeList = first.list()
        // The replacement list was created for the tapped tag and carries its type id under
        // "type".
        assertEquals(tags[1].typeId, typeList.requireArguments().getString("type"))
        await { typeList.sections.isNotEmpty() }
        val rows = typeList.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        rows.tapRow(1) // the first document, under the first section's header
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DocDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(typeList.sections[0].documents!![0].fileId, opened.getStringExtra("fileId"))

        // The last category's first sub-tag is a flat list, loaded once its page shows.
        val last = page(tabs.size - 1)
        val tag = tabs.last().children!![0]
        assertEquals(2, tag.topCategory)
        val list = last.list<RegulationListFragment>()
        // Size 20 matches one page of the flat list, which is what it shows before any scrolling.
        val docs = api { getRegulationListByType(GetRegulationBody(tag.typeId, 1, 1, 20)) }.data!!
        await { list.getAdapter().data.map { it.fileId } == docs.map { it.fileId } }
        list.recyclerView.tapRow(0)
        assertEquals(docs[0].fileId, shadowOf(activity).nextStartedActivity.getStringExtra("fileId"))
    }

    @Test
    fun aSortChoiceReloadsTheListFromTheFirstPageInThatOrder() {
        open()
        val tabs = api { getRegulationTab() }.data!!
        val last = page(tabs.size - 1)
        val typeId = tabs.last().children!![0].typeId
        val list = last.list<RegulationListFragment>()
        await { list.getAdapter().data.isNotEmpty() }
        // Each button sends its order value: letter 3, document number 2, time 1. Time goes last,
        // so the scroll below continues in order 1.
        for ((button, order) in listOf(R.id.rb_letter to 3, R.id.rb_doc_number to 2, R.id.rb_time to 1)) {
            list.requireView().findViewById<RadioButton>(button).performClick()
            val expected = api { getRegulationListByType(GetRegulationBody(typeId, order, 1, 20)) }.data!!
            // A pageIndex of 2 with the first page shown means the choice reloaded from page 1
            // rather than carrying on the earlier paging.
            await { list.pageIndex == 2 && list.getAdapter().data.map { it.fileId } == expected.map { it.fileId } }
        }
        // At the end of the first page the next one comes in the same order (税收优惠: 21 documents).
        val all = api { getRegulationListByType(GetRegulationBody(typeId, 1, 1, 100)) }.data!!.map { it.fileId }
        list.recyclerView.scrollToEnd()
        // The load-more module reaches End after the second page, and the whole list must match
        // with nothing skipped or repeated.
        await { list.getAdapter().loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(all, list.getAdapter().data.map { it.fileId })
    }

    @Test
    fun aSectionSortAsksForThatSectionsFirstThreeInTheNewOrder() {
        open()
        val typeList = page(0).list<RegulationTypeListFragment>()
        await { typeList.sections.isNotEmpty() }
        val section = typeList.sections[0]
        val header = typeList.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .findViewHolderForAdapterPosition(0)!!.itemView
        // Marked pressed before the click, as a real touch would leave it.
        header.findViewById<RadioButton>(R.id.rb_letter).apply { isPressed = true }.performClick()
        // The section records the new sort at once, before its documents reload.
        assertEquals(3, section.sortType)
        val expected = api {
            // The section's own type ids and notification type, with sort 3, first page, three
            // items.
            getRegulationByNotification(GetRegulationBody(section.typeIds, 3, 1, 3, section.notificationType))
        }.data!!
        await { section.documents!!.map { it.fileId } == expected.map { it.fileId } }
    }

    @Test
    fun aSectionExpandsPageByPageToItsEndAndCollapsesToItsFirstThree() {
        TestBackend.login()
        // Following only this category makes it page 0.
        api { editRegulationTab(TypeIdsBody(listOf("112"))) } // 人力资源岗位
        open()
        val item = page(0)
        item.requireView().findViewById<RecyclerView>(R.id.rv_tags).tapRow(1) // 社会保险 (1122)
        val typeList = item.list<RegulationTypeListFragment>()
        await { typeList.sections.size == 2 }
        val section = typeList.sections[1] // 规范性文件: 20 documents
        val rows = typeList.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = rows.adapter as RegulationTypeListAdapter
        // The footer comes after the section header and its current documents, so its position
        // moves as the section grows or shrinks; with 3 documents it is header + 4.
        fun footer() = rows.rowAt(adapter.getAdapterPositionForSectionHeader(1) + 1 + section.documents!!.size)
        fun shown(id: Int) = footer().findViewById<View>(id).visibility == View.VISIBLE
        // Same request shape the section sort uses, with 4 in the notification-type place; size
        // 100 returns all of the section's documents.
        val all = api { getRegulationByNotification(GetRegulationBody("1122", 1, 1, 100, 4)) }.data!!.map { it.fileId }
        assertEquals(all.take(3), section.documents!!.map { it.fileId })
        // Collapsed with more to load: only the "more" button shows.
        assertEquals(listOf(true, false), listOf(shown(R.id.tv_more), shown(R.id.tv_collapse)))

        footer().findViewById<TextView>(R.id.tv_more).performClick()
        // One click fills the section to its first 20 documents, and both buttons then show.
        await { section.documents!!.map { it.fileId } == all.take(20) }
        assertEquals(listOf(true, true), listOf(shown(R.id.tv_more), shown(R.id.tv_collapse)))
        // The next page is empty: the section has no more, and "more" goes.
        footer().findViewById<TextView>(R.id.tv_more).performClick()
        await { section.noMore }
        assertEquals(all, section.documents!!.map { it.fileId })
        assertEquals(listOf(false, true), listOf(shown(R.id.tv_more), shown(R.id.tv_collapse)))

        // Collapsing returns the section and both buttons to their starting state.
        footer().findViewById<TextView>(R.id.tv_collapse).performClick()
        settle() // the list scrolls back to the section's header
        assertEquals(all.take(3), section.documents!!.map { it.fileId })
        assertEquals(listOf(true, false), listOf(shown(R.id.tv_more), shown(R.id.tv_collapse)))
    }
}
