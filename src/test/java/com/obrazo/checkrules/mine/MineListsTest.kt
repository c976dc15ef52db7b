/*
 * Robolectric tests for the three lists reached from the logged-in Mine tab: collected documents,
 * notes and reading history. Each test first reads the expected entries straight from the backend
 * through api, then opens the screen with openFromMine and waits for the adapter to fill. It
 * checks that the list matches the backend, that tapping a row opens DocDetailsActivity with the
 * right extras, and that deleting removes the row from both the adapter and the backend. Deleting
 * a note and clearing the history go through confirmDialog. Deleting a single history row does
 * not.
 */
package com.obrazo.checkrules.mine

import com.obrazo.checkrules.fragment
import com.obrazo.checkrules.tapRow
import android.app.Activity
import android.widget.TextView
import com.brivilin.ultra.assist.bus.Bus
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.await
import com.obrazo.checkrules.event.CollectedEvent
import com.obrazo.checkrules.network.body.PagingBody
import com.obrazo.checkrules.network.body.UserIdBody
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.ui.common.DocDetailsActivity
import com.obrazo.checkrules.ui.mine.MyAnnotateActivity
import com.obrazo.checkrules.ui.mine.MyCollectionActivity
import com.obrazo.checkrules.ui.mine.MyCollectionDocFragment
import com.obrazo.checkrules.ui.mine.ReadHistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MineListsTest {

    @Before
    fun setUp() {
        TestBackend.start()
        // Every list here belongs to the logged-in user, so the login happens before any screen
        // opens.
        TestBackend.login()
    }

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    /**
     * reified lets the expected activity type be passed on to tapAndFollow without a Class
     * argument.
     */
    private inline fun <reified T : Activity> openFromMine(id: Int): T {
        val (activity, mine) = openMine()
        return activity.tapAndFollow(mine.requireView().findViewById(id))
    }

    private fun confirmDialog() {
        // Clicks tv_confirm on the most recently shown dialog, so it must be called right after
        // the click that opens the confirmation.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm).performClick()
        settle()
    }

    @Test
    fun collectedDocumentsAreListedOpenAsCollectedAndLeaveTheListWhenUncollected() {
        // Page 1 as the backend returns it, so the screen is expected to show exactly these file
        // ids in this order.
        val expected = api { getMyCollection(PagingBody(1)) }.data!!
        val screen = openFromMine<MyCollectionActivity>(R.id.tv_my_collection)
        val docs = screen.fragment<MyCollectionDocFragment>()
        // The list loads asynchronously, so the comparison waits until the adapter holds data.
        await { docs.getAdapter().data.isNotEmpty() }
        assertEquals(expected.map { it.fileId }, docs.getAdapter().data.map { it.fileId })

        docs.recyclerView.tapRow(0)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(DocDetailsActivity::class.java.name, opened.component!!.className)
        // Collected documents open with the whole DocumentBean under "data", and it arrives marked
        // with isCollect 1.
        val doc = opened.getParcelableExtra<DocumentBean>("data")!!
        assertEquals(expected[0].fileId, doc.fileId)
        assertEquals(1, doc.isCollect)

        // The reader posts this when the document is uncollected there.
        Bus.post(CollectedEvent(expected[0].fileId!!, 2))
        // No await follows the post, so the entry is expected to leave the adapter while Bus.post
        // runs.
        assertEquals(expected.drop(1).map { it.fileId }, docs.getAdapter().data.map { it.fileId })
    }

    @Test
    fun notesAreListedOpenTheDocumentAtTheNoteAndAreDeletedAfterConfirming() {
        // The same request is repeated after the delete, so both reads use the same body.
        val expected = api { getMyAnnotateList(UserIdBody(App.userId!!, 1, 20)) }.data!!
        val screen = openFromMine<MyAnnotateActivity>(R.id.tv_my_annotation)
        val adapter = screen.fragment.getAdapter()
        await { adapter.data.isNotEmpty() }
        assertEquals(expected.map { it.id }, adapter.data.map { it.id })

        val note = expected[0]
        screen.fragment.recyclerView.tapRow(0)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(DocDetailsActivity::class.java.name, opened.component!!.className)
        // Notes pass fileId and noteId as plain string extras, not a parcelable DocumentBean.
        assertEquals(note.fileId, opened.getStringExtra("fileId"))
        assertEquals(note.noteId, opened.getStringExtra("noteId"))

        // tapRow with a child id clicks that child inside row 0 instead of the row itself.
        screen.fragment.recyclerView.tapRow(0, R.id.tv_delete)
        confirmDialog()
        await { adapter.data.none { it.id == note.id } }
        // The note is also gone from the backend, not just from the adapter.
        assertTrue(api { getMyAnnotateList(UserIdBody(App.userId!!, 1, 20)) }.data!!.none { it.id == note.id })
    }

    @Test
    fun readingHistoryIsListedOpensAndIsDeletedOneByOneOrAllAtOnce() {
        val expected = api { getReadHistory(PagingBody(1)) }.data!!
        val screen = openFromMine<ReadHistoryActivity>(R.id.tv_browsed)
        val adapter = screen.fragment.getAdapter()
        await { adapter.data.isNotEmpty() }
        assertEquals(expected.map { it.id }, adapter.data.map { it.id })

        screen.fragment.recyclerView.tapRow(0)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(DocDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(expected[0].fileId, opened.getParcelableExtra<DocumentBean>("data")!!.fileId)

        // Deleting a single history row goes straight to the backend with no confirmation dialog.
        screen.fragment.recyclerView.tapRow(0, R.id.tv_delete)
        await { adapter.data.none { it.id == expected[0].id } }
        // The backend's first page now equals the original list without its first entry.
        assertEquals(expected.drop(1).map { it.id }, api { getReadHistory(PagingBody(1)) }.data!!.map { it.id })

        // tv_right clears the whole history, but only after the confirmation dialog.
        screen.findViewById<TextView>(R.id.tv_right).performClick()
        confirmDialog()
        await { adapter.data.isEmpty() }
        assertTrue(api { getReadHistory(PagingBody(1)) }.data!!.isEmpty())
    }
}
