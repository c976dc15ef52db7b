/*
 * Tests the comments on the post details screen: writing a comment, replying in a thread, and
 * paging with an anchor and with failures. open builds the intent a post list sends from a fresh
 * PostBean, optionally asking the screen to open the comment dialog, and waits until the comment
 * list's progress view is gone. send types into a CommentDialog, taps send and settles with 600;
 * the tests then check both the adapter and the backend store. failNextPage stops the server,
 * forces a load-more and returns the status the list ends in.
 */
package com.obrazo.checkrules.community

import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.obrazo.checkrules.launch
import com.obrazo.checkrules.child
import com.obrazo.checkrules.fragment
import com.obrazo.checkrules.tapRow
import com.obrazo.checkrules.follow
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.await
import com.obrazo.checkrules.network.body.CommentBody
import com.obrazo.checkrules.rowAt
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.ui.common.comment.CommentDialog
import com.obrazo.checkrules.ui.common.comment.CommentListFragment
import com.obrazo.checkrules.ui.common.comment.SubCommentActivity
import com.obrazo.checkrules.ui.community.PostDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PostDetailsTest {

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

    /** Opens a post's details as a post list does, and waits for its comments. */
    private fun open(id: String, action: Int = PostDetailsActivity.NONE): Pair<PostDetailsActivity, CommentListFragment> {
        val intent = PostDetailsActivity.getCallingIntent(RuntimeEnvironment.getApplication(), postBean(id), action)
        val details = launch(PostDetailsActivity::class.java, intent)
        val comments = details.fragment<CommentListFragment>()
        // Waiting on the progress view rather than on data lets open also serve posts with no
        // comments.
        await { comments.progress.visibility == View.GONE }
        return details to comments
    }

    private fun send(dialog: CommentDialog, text: String) {
        dialog.dialog!!.findViewById<EditText>(R.id.et_input).setText(text)
        dialog.dialog!!.findViewById<View>(R.id.tv_send).performClick()
        settle(600)
    }

    @Test
    fun aCommentNeedsTextAndThenShowsFirst() {
        val id = community.posts()[2].id
        // OPEN_COMMENT_DIALOG has the screen open the dialog itself, so it can be fetched as a
        // fragment.
        val (details, comments) = open(id, PostDetailsActivity.OPEN_COMMENT_DIALOG)
        val dialog = details.fragment<CommentDialog>()
        val before = community.commentsOf(id).size

        send(dialog, "")
        assertTrue(dialog.dialog!!.isShowing)
        // Empty text keeps the dialog open and adds nothing to the store.
        assertEquals(before, community.commentsOf(id).size)

        send(dialog, "很有用，谢谢")
        // The new comment appears first, since the list shows the newest comments first.
        await { comments.getAdapter().data.firstOrNull()?.content == "很有用，谢谢" }
        assertEquals(listOf(Users.ZHANG, "很有用，谢谢"), community.commentsOf(id).last().let { listOf(it.userId, it.content) })
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun repliesGoToTheCommentOrToTheReplyTapped() {
        val post = community.posts().first { p -> community.commentsOf(p.id).any { it.replies.isNotEmpty() } }
        // The target is the last of that post's comments that have replies.
        val target = community.commentsOf(post.id).last { it.replies.isNotEmpty() }
        val (details, comments) = open(post.id)
        val row = comments.recyclerView.rowAt(comments.getAdapter().data.indexOfFirst { it.commentId == target.id })
        // The "all" entry inside the row's sub-comment list opens the thread.
        row.findViewById<RecyclerView>(R.id.rv_sub_comment).findViewById<View>(R.id.tv_all).performClick()
        val thread = details.follow(SubCommentActivity::class.java)
        val replies = thread.fragment<SubCommentActivity.SubCommentFragment>()
        val n = target.replies.size
        // The thread shows every existing reply before any is added.
        await { replies.getAdapter().data.size == n }

        thread.findViewById<View>(R.id.fl_comment).performClick()
        settle()
        send(replies.child<CommentDialog>(), "同意")
        await { replies.getAdapter().data.size == n + 1 }
        // The bottom comment bar replies to the comment itself, so the new reply has no
        // repliedUserId.
        assertNull(target.replies.last().repliedUserId)

        val li = replies.getAdapter().data.indexOfFirst { it.userId == Users.LI }
        // Reply rows follow the headers, so the tapped position is headerLayoutCount plus the
        // index of the row by Users.LI.
        replies.recyclerView.tapRow(replies.getAdapter().headerLayoutCount + li, R.id.tv_reply)
        val dialog = replies.child<CommentDialog>()
        assertEquals("回复李四", dialog.dialog!!.findViewById<EditText>(R.id.et_input).hint.toString())
        send(dialog, "+1")
        await { replies.getAdapter().data.size == n + 2 }
        // Replying from that row records Users.LI as the replied user.
        assertEquals(listOf(Users.ZHANG, Users.LI, "+1"), target.replies.last().let { listOf(it.userId, it.repliedUserId, it.content) })

        // A page that fails is not taken as the end: the next one asks for it again.
        assertEquals(LoadMoreStatus.Complete, failNextPage(replies.getAdapter().loadMoreModule))
    }

    /** Asks for the next page while the backend is gone; the status the list is left in. */
    private fun failNextPage(pages: BaseLoadMoreModule): LoadMoreStatus {
        // Pending work runs while the server is still up.
        settle()
        TestBackend.server.stop()
        // Forces a load-more request without any scrolling.
        pages.loadMoreToLoading()
        // Waits until the request has ended, whether it succeeded or failed.
        await { pages.loadMoreStatus != LoadMoreStatus.Loading }
        return pages.loadMoreStatus
    }

    @Test
    fun commentPagesStayAnchoredToTheFirstPagesDate() {
        // The post with the most comments, since the test needs more than 20 to have a second
        // page.
        val post = community.posts().maxByOrNull { community.commentsOf(it.id).size }!!
        val (_, comments) = open(post.id)
        // The store keeps comments oldest first, so reversed is the list's newest-first order.
        val older = community.commentsOf(post.id).reversed().map { it.id }
        assertEquals(older.take(20), comments.getAdapter().data.map { it.commentId })

        // A comment made after the first page does not shift the next one.
        api { comment(CommentBody(post.id, 2, "刚刚发的评论", post.userId)) }
        comments.getAdapter().loadMoreModule.loadMoreToLoading()
        await { comments.getAdapter().data.size > 20 }
        // With both pages loaded the list equals the order from before the new comment, so neither
        // page holds it.
        assertEquals(older, comments.getAdapter().data.map { it.commentId })

        // A refresh starts from a new anchor and shows it first.
        comments.refresh()
        await { comments.getAdapter().data.first().content == "刚刚发的评论" }
        // After the refresh the new comment appears exactly once.
        assertFalse(comments.getAdapter().data.drop(1).any { it.content == "刚刚发的评论" })
        // Paging after a refresh also survives a failed page.
        assertEquals(LoadMoreStatus.Complete, failNextPage(comments.getAdapter().loadMoreModule))
    }
}
