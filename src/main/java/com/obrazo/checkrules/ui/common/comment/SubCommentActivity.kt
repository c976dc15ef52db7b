/*
 * Shows one comment and the paged list of its replies, and lets the user reply to either. The
 * activity reads the comment and an optional user id from its Intent and hosts a
 * SubCommentFragment built from them. The fragment shows the parent comment as a list header and
 * loads replies page by page through GetSubCommentViewModel, sending each request the
 * startPageDate returned with the previous page. Replies go out through CommentViewModel from one
 * shared CommentDialog. A successful reply posts OnReplySuccessEvent on Bus, and onReply refreshes
 * any fragment whose comment id matches, which clears the page cursor first.
 */
package com.obrazo.checkrules.ui.common.comment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.setImageUrl
import com.obrazo.checkrules.custom.iflogin.IfLogin
import com.obrazo.checkrules.databinding.ItemCommentBinding
import com.obrazo.checkrules.event.OnReplySuccessEvent
import com.obrazo.checkrules.network.body.ReplyCommentBody
import com.obrazo.checkrules.network.model.CommentBean
import com.obrazo.checkrules.ui.mine.UserCenterActivity
import com.obrazo.checkrules.viewmodel.common.CommentViewModel
import com.obrazo.checkrules.viewmodel.common.GetSubCommentViewModel
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.base.BaseActivity
import com.brivilin.ultra.base.BaseDialogFragment
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.utils.dp2Px
import com.brivilin.ultra.utils.isEmpty
import com.brivilin.ultra.utils.showToast
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubCommentActivity : BaseActivity(R.layout.activity_simple_fragment_container) {

    /**
     * The comment extra must be present and non-null, or first access throws. The publisher's
     * userId may be null (post details opens the list without it).
     */
    private val comment by lazy { intent.getParcelableExtra<CommentBean>("comment")!! }

    /**
     * Uses the same "userId" key that getCallingIntent writes, and is null when the extra is
     * absent.
     */
    private val publisherUserId by lazy { intent.getStringExtra("userId") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = getTitleText()
        // The fragment is added in every call to onCreate, into the container id taken from the
        // base library's resources.
        val fragment = SubCommentFragment.newInstance(comment, publisherUserId)
        supportFragmentManager.beginTransaction()
                .add(com.brivilin.ultra.R.id.container, fragment)
                .commit()
    }

    /**
     * Fixed title text that onCreate writes into tv_title.
     */
    fun getTitleText(): CharSequence = "回帖详情"

    /**
     * Unlike the activity, this reads its comment as nullable, so most uses go through safe calls.
     */
    class SubCommentFragment : BaseRecyclerViewFragment<CommentBean.SubComment>(R.layout.fragment_sub_comment) {

        private val subCommentListViewModel: GetSubCommentViewModel by viewModel()

        internal val commentViewModel: CommentViewModel by viewModel()

        private val commentDialog by lazy { CommentDialog() }

        internal val comment by lazy { arguments?.getParcelable<CommentBean>("comment") }

        private val publisherUserId by lazy { arguments?.getString("userId") }

        /**
         * Paging cursor taken from the previous page's startPageDate. It is null for the first
         * request and after refresh.
         */
        private var lastRequestDate: String? = null
        override fun getAdapter(): BaseAdapter<CommentBean.SubComment> = adapter

        private val adapter: BaseAdapter<CommentBean.SubComment> = object : BaseAdapter<CommentBean.SubComment>(R.layout.item_comment) {
            // Rows where either repliedUserId or repliedUserName is empty show the plain content.
            // Other rows get the prefix "回复 " and a clickable "@name：" that opens the replied
            // user. For example, with repliedUserName "Ann", the prefix has length 3, so linkStart
            // is 3. Appending "@Ann" and "：" makes linkEnd 8, so the span covers indices 3 to 7.
            override fun convert(holder: BaseViewHolder, item: CommentBean.SubComment) {
                holder.setImageUrl(R.id.sdv_avatar, item.userHeadImage)
                holder.setText(R.id.tv_name, item.userName)
                holder.setText(R.id.tv_date, item.createTime)
                // Expanding is turned off for every row before either text path runs.
                holder.getView<ExpandableTextView>(R.id.tv_content).setNeedExpend(false)
                if (isEmpty(item.repliedUserId) || isEmpty(item.repliedUserName)) {
                    holder.setText(R.id.tv_content, item.content)
                    return
                }
                val sb = SpannableStringBuilder("回复 ")
                val linkStart = sb.length
                sb.append("@${item.repliedUserName}")
                sb.append("：")
                val linkEnd = sb.length
                sb.append(item.content)
                sb.setSpan(SubCommentAdapter.LinkClickableSpan(context, item.repliedUserId), linkStart, linkEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                val contentTextView = holder.getView<TextView>(R.id.tv_content)
                // Without LinkMovementMethod the ClickableSpan gets no taps. The transparent
                // highlight stops the tapped span from painting a background.
                contentTextView.highlightColor = Color.TRANSPARENT
                contentTextView.movementMethod = LinkMovementMethod.getInstance()
                contentTextView.text = sb
            }
        }

        override fun initView(view: View) {
            super.initView(view)
            // The header reuses the row layout. It is inflated against recyclerView without
            // attaching, so its root receives layout params from that parent, which the
            // MarginLayoutParams cast below depends on.
            val headerBinding = ItemCommentBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    recyclerView,
                    false
            )
            headerBinding.apply {
                sdvAvatar.setImageURI(comment?.userHeadImage)
                tvName.text = comment?.userName
                tvContent.text = comment?.content
                tvDate.text = comment?.createTime
                // INVISIBLE hides the divider but keeps its space.
                divider.visibility = View.INVISIBLE
                val params = root.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = dp2Px(requireContext(), 8f)
                root.layoutParams = params
            }

            headerBinding.tvReply.setOnClickListener {
                showCommentDialog()
            }
            headerBinding.sdvAvatar.setOnClickListener {
                // Throws if the fragment was created without a "comment" argument.
                startActivity(UserCenterActivity.getCallingIntent(requireContext(), comment!!.userId))
            }

            // The bottom bar always replies to the parent comment.
            requireView().findViewById<FrameLayout>(R.id.fl_comment).setOnClickListener {
                showCommentDialog()
            }
            adapter.addHeaderView(headerBinding.root)

            adapter.addChildClickViewIds(R.id.tv_reply, R.id.sdv_avatar)
            adapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_reply -> {
                        showCommentDialog(adapter.getItem(position))
                    }
                    R.id.sdv_avatar -> {
                        startActivity(UserCenterActivity.getCallingIntent(requireContext(), adapter.getItem(position).userId))
                    }
                }
            }

            subCommentListViewModel.observe(this) { result ->
                if (result.isOk) {
                    // The cursor is stored for the next getData. Page 1 replaces the list and
                    // later pages append to it. pageIndex advances only on success, so a failed
                    // page is requested again with the same index.
                    lastRequestDate = result.data?.startPageDate
                    if (pageIndex == 1) {
                        adapter.setList(result.data?.comments)
                    } else {
                        result.data?.comments?.let { comments -> adapter.addData(comments) }
                    }
                    pageIndex++
                } else if (result.respondCode != "R002") {
                    showToast(result.msg)
                }
                // A page with fewer than PAGE_SIZE items means there is nothing more to load; a
                // failed page is asked for again.
                loadComplete(result.isOk && (result.data?.comments?.size ?: 0) < PAGE_SIZE)
            }

            // The toast is shown and loading is dismissed whether the reply succeeded or failed.
            // Only success posts the event that reloads the list.
            commentViewModel.observe(this) { result ->
                if (result.isOk) {
                    Bus.post(OnReplySuccessEvent(comment?.commentId))
                }
                showToast(result.msg)
                dismissLoading()
            }
        }

        override fun refresh() {
            // The cursor is cleared before the base refresh so the next request does not carry the
            // old page's date.
            lastRequestDate = null
            super.refresh()
        }

        override fun getData() {
            // Each request sends the parent comment id, the date cursor and the current pageIndex.
            subCommentListViewModel.getSubComment(comment?.commentId, lastRequestDate, pageIndex)
        }

        @IfLogin
        private fun showCommentDialog(subComment: CommentBean.SubComment? = null) {
            // The listener is reassigned on every opening, so it captures the subComment of this
            // opening. A reply to the parent sends a null replied user id.
            commentDialog.onEnterListener = object : BaseDialogFragment.OnEnterListener {
                override fun onEnter(content: String) {
                    commentViewModel.replyComment(ReplyCommentBody(comment?.commentId, content, subComment?.userId))
                    showLoading()
                }
            }
            // Content caching is turned off when replying to a sub-comment and turned on for the
            // parent. The hint names whichever user is being replied to.
            if (subComment != null) {
                commentDialog.setDoNotCacheContent(true)
                commentDialog.setHint("回复${subComment.userName}")
            } else {
                commentDialog.setDoNotCacheContent(false)
                commentDialog.setHint("回复${comment?.userName}")
            }
            commentDialog.show(childFragmentManager, "reply")
        }

        @Subscribe
        fun onReply(event: OnReplySuccessEvent) {
            // A null commentId on either side never matches. This fragment's own successful reply
            // also reaches it through Bus and triggers the refresh.
            if (comment?.commentId?.equals(event.commentId) == true) {
                refresh()
            }
        }

        companion object {

            /**
             * The argument keys match the ones read by the fragment's lazy properties.
             */
            fun newInstance(comment: CommentBean, publisherUserId: String?): SubCommentFragment {
                val fragment = SubCommentFragment()
                val arguments = Bundle()
                arguments.putParcelable("comment", comment)
                arguments.putString("userId", publisherUserId)

                fragment.arguments = arguments
                return fragment
            }
        }
    }

    companion object {

        fun getCallingIntent(
                context: Context,
                commentBean: CommentBean,
                userId: String?,
        ): Intent {
            // The extras use the keys that the activity's lazy properties read back. "comment"
            // must be non-null for the activity to start.
            return Intent(context, SubCommentActivity::class.java).apply {
                putExtra("userId", userId)
                putExtra("comment", commentBean)
            }
        }
    }
}
