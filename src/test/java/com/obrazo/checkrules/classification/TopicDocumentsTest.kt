/*
 * Drives the classification screens from the topic library through a topic's detail activity to
 * its document list, checking paging, sorting, opening a document and the tabs for topics with
 * subtopics. Two extension helpers find fragments by their arguments: page takes the content
 * fragment whose SecondLevel argument has the given parentId, and list takes the child list
 * fragment for a type id once its adapter holds exactly the backend's first page. Because list
 * waits on the whole id list, calling it after a sort change also waits for the re-sorted data.
 */
package com.obrazo.checkrules.classification

import com.obrazo.checkrules.launch
import com.obrazo.checkrules.child
import com.obrazo.checkrules.await
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.network.body.GetDocListBody
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.network.model.SecondLevelClassificationBean
import com.obrazo.checkrules.rowAt
import com.obrazo.checkrules.scrollToEnd
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.tapRow
import com.obrazo.checkrules.ui.classification.CheckLawFragment
import com.obrazo.checkrules.ui.classification.ClassificationDetailsActivity
import com.obrazo.checkrules.ui.classification.ClassificationDetailsContentFragment
import com.obrazo.checkrules.ui.classification.ClassificationDetailsContentListFragment
import com.obrazo.checkrules.ui.classification.SecondLevelClassificationFragment
import com.obrazo.checkrules.ui.classification.SortTypeDialog
import com.obrazo.checkrules.ui.common.DocDetailsActivity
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class TopicDocumentsTest {

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    private fun details(intent: Intent) = launch(ClassificationDetailsActivity::class.java, intent)

    /** The page of a second level, once the activity has made it. */
    private fun ClassificationDetailsActivity.page(parentId: String): ClassificationDetailsContentFragment {
        // page is set inside the await condition, which turns true only once a fragment has been
        // found, so it is initialised before it is returned.
        lateinit var page: ClassificationDetailsContentFragment
        await {
            supportFragmentManager.fragments.filterIsInstance<ClassificationDetailsContentFragment>()
                .firstOrNull { it.requireArguments().getParcelable<SecondLevelClassificationBean.SecondLevel>("data")!!.parentId == parentId }
                ?.also { page = it } != null
        }
        return page
    }

    /** The document list a page shows, once it holds the documents the backend gives for the type. */
    private fun ClassificationDetailsContentFragment.list(typeId: String, sortType: Int? = null): ClassificationDetailsContentListFragment {
        // The reference first page, asked for with the given sort type, which stays null until a
        // sort is chosen.
        val expected = api { getDocList(GetDocListBody(1, 20, typeId, 1, sortType)) }.data!!.map { it.fileId }
        lateinit var list: ClassificationDetailsContentListFragment
        await {
            childFragmentManager.fragments.filterIsInstance<ClassificationDetailsContentListFragment>()
                .firstOrNull { it.requireArguments().getString("id") == typeId && it.getAdapter().data.map { d -> d.fileId } == expected }
                ?.also { list = it } != null
        }
        return list
    }

    @Test
    fun aTopicOpensItsDocumentsWhichPageSortAndOpen() {
        val lib = host(CheckLawFragment())
        lateinit var page: SecondLevelClassificationFragment
        // The library's second-level fragments are children; the first one whose adapter has
        // loaded is used.
        await {
            lib.childFragmentManager.fragments.filterIsInstance<SecondLevelClassificationFragment>()
                .firstOrNull { it.getAdapter().data.isNotEmpty() }?.also { page = it } != null
        }
        // 社会保险 (1122, 21 documents), the second tip of the second second level.
        page.recyclerView.rowAt(2).findViewById<RecyclerView>(R.id.rv_second_level).tapRow(1)
        // Tapping a topic starts ClassificationDetailsActivity with the topic id under "id".
        val intent = shadowOf(lib.requireActivity()).nextStartedActivity
        assertEquals(ClassificationDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("1122", intent.getStringExtra("id"))

        // Robolectric records the started intent without creating the activity, so the test
        // launches that same intent itself.
        val activity = details(intent)
        assertEquals("社会保险", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        var list = activity.page("1122").list("1122")
        // The end of the first page loads the second, which is short and so the last.
        list.recyclerView.scrollToEnd()
        // End means the list asks for no further pages.
        await { list.getAdapter().loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        // One request of 100 items gives the whole topic: with 21 documents, page 1 holds 20 and
        // page 2 holds one, and together they must equal this list.
        val all = api { getDocList(GetDocListBody(1, 100, "1122", 1, null)) }.data!!.map { it.fileId }
        assertEquals(all, list.getAdapter().data.map { it.fileId })

        val sort = list.recyclerView.rowAt(0).findViewById<TextView>(R.id.tv_sort)
        sort.performClick()
        // settle lets the sort dialog attach as a child of the list fragment before it is looked
        // up.
        settle()
        list.child<SortTypeDialog>()
            .dialog!!.findViewById<View>(R.id.tv_sort_by_file_name).performClick()
        // Choosing by file name reloads with sort type 3, and the reference is taken again from
        // the helper that waits for the re-sorted first page.
        list = activity.page("1122").list("1122", 3)
        // The sort header's label now names the chosen order.
        assertEquals(activity.getString(R.string.sort_by_file_name), sort.text.toString())

        list.recyclerView.tapRow(list.getAdapter().headerLayoutCount)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DocDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(list.getAdapter().data[0].fileId, opened.getParcelableExtra<DocumentBean>("data")!!.fileId)
    }

    @Test
    fun aTopicWithSubtopicsGetsATabEachAndAVerticalTabPerThirdLevel() {
        // Opens topic 110 straight from getCallingIntent instead of from a tap.
        val activity = details(ClassificationDetailsActivity.getCallingIntent(RuntimeEnvironment.getApplication(), 1, "110", "职业岗位法规"))
        // Two second levels give two pager pages, and the tab strip is shown for them.
        await { activity.findViewById<ViewPager>(R.id.vp_content).adapter?.count == 2 }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tab).visibility)

        val page = activity.page("111")
        // The page first shows the list for its first third level, 1111.
        page.list("1111")
        val tabs = page.requireView().findViewById<ListView>(R.id.ll_vertical_tab)
        // There is one vertical tab per third level, in the order the backend gives them.
        assertEquals(listOf("会计核算", "税务申报"), (0 until tabs.count).map { tabs.getItemAtPosition(it).toString() })
        // performItemClick is given the child view, the position and the item id, as a real tap
        // would be.
        tabs.performItemClick(tabs.getChildAt(1), 1, tabs.getItemIdAtPosition(1))
        page.list("1112")
        // The second tab swaps in the 1112 list and becomes the checked position.
        assertEquals(1, tabs.checkedItemPosition)
    }
}
