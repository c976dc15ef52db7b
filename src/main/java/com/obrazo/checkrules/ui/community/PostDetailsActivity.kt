/*
 * Shows one community post, loaded either from an id extra or from a PostBean passed in the
 * intent, and wires its bottom-bar actions (comment, collect, thumb up, and delete from the more
 * menu) to separate view models. initViewModel observes each view model, and successful actions
 * are broadcast on Bus as events. The activity's own @Subscribe handlers receive those events and
 * update postBean and the counters, so collect and thumb-up changes reach the UI only through that
 * event round-trip. objectId must be non-null by the end of onCreate, because the comment list
 * fragment, pull-to-refresh and the details load all read it with !!.
 */
package com.obrazo.checkrules.ui.community

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.ifLogin
import com.obrazo.checkrules.custom.iflogin.IfLogin
import com.obrazo.checkrules.event.DeletePostSuccessEvent
import com.obrazo.checkrules.event.OnCollectChangedEvent
import com.obrazo.checkrules.event.OnCommentSuccessEvent
import com.obrazo.checkrules.event.OnThumbUpChangedEvent
import com.obrazo.checkrules.event.RefreshCommentCountEvent
import com.obrazo.checkrules.event.RefreshCommentEvent
import com.obrazo.checkrules.network.body.CommentBody
import com.obrazo.checkrules.network.body.ThumbUpBody
import com.obrazo.checkrules.network.model.PostBean
import com.obrazo.checkrules.network.model.StateBean
import com.obrazo.checkrules.ui.common.PostOperationDialog
import com.obrazo.checkrules.ui.common.comment.CommentDialog
import com.obrazo.checkrules.ui.common.comment.CommentListFragment
import com.obrazo.checkrules.ui.mine.UserCenterActivity
import com.obrazo.checkrules.viewmodel.CollectViewModel
import com.obrazo.checkrules.viewmodel.common.CommentViewModel
import com.obrazo.checkrules.viewmodel.community.DeletePostViewModel
import com.obrazo.checkrules.viewmodel.community.PostDetailsViewModel
import com.obrazo.checkrules.viewmodel.community.ThumbUpViewModel
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.base.BaseDialogFragment
import com.brivilin.ultra.custom.AppBarStateChangeListener
import com.brivilin.ultra.custom.GridSpacingItemDecoration
import com.brivilin.ultra.utils.dp2Px
import com.brivilin.ultra.utils.isEmpty
import com.brivilin.ultra.utils.showToast
import kotlinx.android.synthetic.main.activity_post_details.*
import net.lanrorel.mojito.ext.mojito
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class PostDetailsActivity : BaseActivity(R.layout.activity_post_details), View.OnClickListener {

    /**
     * Codes for the "action" extra, acted on once in onCreate; NONE does nothing.
     */
    companion object {
        const val NONE = 0
        const val SHOW_COMMENT_LIST = 1
        const val OPEN_COMMENT_DIALOG = 2

        /**
         * Carries only the id, so the header stays blank until getDetails returns.
         */
        fun getCallingIntent(context: Context, id: String): Intent {
            val intent = Intent(context, PostDetailsActivity::class.java)
            intent.putExtra("id", id)
            return intent
        }

        /**
         * Passes the whole post so the header can render at once, before the network reload.
         */
        fun getCallingIntent(
            context: Context,
            post: PostBean,
            action: Int = NONE
        ): Intent {
            val intent =
                Intent(context, PostDetailsActivity::class.java)
            intent.putExtra("data", post)
            intent.putExtra("action", action)
            return intent
        }
    }

    private val viewModel: PostDetailsViewModel by viewModel()
    private val commentViewModel: CommentViewModel by viewModel()
    private val thumbUpViewModel: ThumbUpViewModel by viewModel()
    private val collectViewModel: CollectViewModel by viewModel()
    private val deleteViewModel: DeletePostViewModel by viewModel()

    private val commentDialog by lazy { CommentDialog() }

    /**
     * Comes from the "id" extra or from postBean.id. postBean is replaced on each successful
     * details load and changed in place by the event handlers.
     */
    internal var objectId: String? = null
    internal var postBean: PostBean? = null

    /**
     * Defaults to NONE when the id-only builder was used, since that builder sets no "action"
     * extra.
     */
    private val action: Int by lazy {
        intent.getIntExtra("action", NONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ib_back.setOnClickListener { finish() }
        tv_title.text = "帖子正文"
        ib_right.visibility = View.VISIBLE
        ib_right.setImageResource(R.mipmap.ic_more)
        ib_right.setOnClickListener(this)
        tv_comment.setOnClickListener(this) // 评论
        sdv_avatar.setOnClickListener(this) // 用户头像
        tv_name.setOnClickListener(this) // 用户姓名
        ll_comment.setOnClickListener(this) // 评论列表按钮
        ll_collection.setOnClickListener(this) // 收藏按钮
        ll_thumb_up.setOnClickListener(this) // 点赞按钮

        // The "id" extra wins: when it is present, the "data" extra is never read.
        objectId = intent.getStringExtra("id")
        if (objectId == null) {
            // 无ID，使用对象获取数据
            postBean = intent.getParcelableExtra("data")
            objectId = postBean?.id

            // Renders the passed post right away; initViewModel still fetches fresh details
            // afterwards.
            initData(postBean)
        }

        // performClick routes through onClick as a tap would. After an id-only launch postBean is
        // still null here, so comment() returns without showing the dialog.
        when (action) {
            SHOW_COMMENT_LIST -> {
                ll_comment.performClick()
            }
            OPEN_COMMENT_DIALOG -> {
                tv_comment.performClick()
            }
        }


        // Swipe-to-refresh is enabled only in the EXPANDED state; every other state reported by
        // the listener disables it.
        app_bar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                refresh_layout.isEnabled = state == State.EXPANDED
            }
        })

        // Reloads the header and posts RefreshCommentEvent for this id with object type 2, so
        // matching comment lists can reload too.
        refresh_layout.setOnRefreshListener {
            viewModel.getDetails(objectId!!)
            Bus.post(RefreshCommentEvent(objectId, 2))
        }

        // objectId!! throws if neither an id extra nor a post with an id was supplied. The
        // fragment is created for object type 2.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fragment_container,
                CommentListFragment.newInstance(
                    objectId!!,
                    2,
                    false
                )
            )
            .commit()

        initViewModel()
    }

    private fun initViewModel() {
        // On success, DeletePostSuccessEvent carries the id to other listeners before the screen
        // closes. On failure the screen stays open with a toast.
        deleteViewModel.observe(this) { result ->
            dismissLoading()
            if (result.isOk) {
                Bus.post(DeletePostSuccessEvent(objectId!!))
                finish()
            } else {
                showToast(result.msg)
            }
        }

        // The toast is shown for both success and failure. Only success broadcasts
        // OnCommentSuccessEvent for type 2.
        commentViewModel.observe(this) { result ->
            showToast(result.msg)
            dismissLoading()

            if (result.isOk) Bus.post(OnCommentSuccessEvent(objectId, 2))
        }

        // The counter is not updated here. This activity's onThumbUp receives the posted event and
        // applies the change.
        thumbUpViewModel.observe(this) { result ->
            if (result.isOk) {
                val data = result.data

                Bus.post(OnThumbUpChangedEvent(data?.objectId, data?.status, data?.objectType))
            } else {
                showToast(result.msg)
            }
        }

        collectViewModel.observe(this) { result ->
            if (result.isOk) {
                // The target's id, status and type come from result.tag, not result.data.
                val bean = result.tag as StateBean

                Bus.post(OnCollectChangedEvent(bean.objectId, bean.status, bean.objectType))
            } else {
                showToast(result.msg)
            }
        }

        // Stops the refresh spinner whatever the outcome; a failed load keeps the content already
        // shown.
        viewModel.observe(this, {
            refresh_layout?.isRefreshing = false

            if (it.isOk) {
                postBean = it.data
                initData(it.data)
            }
        })
        // Runs even when a post came from the intent, so the cached copy is replaced by the
        // server's.
        viewModel.getDetails(objectId!!)
    }

    private fun initData(data: PostBean?) {
        data ?: return

        sdv_avatar.setImageURI(data.headImage)
        tv_name.text = data.userRealName
        tv_date.text = data.createTime
        tv_content.text = data.content
        tv_content.visibility = if (data.content.isEmpty()) View.GONE else View.VISIBLE
        // Zero attachments hide both views, exactly one uses the single image, and two or more use
        // the 3-column grid.
        sdv_photo.visibility = if (data.attachmentUrls.size == 1) View.VISIBLE else View.GONE
        rv_photos.visibility = if (data.attachmentUrls.size > 1) View.VISIBLE else View.GONE
        if (data.attachmentUrls.size == 1) {
            sdv_photo.setImageURI(data.attachmentUrls[0])
            sdv_photo.setOnClickListener(this)
        }

        if (data.attachmentUrls.size > 1) {
            rv_photos.layoutManager = GridLayoutManager(this, 3)
            // Guarded because initData runs again on every refresh, and stacking decorations would
            // add the spacing repeatedly.
            if (rv_photos.itemDecorationCount == 0) {
                rv_photos.addItemDecoration(
                    GridSpacingItemDecoration(
                        3,
                        dp2Px(this, 10f),
                        false
                    )
                )
            }
            rv_photos.adapter = PhotoAdapter(this, data, data.attachmentUrls)
        }
        // A count of "0" clears the label; any other string is shown as is, e.g. "12".
        tv_bottom_comment_count.text = if ("0" == data.count) null else data.count
        tv_bottom_collection_count.text =
            if ("0" == data.collectCount) null else data.collectCount
        // Only 1 marks the post as collected.
        iv_collect.isSelected = data.isCollect == 1
        tv_bottom_thumbs_up_count.text =
            if ("0" == data.snapCount) null else data.snapCount
        iv_thumb_up.isSelected = data.isSnap == 1
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ib_right -> {
                showBubble()
            }
            R.id.sdv_avatar, R.id.tv_name -> {
                postBean?.let {
                    startActivity(UserCenterActivity.getCallingIntent(this, it.userId))
                }
            }
            R.id.sdv_photo -> {
                // The click listener is attached only when there is exactly one attachment, so
                // index 0 exists.
                val url = postBean?.attachmentUrls?.get(0) ?: return
                sdv_photo.mojito(url)
            }
            R.id.tv_comment -> { // 评论对话框
                comment()
            }
            // Collapsing the app bar brings the comment list into view.
            R.id.ll_comment -> { // 评论列表
                app_bar.setExpanded(false)
            }
            R.id.ll_collection -> { // 收藏
                // Sends false to un-collect when isCollect is 1, and true otherwise. The result
                // comes back through the collectViewModel observer.
                val bean = postBean ?: return
                collectViewModel.collect(
                    bean.isCollect != 1,
                    null,
                    bean.id,
                    bean.objectType
                )
            }
            R.id.ll_thumb_up -> { // 点赞
                // Status 2 is sent when the post is already thumbed up (isSnap 1), and 1
                // otherwise. App.userId!! is read inside the ifLogin block.
                postBean?.let { ifLogin {
                    thumbUpViewModel.thumbUp(
                        ThumbUpBody(
                            App.userId!!,
                            it.userId,
                            it.id,
                            it.objectType,
                            if (it.isSnap == 1) 2 else 1
                        )
                    )
                } }
            }
            else -> {
            }
        }
    }

    @IfLogin
    private fun comment() {
        // The post author's id is needed for CommentBody, so nothing opens until the post is
        // known.
        if (postBean?.userId == null) return

        // The lazily created dialog is reused, and its listener is replaced on every open so it
        // always captures the current postBean.
        commentDialog.onEnterListener = object : BaseDialogFragment.OnEnterListener { override fun onEnter(body: String) {
            val bean = postBean
            commentViewModel.comment(
                CommentBody(
                    objectId,
                    2,
                    body,
                    bean?.userId
                )
            )
            // The loading view is hidden again in the commentViewModel observer.
            showLoading()
        } }
        commentDialog.show(supportFragmentManager, "comment")
    }

    @IfLogin
    private fun showBubble() {
        // PostOperationDialog needs the loaded post, so the menu does nothing before the first
        // load.
        if (postBean == null) return

        val operation = PostOperationDialog(this)
        operation.setData(postBean)
        operation.setClickedView(ib_right)
        // The outcome is handled by the deleteViewModel observer, which closes the screen on
        // success.
        operation.setOnDeleteClickListener { deleteViewModel.delete(objectId!!) }
        operation.show()
    }

    @Subscribe
    fun onRefreshCommentCount(event: RefreshCommentCountEvent) {
        // Reacts only to events for this post with object type 2 and appends the count to a fixed
        // label.
        if (objectId != null && objectId == event.objectId && 2 == event.objectType) {
            tv_all_comment.text = "全部回帖 · ${event.count}"
        }
    }

    @Subscribe
    fun onThumbUp(event: OnThumbUpChangedEvent) {
        postBean ?: return
        // Acts only when the event targets this post by type and id and carries a status.
        if (postBean!!.equals(event.objectType, event.objectId) && event.isThumbUp != null) {
            postBean?.isSnap = event.isThumbUp
            // Counts containing "." are left unchanged. Otherwise the count is adjusted by one:
            // with snapCount "5", a new isSnap of 1 gives "6" and any other status gives "4".
            if (postBean?.snapCount?.contains(".") != true) postBean?.snapCount =
                if (postBean?.isSnap == 1) postBean?.snapCount?.toLong()?.plus(1).toString() else postBean?.snapCount?.toLong()?.minus(1).toString()
            tv_bottom_thumbs_up_count.text = if ("0" == postBean?.snapCount) null else postBean?.snapCount
            iv_thumb_up.isSelected = postBean?.isSnap == 1
        }
    }

    @Subscribe
    fun onCollect(event: OnCollectChangedEvent) {
        postBean ?: return
        if (postBean!!.equals(event.objectType, event.objectId) && event.isCollect != null) {
            postBean?.isCollect = event.isCollect
            // Same rule as for thumbs up: e.g. collectCount "3" becomes "4" on collect and "2" on
            // un-collect, while values containing "." stay as they are.
            if (postBean?.collectCount?.contains(".") != true) postBean?.collectCount =
                if (postBean?.isCollect == 1) postBean?.collectCount?.toLong()?.plus(1).toString() else postBean?.collectCount?.toLong()?.minus(1).toString()
            tv_bottom_collection_count?.text =
                if ("0" == postBean?.collectCount) null else postBean?.collectCount
            iv_collect.isSelected = postBean?.isCollect == 1
        }
    }
}
