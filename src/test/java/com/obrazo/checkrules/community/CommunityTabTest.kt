/*
 * Exercises the Community tab as a logged-in seeded user: the newest-post list, post details with
 * comments, likes and collections, reports and photo viewing. Each test begins with openPostList,
 * which waits for the first page, and checks screens against the backend's community store rather
 * than fixed values. Taps go through tapRow, either on a whole row or on a child view by id, and
 * follow yields the activity of the given class that the tap started. Like and collect checks read
 * the PostBean objects the adapter holds, so they see updates made in place, while postBean
 * fetches the backend's current copy.
 */
package com.obrazo.checkrules.community

import com.obrazo.checkrules.launch
import com.obrazo.checkrules.fragment
import com.obrazo.checkrules.tapRow
import com.obrazo.checkrules.follow
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brivilin.ultra.custom.DefaultItemViewPager
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.await
import com.obrazo.checkrules.rowAt
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.ui.common.PhotoActivity
import com.obrazo.checkrules.ui.login.SignInActivity
import com.obrazo.checkrules.ui.common.comment.CommentListFragment
import com.obrazo.checkrules.ui.community.PostDetailsActivity
import com.obrazo.checkrules.ui.community.ReportActivity
import com.obrazo.checkrules.ui.mine.MyCollectedPostFragment
import com.obrazo.checkrules.ui.mine.MyCollectionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import net.lanrorel.mojito.Mojito
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CommunityTabTest {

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
    fun theTabListsTheNewestPostsAndOpensOneWithItsComments() {
        val (main, list) = openPostList()
        // The list shows the first 20 of the store's posts, which the store keeps newest first.
        assertEquals(community.posts().take(20).map { it.id }, list.getAdapter().data.map { it.id })

        val post = list.getAdapter().data[0]
        list.recyclerView.tapRow(0)
        val details = main.follow(PostDetailsActivity::class.java)
        val comments = details.fragment<CommentListFragment>()
        await { comments.getAdapter().data.isNotEmpty() }
        assertEquals(post.content, details.findViewById<TextView>(R.id.tv_content).text.toString())
        // The store keeps comments oldest first, so reversed gives the order the details screen
        // shows.
        val all = community.commentsOf(post.id).reversed()
        assertEquals(all.take(20).map { it.id }, comments.getAdapter().data.map { it.commentId })
        // The header counts every comment, not only the 20 loaded.
        assertEquals("全部回帖 · ${all.size}", details.findViewById<TextView>(R.id.tv_all_comment).text.toString())
    }

    @Test
    fun likeAndCollectCountAtOnceAndTheCollectionListsThePost() {
        val (main, list) = openPostList()
        // The seeded data must hold a post that is neither liked nor collected; with none,
        // indexOfFirst gives -1 and the next line throws.
        val i = list.getAdapter().data.indexOfFirst { it.isSnap != 1 && it.isCollect != 1 }
        val post = list.getAdapter().data[i]
        // The counts are strings, parsed to Long so that one can be added.
        val likes = post.snapCount!!.toLong()
        val collects = post.collectCount!!.toLong()

        list.recyclerView.tapRow(i, R.id.tv_thumb_up)
        // Waits on the adapter's own bean, which the tap updates in place.
        await { post.isSnap == 1 }
        list.recyclerView.tapRow(i, R.id.tv_collect)
        await { post.isCollect == 1 }
        assertEquals((likes + 1).toString(), post.snapCount)
        assertEquals((collects + 1).toString(), post.collectCount)
        assertTrue(list.recyclerView.rowAt(i).findViewById<View>(R.id.tv_thumb_up).isSelected)
        val served = postBean(post.id)
        // The backend's copy must agree: both flags are 1 and the counts have gone up by one.
        assertEquals(listOf(1, 1, post.snapCount, post.collectCount), listOf(served.isSnap, served.isCollect, served.snapCount, served.collectCount))

        // A second tap takes the like back.
        list.recyclerView.tapRow(i, R.id.tv_thumb_up)
        // Taking the like back sets isSnap to 2, not 0, and the count returns to where it started.
        await { post.isSnap == 2 }
        assertEquals(likes.toString(), post.snapCount)

        // Logged out, a like tap opens sign-in and sends nothing.
        App.logout()
        list.recyclerView.tapRow(i, R.id.tv_thumb_up)
        assertEquals(SignInActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        TestBackend.login()
        // After logging in again, the backend count shows that the logged-out tap changed nothing.
        assertEquals(likes.toString(), postBean(post.id).snapCount)

        val collection = launch(MyCollectionActivity::class.java)
        // Page 1 of the collection pager holds collected posts; settle lets its fragment be
        // created.
        collection.findViewById<DefaultItemViewPager>(R.id.vp_content).currentItem = 1
        settle()
        val posts = collection.fragment<MyCollectedPostFragment>()
        await { posts.getAdapter().data.isNotEmpty() }
        // The newly collected post is listed first.
        assertEquals(post.id, posts.getAdapter().data[0].id)
    }

    @Test
    fun aLikeInTheDetailsAlsoCountsInTheListThatOpenedThem() {
        val (main, list) = openPostList()
        // Only the like state matters here; the post may already be collected.
        val i = list.getAdapter().data.indexOfFirst { it.isSnap != 1 }
        val post = list.getAdapter().data[i]
        val likes = post.snapCount!!.toLong()
        list.recyclerView.tapRow(i)
        val details = main.follow(PostDetailsActivity::class.java)

        details.findViewById<View>(R.id.ll_thumb_up).performClick()
        await { details.findViewById<View>(R.id.iv_thumb_up).isSelected }
        assertEquals((likes + 1).toString(), details.findViewById<TextView>(R.id.tv_bottom_thumbs_up_count).text.toString())
        // The list's bean shows the like made in the details without any reload.
        assertEquals(listOf(1, (likes + 1).toString()), listOf(post.isSnap, post.snapCount))

        App.logout()
        details.findViewById<View>(R.id.ll_thumb_up).performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
        TestBackend.login()
        // The backend keeps exactly the one like added before logout.
        assertEquals((likes + 1).toString(), postBean(post.id).snapCount)
    }

    @Test
    fun reportingSomeoneElsesPostNeedsAReason() {
        val (main, list) = openPostList()
        // A post by another user whose isAccuse is not 1.
        val i = list.getAdapter().data.indexOfFirst { it.userId != Users.ZHANG && it.isAccuse != 1 }
        val post = list.getAdapter().data[i]
        list.recyclerView.tapRow(i, R.id.ib_more)
        val bubble = ShadowDialog.getLatestDialog()
        // For another user's post the dialog's delete entry is hidden.
        assertEquals(View.GONE, bubble.findViewById<View>(R.id.tv_delete).visibility)
        bubble.findViewById<View>(R.id.tv_report).performClick()
        val report = main.follow(ReportActivity::class.java)

        val before = community.reports().size
        report.findViewById<Button>(R.id.btn_commit).performClick()
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast())
        // An empty reason shows a toast and stores no report.
        assertEquals(before, community.reports().size)

        report.findViewById<EditText>(R.id.et_input).setText("广告信息")
        report.findViewById<Button>(R.id.btn_commit).performClick()
        await { report.isFinishing }
        val r = community.reports().last()
        // The stored report names the reporter, the accused user, the post and the reason.
        assertEquals(listOf(Users.ZHANG, post.userId, post.id, "广告信息"), listOf(r.reporterId, r.accusedUserId, r.objectId, r.content))
    }

    @Test
    fun reportingAUserWithoutAPostSendsNoPost() {
        val report = launch(ReportActivity::class.java, ReportActivity.getCallingIntent(RuntimeEnvironment.getApplication(), Users.LI))
        report.findViewById<EditText>(R.id.et_input).setText("骚扰信息")
        report.findViewById<Button>(R.id.btn_commit).performClick()
        await { report.isFinishing }
        // Launched with only a user id, the report has a null object id.
        assertEquals(listOf(Users.LI, null, "骚扰信息"), community.reports().last().let { listOf(it.accusedUserId, it.objectId, it.content) })
    }

    @Test
    fun photosOpenFullScreenAtTheOneTapped() {
        val (main, list) = openPostList()
        val i = list.getAdapter().data.indexOfFirst { it.attachmentUrls.size > 1 }
        val post = list.getAdapter().data[i]
        list.recyclerView.rowAt(i).findViewById<RecyclerView>(R.id.rv_photos).tapRow(1)
        // In the list, tapping the second photo opens the viewer on all the post's URLs at
        // position 1.
        assertEquals(post.attachmentUrls to 1, Mojito.currentViewer!!.config.let { it.urls to it.position })

        list.recyclerView.tapRow(i)
        val details = main.follow(PostDetailsActivity::class.java)
        details.findViewById<RecyclerView>(R.id.rv_photos).tapRow(2)
        val photo = details.follow(PhotoActivity::class.java)
        assertEquals(post.attachmentUrls, photo.intent.getStringArrayListExtra("imageList"))
        assertEquals(post.attachmentUrls[2], photo.intent.getStringExtra("image"))
        // In the details, the tap starts PhotoActivity with the URL list and the tapped URL; the
        // label is 1-based, so position 2 reads "3 / n".
        assertEquals("3 / ${post.attachmentUrls.size}", photo.findViewById<TextView>(R.id.tv_index).text.toString())
    }
}
