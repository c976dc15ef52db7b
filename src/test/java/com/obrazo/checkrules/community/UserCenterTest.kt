/*
 * Checks two profile screens against the test backend. One test opens another poster's user center
 * from a post avatar and compares its posts tab and its replies tab with what the backend returns
 * for that user. It then follows a reply into its thread. The other test opens the logged-in
 * user's own post list, checks that it holds only their posts, and deletes one through the row's
 * more bubble. Each test starts the backend and logs in first, and tearDown closes the screens and
 * stops Koin.
 */
package com.obrazo.checkrules.community

import com.obrazo.checkrules.launch
import com.obrazo.checkrules.fragment
import com.obrazo.checkrules.tapRow
import com.obrazo.checkrules.follow
import android.view.View
import com.brivilin.ultra.custom.DefaultItemViewPager
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TestBackend
import com.obrazo.checkrules.api
import com.obrazo.checkrules.await
import com.obrazo.checkrules.network.body.UserIdBody
import com.obrazo.checkrules.settle
import com.obrazo.checkrules.ui.common.comment.SubCommentActivity
import com.obrazo.checkrules.ui.mine.MyPostListActivity
import com.obrazo.checkrules.ui.mine.UserCenterActivity
import com.obrazo.checkrules.ui.mine.UserReplyPostFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obrazo.checkrules.closeScreens
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserCenterTest {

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
    fun aPostersHomepageShowsTheirPostsAndTheirReplies() {
        val (main, list) = openPostList()
        // Taps the avatar of the first row posted by Users.LI, so the opened list must hold at
        // least one post by that user.
        list.recyclerView.tapRow(list.getAdapter().data.indexOfFirst { it.userId == Users.LI }, R.id.iv_header)
        val center = main.follow(UserCenterActivity::class.java)

        val posts = center.fragment<MyPostListActivity.UserPostListFragment>()
        val tab = center.findViewById<MagicIndicator>(R.id.tab)
        // The tab titles are read below by casting the navigator, so the wait also covers the
        // indicator getting its CommonNavigator.
        await { posts.getAdapter().data.isNotEmpty() && tab.navigator is CommonNavigator }
        val hisPosts = community.posts().filter { it.userId == Users.LI }
        val hisReplies = api { getMyReplyPostList(UserIdBody(Users.LI, 1, 20)) }.data!!
        assertEquals(hisPosts.take(20).map { it.id }, posts.getAdapter().data.map { it.id })
        val titles = ((tab.navigator as CommonNavigator).adapter as UserCenterActivity.TabAdapter).titles
        // Each title carries a count, but the two counts come from different sources: the post
        // count is all of that user's posts, while the reply count is the size of the first reply
        // page (page 1, 20 per page). For example, 3 posts and 2 replies give two titles ending in
        // 3 and 2.
        assertEquals(listOf("帖子 · ${hisPosts.size}", "回帖 · ${hisReplies.size}"), titles)

        // Moves the pager to its second page so that the replies fragment can be found.
        center.findViewById<DefaultItemViewPager>(R.id.vp_content).currentItem = 1
        settle()
        val replies = center.fragment<UserReplyPostFragment>()
        await { replies.getAdapter().data.isNotEmpty() }
        assertEquals(hisReplies.map { it.myContent }, replies.getAdapter().data.map { it.myContent })

        // A reply opens its thread.
        replies.recyclerView.tapRow(0)
        val thread = center.follow(SubCommentActivity::class.java)
        val sub = thread.fragment<SubCommentActivity.SubCommentFragment>()
        val comment = community.comment(hisReplies[0].commentId)!!
        // The thread counts as loaded once its list holds as many items as the backend comment has
        // replies.
        await { sub.getAdapter().data.size == comment.replies.size }
    }

    @Test
    fun myPostsListsOnlyMineAndDeletesOne() {
        val mine = launch(MyPostListActivity::class.java)
        val list = mine.fragment<MyPostListActivity.UserPostListFragment>()
        await { list.getAdapter().data.isNotEmpty() }
        assertEquals(community.posts().filter { it.userId == Users.ZHANG }.take(20).map { it.id }, list.getAdapter().data.map { it.id })

        val post = list.getAdapter().data[0]
        list.recyclerView.tapRow(0, R.id.ib_more)
        val bubble = ShadowDialog.getLatestDialog()
        // On the user's own post, the bubble hides the report option and keeps the delete option.
        assertEquals(View.GONE, bubble.findViewById<View>(R.id.tv_report).visibility)
        bubble.findViewById<View>(R.id.tv_delete).performClick()
        await { list.getAdapter().data.none { it.id == post.id } }
        // The deletion reaches the backend, not only the list.
        assertNull(community.post(post.id))
    }
}
