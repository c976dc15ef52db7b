/*
 * Shows a paged list of comments for one object, identified by objectId and objectType, with each
 * comment's sub-comments in a nested list. newInstance packs the arguments into a Bundle that
 * initView reads. getData then asks GetCommentViewModel for page pageIndex, and its observer
 * replaces or appends rows, advances the page and posts the total count on the Bus. Replies go
 * through the shared CommentDialog to CommentViewModel, and a successful reply posts
 * OnCommentSuccessEvent. That event and RefreshCommentEvent both call refresh, but only when their
 * objectId and objectType match this fragment's.
 */
package com.obrazo.checkrules.ui.common.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.obrazo.checkrules.PAGE_SIZE
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.setImageUrl
import com.obrazo.checkrules.custom.iflogin.IfLogin
import com.obrazo.checkrules.event.OnCommentSuccessEvent
import com.obrazo.checkrules.event.RefreshCommentCountEvent
import com.obrazo.checkrules.event.RefreshCommentEvent
import com.obrazo.checkrules.network.body.ReplyCommentBody
import com.obrazo.checkrules.network.model.CommentBean
import com.obrazo.checkrules.ui.mine.UserCenterActivity
import com.obrazo.checkrules.viewmodel.common.CommentViewModel
import com.obrazo.checkrules.viewmodel.common.GetCommentViewModel
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.base.BaseDialogFragment
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.utils.isEmpty
import com.brivilin.ultra.utils.showToast
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

open class CommentListFragment : BaseRecyclerViewFragment<CommentBean>() {

    companion object {
        /**
         * The Bundle keys must match the ones initView reads. userId becomes publisherUserId,
         * which is passed to SubCommentAdapter and SubCommentActivity.
         */
        fun newInstance(
            objectId: String,
            objectType: Int,
            enableRefresh: Boolean = true,
            userId : String? = null
        ): CommentListFragment {
            val arguments = Bundle().apply {
                putString("objectId", objectId)
                putInt("type", objectType)
                putString("userId", userId)
                putBoolean("enableRefresh", enableRefresh)
            }
            return CommentListFragment().apply {
                this.arguments = arguments
            }
        }
    }

    /**
     * When this is null, tapping a sub-comment or the footer starts SubCommentActivity. When it is
     * set, the host gets the parent comment instead and no activity is started.
     */
    var onClickSubCommentListener: OnClickSubCommentListener? = null

    interface OnClickSubCommentListener {
        fun onClick(item: CommentBean)
    }

    private val adapter: BaseAdapter<CommentBean> =
        object : BaseAdapter<CommentBean>(R.layout.item_comment) {
            // Each bind builds a new LinearLayoutManager and SubCommentAdapter for the row's
            // nested list. This means a recycled row never keeps the previous item's sub-comments
            // or footer.
            override fun convert(holder: BaseViewHolder, item: CommentBean) {
                holder.setImageUrl(R.id.sdv_avatar, item.userHeadImage)
                holder.setText(R.id.tv_name, item.userName)
                holder.setText(R.id.tv_date, item.createTime)
                // Only a total of exactly 0 hides the nested list; any other value shows it.
                val hideSubComment = item.subCommentTotal == 0L
                holder.setGone(R.id.rv_sub_comment, hideSubComment)
                holder.getView<ExpandableTextView>(R.id.tv_content).setContent(item.content)
                val subCommentRv = holder.getView<RecyclerView>(R.id.rv_sub_comment)
                subCommentRv.layoutManager = LinearLayoutManager(requireContext())
                val subCommentAdapter = SubCommentAdapter(item.subComments, publisherUserId)
                subCommentAdapter.setOnItemClickListener { _, _, _ ->

                    if (onClickSubCommentListener == null) {
                        startActivity(
                            SubCommentActivity.getCallingIntent(
                                requireContext(),
                                item,
                                publisherUserId
                            )
                        )
                    } else {
                        onClickSubCommentListener?.onClick(item)
                    }

                }
                subCommentRv.adapter = subCommentAdapter
                // Only the first two replies are shown inline; more get a "view all" footer
                if (item.subCommentTotal > 2L) {
                    val footer = LayoutInflater.from(requireContext())
                        .inflate(R.layout.footer_watch_all_reply, subCommentRv, false)
                    // The label embeds the full total, so a comment with 5 replies shows 5 here.
                    footer.findViewById<TextView>(R.id.tv_all).text = "查看全部${item.subCommentTotal}条回复"
                    footer.setOnClickListener {

                        if (onClickSubCommentListener == null) {
                            startActivity(
                                SubCommentActivity.getCallingIntent(
                                    requireContext(),
                                    item,
                                    publisherUserId
                                )
                            )
                        } else {
                            onClickSubCommentListener?.onClick(item)
                        }

                    }
                    // The footer goes on the newly created adapter, so rebinding a row does not
                    // add a second footer.
                    subCommentAdapter.addFooterView(footer)
                }
            }
        }

    override fun getAdapter(): BaseAdapter<CommentBean> = adapter

    private val commentListViewModel: GetCommentViewModel by viewModel()
    private val commentViewModel by viewModel<CommentViewModel>()

    /**
     * One dialog is created on first use and reused. Each call to reply overwrites its listener
     * and hint.
     */
    private val commentDialog: CommentDialog by lazy { CommentDialog() }

    protected var objectId: String? = null
    protected var objectType: Int? = null
    protected var publisherUserId : String? = null

    /**
     * The arguments are copied into the fields before super.initView, so they are already set when
     * the base setup runs.
     */
    override fun initView(view: View) {
        objectId = arguments?.getString("objectId")
        // getInt returns 0 for a missing key, so objectType is 0 rather than null whenever
        // arguments exist.
        objectType = arguments?.getInt("type")
        publisherUserId = arguments?.getString("userId")
        super.initView(view)
        // Pull-to-refresh stays enabled when there are no arguments.
        refreshLayout.isEnabled = arguments?.getBoolean("enableRefresh") ?: true
        // The child click listener below fires only for views whose ids are registered here.
        adapter.addChildClickViewIds(R.id.sdv_avatar, R.id.tv_name, R.id.tv_reply)
        adapter.setOnItemChildClickListener { _, v, position ->
            when (v.id) {
                R.id.sdv_avatar, R.id.tv_name -> {
                    startActivity(
                        UserCenterActivity.getCallingIntent(
                            requireContext(),
                            adapter.getItem(position).userId
                        )
                    )
                }
                R.id.tv_reply -> {
                    reply(adapter.getItem(position))
                }
            }
        }
        initViewModel()
    }

    /**
     * This holds the startPageDate from the first page and is sent with every later page request.
     * refresh clears it, so the next first page sets a new value.
     */
    private var lastRequestDate: String? = null

    private fun initViewModel() {
        commentListViewModel.observe(this) {
            if (it.isOk) {
                // Page 1 replaces the list and later pages append to it. For example, page 1 is
                // set, pageIndex becomes 2, and the next getData call requests page 2 and adds its
                // rows.
                if (pageIndex == 1) {
                    lastRequestDate = it.data?.startPageDate
                    adapter.setList(it.data?.comments)
                } else {
                    it.data?.comments?.let { comments ->
                        adapter.addData(comments)
                    }
                }
                // pageIndex advances only on success.
                pageIndex++
                it.data?.totalComments?.let { totalComments ->
                    Bus.post(RefreshCommentCountEvent(totalComments, objectId, objectType))
                }
            } else {
                // A response with code "R002" fails silently, without a toast.
                if (it.respondCode != "R002") {
                    showToast(it.msg)
                }
            }
            // A failed response leaves paging on, so the same page is asked for again. Fewer than
            // PAGE_SIZE comments means this was the last page.
            val size = it.data?.comments?.size ?: 0
            // For example, a successful page with fewer than PAGE_SIZE comments sets noMore to
            // true. A failed response with no data has size 0 but keeps noMore false.
            val noMore = it.isOk && size < PAGE_SIZE
            loadComplete(noMore)
        }
        commentViewModel.observe(this) {
            // The message is shown whether the reply succeeded or failed, and the loading
            // indicator is always dismissed.
            showToast(it.msg)
            dismissLoading()
            // Posting this on success also reaches this fragment's own onComment, which reloads the
            // list when objectId and objectType match.
            if (it.isOk) Bus.post(OnCommentSuccessEvent(objectId, objectType))
        }
    }

    @IfLogin
    private fun reply(commentBean: CommentBean) {
        // The listener is replaced on every call, so the submitted text is sent as a reply to the
        // comment tapped most recently.
        commentDialog.apply {
            onEnterListener = object : BaseDialogFragment.OnEnterListener {
                override fun onEnter(text: String) {
                    // showLoading is paired with dismissLoading in the commentViewModel observer.
                    this@CommentListFragment.commentViewModel.replyComment(ReplyCommentBody(commentBean.commentId, text))
                    this@CommentListFragment.showLoading()
                }
            }
            setDoNotCacheContent(true)
            // The hint names the user being replied to.
            setHint("回复${commentBean.userName}")
        }
        commentDialog.show(childFragmentManager, "reply")
    }

    /**
     * lastRequestDate is cleared before the base refresh requests page 1.
     */
    override fun refresh() {
        lastRequestDate = null
        super.refresh()
    }

    override fun getData() {
        getCommentList()
    }

    private fun getCommentList() {
        // No request is made when isEmpty reports objectId as empty.
        if (!objectId.isEmpty()) {
            commentListViewModel.getComment(objectId, objectType, pageIndex, lastRequestDate)
        }
    }

    /**
     * 评论成功消息，只做刷新处理，不做乱序加
     */
    @Subscribe
    fun onComment(event: OnCommentSuccessEvent) {
        // Both the id and the type must match. A null id or type in the event never matches,
        // because the safe call yields null, not true.
        if (event.objectId?.equals(objectId) == true && event.objectType?.equals(objectType) == true) {
            refresh()
        }
    }

    /**
     * 刷新评论消息，只做刷新处理
     */
    @Subscribe
    fun onRefresh(event: RefreshCommentEvent) {
        // The same matching rule applies as in onComment, so only lists for the same object
        // reload.
        if (event.objectId?.equals(objectId) == true && event.objectType?.equals(objectType) == true) {
            refresh()
        }
    }


}
