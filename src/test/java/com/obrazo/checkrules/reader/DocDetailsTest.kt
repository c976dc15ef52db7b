/*
 * Robolectric tests for DocDetailsActivity, the document reader that wraps a WebView. The tests
 * drive the activity from both sides: views are clicked natively, and page calls are imitated
 * through callBridge on the bridge names "andriodBridge", "parsingText" and "imagelistener".
 * Effects are checked through the last loaded URL or evaluated JavaScript, through the backend via
 * api, and through Robolectric's shadows for dialogs, text-to-speech, audio focus and sharing.
 * open launches the reader and waits until documentBean is set, so every test starts once the
 * document's details have loaded. Notes are created with addNote through the app's own Retrofit
 * client, as the page itself would create them.
 */
package com.obrazo.checkrules.reader

import com.obrazo.checkrules.callBridge
import com.obrazo.checkrules.launch
import com.obrazo.checkrules.launchController
import com.obrazo.checkrules.fragment
import android.content.Intent
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.brivilin.ultra.common.LoadingDialog
import com.brivilin.ultra.utils.Prefs
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.await
import com.obrazo.checkrules.network.body.FileIdBody
import com.obrazo.checkrules.network.body.PagingBody
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.tapRow
import com.obrazo.checkrules.ui.common.DocDetailsActivity
import com.obrazo.checkrules.ui.common.DrawerAnnotateFragment
import com.obrazo.checkrules.ui.common.PhotoActivity
import com.obrazo.checkrules.ui.common.ShareDialog
import com.obrazo.checkrules.ui.common.TextZoomDialog
import com.obrazo.checkrules.ui.login.SignInActivity
import com.obrazo.checkrules.viewmodel.mine.DeleteAnnotateViewModel
import com.obrazo.checkrules.waitUntil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class DocDetailsTest {

    /**
     * CATALOG has one chapter, c1, with two sections, c1-1 and c1-2. The drawer tests rely on this
     * order when they pick rows by position.
     */
    companion object {
        /** A catalog as the reader page reports it. */
        const val CATALOG =
            """[{"id":"c1","name":"第一章 总则","children":[{"id":"c1-1","name":"第一条","children":[]},{"id":"c1-2","name":"第二条","children":[]}]}]"""
    }

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    private fun open(intent: Intent): DocDetailsActivity {
        // documentBean is set once the document's details arrive, so tests start only after
        // loading has finished.
        val activity = launch(DocDetailsActivity::class.java, intent)
        await { activity.documentBean != null }
        return activity
    }

    /**
     * getCallingIntent builds the reader's intent. A noteId, when given, is the note to select
     * once the page is ready.
     */
    private fun open(fileId: String, noteId: String? = null) =
        open(DocDetailsActivity.getCallingIntent(RuntimeEnvironment.getApplication(), fileId, noteId))

    /** The contents drawer's header, filled from document/getDetails. */
    private fun header(activity: DocDetailsActivity): String {
        tap(activity, R.id.tv_catalog)
        val catalog = activity.findViewById<RecyclerView>(R.id.rv_catalog)
        return catalog.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_header).text.toString()
    }

    /**
     * The WebView is the first child of webRoot, looked up on each call rather than by id.
     */
    private fun web(activity: DocDetailsActivity) = activity.findViewById<FrameLayout>(R.id.webRoot).getChildAt(0) as WebView

    /**
     * The JavaScript most recently evaluated on that WebView, as recorded by ShadowWebView.
     */
    private fun lastJs(activity: DocDetailsActivity) = shadowOf(web(activity)).lastEvaluatedJavascript

    /** Calls the reader's JS bridge as the page does. */
    private fun bridge(activity: DocDetailsActivity, name: String, method: String, vararg args: Any) =
        web(activity).callBridge(name, method, *args)

    private fun tap(activity: DocDetailsActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun openingADocumentLoadsTheReaderAndItsDetailsAndMarksItRead() {
        TestBackend.login()
        val activity = open("f1004")
        // Font size defaults to 1.0. A stored textZoom of 120 would load with fontSize=1.2
        // instead, as the font size test shows.
        assertEquals("https://reader.example/detail.html?fileId=f1004&fontSize=1.0", shadowOf(web(activity)).lastLoadedUrl)
        bridge(activity, "andriodBridge", "setCatalog", CATALOG)
        // The header carries text from the document's details, independent of the catalog the page
        // sent.
        assertTrue(header(activity).contains("国家税务总局"))
        // Opening a document records it as read. The record is written asynchronously, so the
        // check waits for it to become the newest history entry.
        await { api { getReadHistory(PagingBody(1, 20)) }.data!!.first().fileId == "f1004" }
    }

    @Test
    fun aNoteToShowIsSelectedOnceThePageIsReady() {
        val activity = open("f1001", "c1-2")
        bridge(activity, "andriodBridge", "fileReady")
        // The note given at open is selected only after the page reports fileReady.
        assertEquals("javascript:window.selectNote('c1-2')", lastJs(activity))
    }

    @Test
    fun findInPageSearchesAsYouTypeAndStepsThroughMatches() {
        val activity = open("f1001")
        tap(activity, R.id.ib_search)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_search_bar).visibility)
        activity.findViewById<EditText>(R.id.et_keyword).setText("会计")
        // Typing searches at once. Note that the first search quotes the keyword with double
        // quotes, while stepping through matches uses single quotes.
        assertEquals("javascript:window.searchTxt(\"会计\")", lastJs(activity))
        tap(activity, R.id.ib_next)
        assertEquals("javascript:window.searchNextTxt('会计')", lastJs(activity))
        tap(activity, R.id.ib_previous)
        assertEquals("javascript:window.searchPrevTxt('会计')", lastJs(activity))
        tap(activity, R.id.tv_close_search_bar)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_search_bar).visibility)
        // Closing the bar also clears the keyword.
        assertEquals("", activity.findViewById<EditText>(R.id.et_keyword).text.toString())
    }

    @Test
    fun collectingNeedsALogin() {
        val activity = open("f1002")
        tap(activity, R.id.ib_collect)
        // Logged out, the star leads to sign-in instead of collecting.
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun collectAndUncollect() {
        TestBackend.login()
        val activity = open("f1002")
        val star = activity.findViewById<ImageButton>(R.id.ib_collect)
        assertFalse(star.isSelected)
        tap(activity, R.id.ib_collect)
        // The star's selected state follows the backend's answer, so each toggle is awaited before
        // the collection list is checked.
        await { star.isSelected }
        assertTrue(api { getMyCollection(PagingBody(1, 100)) }.data!!.any { it.fileId == "f1002" })
        tap(activity, R.id.ib_collect)
        await { !star.isSelected }
        assertFalse(api { getMyCollection(PagingBody(1, 100)) }.data!!.any { it.fileId == "f1002" })
    }

    @Test
    fun theFontSizeIsChosenAppliedAndKept() {
        val activity = open("f1001")
        tap(activity, R.id.tv_text_zoom)
        val dialog = activity.fragment<TextZoomDialog>()
        // The dialog opens on the standard size, matching the default fontSize=1.0.
        assertTrue(dialog.dialog!!.findViewById<RadioButton>(R.id.rb_standard).isChecked)
        dialog.dialog!!.findViewById<RadioButton>(R.id.rb_big).performClick()
        settle()
        assertEquals("javascript:window.setFontSize(1.2)", lastJs(activity))
        // The choice is stored as an integer percent: 1.2 is kept as 120 under "textZoom".
        assertEquals(120, Prefs.getInt("textZoom", 100))
        assertTrue(activity.supportFragmentManager.fragments.none { it is TextZoomDialog })
        // A reader opened later picks up the stored size in its URL.
        assertEquals("https://reader.example/detail.html?fileId=f1003&fontSize=1.2", shadowOf(web(open("f1003"))).lastLoadedUrl)
    }

    @Test
    fun theContentsDrawerListsTheChaptersTheReaderSentAndJumpsToOne() {
        val activity = open("f1001")
        bridge(activity, "andriodBridge", "setCatalog", CATALOG)
        tap(activity, R.id.tv_catalog)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        activity.animate()
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT))
        assertEquals("目录", activity.findViewById<TextView>(R.id.tv_drawer_title).text)
        // Row 0 is the header, so row 1 is chapter c1. tapRow returns the row's view, which holds
        // the chapter's nested section list.
        val chapter = activity.findViewById<RecyclerView>(R.id.rv_catalog).tapRow(1)
        assertEquals("javascript:window.setChapter('c1')", lastJs(activity))
        // The drawer closes after a jump, so it is opened again before picking a section.
        tap(activity, R.id.tv_catalog)
        // In the nested list, row 0 is c1-1 and row 1 is c1-2.
        chapter.findViewById<RecyclerView>(R.id.rv_second_title).tapRow(1)
        assertEquals("javascript:window.setChapter('c1-2')", lastJs(activity))
        activity.animate()
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT))
    }

    /** Saves a note as the reader page does, through the app's signed client. */
    private fun addNote(fileId: String, noteId: String, noteText: String, content: String) {
        // Uses the Retrofit instance from Koin and its OkHttpClient, so the request goes through
        // the same client the app uses. The path is resolved against its base URL.
        val retrofit = GlobalContext.get().get<Retrofit>()
        val body = """{"fileId":"$fileId","noteId":"$noteId","noteText":"$noteText","content":"$content"}"""
        val request = Request.Builder().url(retrofit.baseUrl().resolve("note/add")!!)
            .post(body.toRequestBody("application/json; charset=UTF-8".toMediaType())).build()
        (retrofit.callFactory() as OkHttpClient).newCall(request).execute().use { assertTrue(it.body!!.string().contains("0000")) }
    }

    @Test
    fun theNotesDrawerListsJumpsToAndDeletesNotes() {
        TestBackend.login()
        val activity = open("f1002")
        tap(activity, R.id.ib_annotation)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fcv_annotation).visibility)
        assertEquals("笔记", activity.findViewById<TextView>(R.id.tv_drawer_title).text)
        val notes = activity.fragment<DrawerAnnotateFragment>()
        // Waits for the drawer's first load to finish, so the reload caused by noteUpdated below
        // is the one awaited.
        await { notes.progress.visibility == View.GONE }

        // The page saves a note and says so; the drawer reloads.
        addNote("f1002", "c2-1", "客户取得相关商品控制权时确认收入", "收入确认时点")
        // The page says a note changed, and the drawer reloads from the backend.
        bridge(activity, "andriodBridge", "noteUpdated")
        await { notes.getAdapter().data.any { it.noteId == "c2-1" } }
        val note = notes.getAdapter().data.single { it.noteId == "c2-1" }

        // The note's position in the adapter is used rather than assuming where it sorts.
        val position = notes.getAdapter().getItemPosition(note)
        notes.recyclerView.tapRow(position)
        assertEquals("javascript:window.selectNote('c2-1')", lastJs(activity))

        // The drawer is opened again before deleting.
        tap(activity, R.id.ib_annotation)
        notes.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tv_delete).performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        await { notes.getAdapter().data.none { it.noteId == "c2-1" } }
        // Only the call's name is checked, not its argument.
        assertTrue(lastJs(activity).startsWith("javascript:window.removeNoteFromList("))
        assertTrue(api { getAnnotateListByFileId(FileIdBody("f1002")) }.data!!.none { it.noteId == "c2-1" })
    }

    @Test
    fun aNoteDeletedWhileTheReaderIsAwayLeavesNoLoadingShown() {
        TestBackend.login()
        addNote("f1002", "c2-1", "客户取得相关商品控制权时确认收入", "收入确认时点")
        // launchController gives control over the lifecycle, so the reader can be stopped while
        // the deletion is in flight.
        val reader = launchController(DocDetailsActivity::class.java,
            DocDetailsActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "f1002", null))
        tap(reader.get(), R.id.ib_annotation)
        val notes = reader.get().fragment<DrawerAnnotateFragment>()
        await { notes.getAdapter().data.any { it.noteId == "c2-1" } }
        notes.recyclerView.tapRow(notes.getAdapter().data.indexOfFirst { it.noteId == "c2-1" }, R.id.tv_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // The user leaves the reader before the answer comes, and comes back after it.
        reader.pause().stop()
        val deletion = ViewModelProvider(notes).get(DeleteAnnotateViewModel::class.java)
        waitUntil { deletion.products.value != null }
        reader.start().resume()
        settle()
        // After resuming, no LoadingDialog is left among the drawer fragment's child fragments.
        assertTrue(notes.childFragmentManager.fragments.none { it is LoadingDialog })
    }

    @Test
    fun sharingSendsTheDocumentsLinkToTheChosenPlatform() {
        val activity = open("f1001")
        // Cleared first so that single() below sees only this share.
        ShareSDK.clearSharedHistory()
        tap(activity, R.id.ib_share)
        val dialog = activity.fragment<ShareDialog>()
        dialog.dialog!!.findViewById<View>(R.id.tv_wechat).performClick()
        await { ShareSDK.getSharedHistory().isNotEmpty() }
        val shared = ShareSDK.getSharedHistory().single()
        assertEquals(Wechat.NAME, shared.platform)
        // The shared url is exactly what getShareData returns for the same file.
        assertEquals(api { getShareData(FileIdBody("f1001")) }.data, shared.params["url"])
        await { activity.supportFragmentManager.fragments.none { it is ShareDialog } }
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePagesTextIsReadAloudAndItsImagesOpenInTheViewer() {
        val activity = open("f1001")
        // The page's HTML sent through "parsingText". Its paragraphs become the text read aloud,
        // and its images form the viewer's list.
        bridge(
            activity, "parsingText", "getSource",
            """<html><body><p>第一条 为了规范会计核算行为。</p><p>第二条 各单位应当设置会计账簿。</p>
               <img src="http://reader.example/a.png"><img src="http://reader.example/b.png"></body></html>"""
        )
        activity.findViewById<ImageView>(R.id.iv_listen).performClick()
        settle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_player_layout).visibility)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Robolectric's TextToSpeech does not initialise by itself, so the SUCCESS callback is
        // fired by hand.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        settle()
        // Paragraph after paragraph, each as the previous one is done.
        assertEquals(listOf("第一条 为了规范会计核算行为。", "第二条 各单位应当设置会计账簿。"), tts.spokenTextList)
        // Closing the player slides it out; it keeps its place beside the button.
        tap(activity, R.id.ib_cancel)
        settle(400)
        val player = activity.findViewById<View>(R.id.ll_player_layout).layoutParams as ConstraintLayout.LayoutParams
        // After sliding out, the player's end is still constrained to the parent.
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, player.endToEnd)

        bridge(activity, "imagelistener", "openImage", "http://reader.example/b.png")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoActivity::class.java.name, intent.component!!.className)
        // The viewer receives every image on the page in page order, not just the one tapped.
        assertEquals(listOf("http://reader.example/a.png", "http://reader.example/b.png"), intent.getStringArrayListExtra("imageList"))
        val photos = launch(PhotoActivity::class.java, intent)
        // b.png is the second of two images, so the viewer opens at "2 / 2".
        assertEquals("2 / 2", photos.findViewById<TextView>(R.id.tv_index).text)
    }

    @Test
    fun speechPausedWhenAudioFocusIsLostGoesOnWhenItReturns() {
        val activity = open("f1001")
        bridge(activity, "parsingText", "getSource", "<html><body><p>第一条 为了规范会计核算行为。</p></body></html>")
        activity.findViewById<ImageView>(R.id.iv_listen).performClick()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        val audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)
        // The listener registered with the last audio focus request, invoked below to imitate
        // focus changes.
        val focus = shadowOf(audio).lastAudioFocusRequest.listener
        val pauseAndPlay = activity.findViewById<ImageButton>(R.id.ib_pause_and_play)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        // A transient loss pauses the speech, and pause-and-play turns selected.
        assertTrue(pauseAndPlay.isSelected)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertFalse(pauseAndPlay.isSelected)
        // The paragraph appears twice: when focus returns, speaking restarts the interrupted
        // paragraph from its beginning.
        assertEquals(listOf("第一条 为了规范会计核算行为。", "第一条 为了规范会计核算行为。"), tts.spokenTextList)
    }
}
