/*
 * Shows a user's replies to posts as a list, where each row pairs the reply (avatar, name, date,
 * text) with the post it answers (author, date, text and up to three image thumbnails).
 * BaseRecyclerViewFragment drives loading. getData asks ReplyPostListViewModel for the page at
 * pageIndex for userId, and the observer registered in initView passes each result to
 * handleResult. Taps on row children open a user centre or the post details, a tap on the row
 * opens the sub-comment screen, and thumbnails open a full-screen viewer. The user id is read from
 * the arguments that newInstance sets.
 */
package com.obrazo.checkrules.ui.mine

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.handleResult
import com.obrazo.checkrules.common.setImageUrl
import com.obrazo.checkrules.network.model.ReplyPostBean
import com.obrazo.checkrules.ui.common.comment.SubCommentActivity
import com.obrazo.checkrules.ui.community.PostDetailsActivity
import com.obrazo.checkrules.viewmodel.common.ReplyPostListViewModel
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.custom.GridSpacingItemDecoration
import com.brivilin.ultra.custom.LinearSpaceItemDecoration
import com.brivilin.ultra.utils.dp2Px
import com.brivilin.ultra.utils.isEmpty
import net.lanrorel.mojito.ext.mojito
import net.lanrorel.mojito.impl.NumIndicator
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserReplyPostFragment : BaseRecyclerViewFragment<ReplyPostBean>() {

    private val replyViewModel by viewModel<ReplyPostListViewModel>()

    /**
     * Uses the "userId" argument if present, otherwise the logged-in App.userId. The !! throws if
     * neither is set, so one of them must exist before getData first runs.
     */
    private val userId by lazy {
        arguments?.getString("userId") ?: App.userId!!
    }

    /**
     * Binds the reply half of the row first, then the post half. The nested image grid is rebuilt
     * on each bind because row holders are recycled.
     */
    private val adapter: BaseAdapter<ReplyPostBean> =
        object : BaseAdapter<ReplyPostBean>(R.layout.item_reply_post) {
            override fun convert(holder: BaseViewHolder, item: ReplyPostBean) {
                holder.setImageUrl(R.id.sdv_rely_avatar, item.myHeadImage)
                holder.setText(R.id.tv_rely_name, item.myUserRealName)
                holder.setText(R.id.tv_rely_date, item.commentCreateTime)
                holder.getView<ExpandableTextView>(R.id.tv_reply_content).setContent(item.myContent)

                holder.setImageUrl(R.id.sdv_user_avatar, item.headImage)
                holder.setText(R.id.tv_user_name, item.userRealName)
                holder.setText(R.id.tv_post_date, item.postCreateTime)
                // sdv_image is hidden on every bind, so only rv_images shows post pictures.
                holder.setGone(R.id.sdv_image, true)
                if (item.attachmentUrls.size > 0) {
                    holder.setGone(R.id.rv_images, false)
                } else {
                    holder.setGone(R.id.rv_images, true)
                }
                // Empty post text hides the view. The text is still set, so a recycled row never
                // keeps old text.
                holder.setGone(R.id.tv_post_content, item.content.isEmpty())
                holder.getView<ExpandableTextView>(R.id.tv_post_content).setContent(item.content)
                // The expand/contract tap on the post text opens the post details instead of
                // toggling.
                holder.getView<ExpandableTextView>(R.id.tv_post_content).setExpandOrContractClickListener({
                    context.startActivity(PostDetailsActivity.getCallingIntent(context, item.postBean))
                }, false)

                if (item.attachmentUrls.size > 0) {
                    val rvPic: RecyclerView = holder.getView(R.id.rv_images)
                    rvPic.layoutManager = GridLayoutManager(requireContext(), 3)
                    // The grid RecyclerView is reused with its holder, so the spacing decoration
                    // is added only the first time. Adding it on each bind would stack the
                    // spacing.
                    if (rvPic.itemDecorationCount == 0) {
                        rvPic.addItemDecoration(
                            GridSpacingItemDecoration(
                                3,
                                requireContext().dp2Px(10f),
                                false
                            )
                        )
                    }
                    // Forwards each touch on the image grid to the cl_post container, so touches
                    // on the pictures also reach the post area.
                    rvPic.setOnTouchListener { v, event ->
                        holder.getView<ConstraintLayout>(R.id.cl_post).onTouchEvent(event)
                        // 返回false，recyclerView子控件可以收到点击事件了
                        false
                    }
                    // Gets a fresh adapter on each bind, built over this item's attachmentUrls.
                    rvPic.adapter = object : BaseAdapter<String>(
                        R.layout.item_sdv,
                        item.attachmentUrls
                    ) {
                        val dataQuantityLimit = 3

                        // Caps the grid at three cells. For example, 5 urls give 3 cells and 2
                        // urls give 2.
                        override fun getItemCount(): Int {
                            return if (super.getItemCount() <= dataQuantityLimit)
                                super.getItemCount()
                            else
                                dataQuantityLimit
                        }

                        init {
                            // position is the tapped cell (0 to 2), but urls(data) passes the full
                            // list, so the viewer can page through pictures beyond the third.
                            setOnItemClickListener { _, view, position ->
                                rvPic.mojito(R.id.sdv_photo) {
                                    urls(data)
                                    position(position)
                                    setIndicator(NumIndicator())
                                }
                            }
                        }

                        override fun convert(holder: BaseViewHolder, item: String) {
                            holder.setImageUrl(R.id.sdv_photo, item)
                            // The count badge shows only on the last visible cell, and only when
                            // there are more urls than cells.
                            holder.setVisible(
                                R.id.tv_count, holder.adapterPosition == dataQuantityLimit - 1
                                        && data.size > dataQuantityLimit
                            )
                            // The text is set for every cell, but only the badge made visible
                            // above shows it. With 5 urls the third cell reads "+2".
                            holder.setText(R.id.tv_count, "+${data.size - dataQuantityLimit}")
                        }
                    }
                }
            }
        }

    override fun getAdapter(): BaseAdapter<ReplyPostBean> = adapter

    override fun initView(view: View) {
        super.initView(view)
        // Adds 8dp spacing between rows of the outer list.
        recyclerView.addItemDecoration(
            LinearSpaceItemDecoration(
                requireContext().dp2Px(8f),
                false
            )
        )

        // Registers these ids for child-click dispatch. Each one must also be handled by the
        // listener below, or a tap on it does nothing.
        adapter.addChildClickViewIds(R.id.sdv_rely_avatar, R.id.tv_rely_name, R.id.sdv_user_avatar, R.id.tv_user_name, R.id.sdv_image, R.id.cl_post)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // A tap on the reply author opens their user centre by myUserId. The post author
                // branch below uses userId instead.
                R.id.sdv_rely_avatar, R.id.tv_rely_name -> startActivity(
                    UserCenterActivity.getCallingIntent(
                        requireContext(),
                        adapter.getItem(position).myUserId
                    )
                )
                R.id.cl_post -> startActivity(
                    PostDetailsActivity.getCallingIntent(
                        requireContext(),
                        adapter.getItem(position).postBean
                    )
                )
                R.id.sdv_user_avatar, R.id.tv_user_name -> startActivity(
                    UserCenterActivity.getCallingIntent(
                        requireContext(),
                        adapter.getItem(position).userId
                    )
                )
                // Opens the first attachment in the viewer. This assumes attachmentUrls is not
                // empty.
                R.id.sdv_image -> view.mojito(adapter.getItem(position).attachmentUrls[0])
                else -> {}
            }
        }
        // A tap outside the registered children opens the comment thread for commentBean, passing
        // the post author's userId.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(
                SubCommentActivity.getCallingIntent(
                    requireContext(),
                    adapter.getItem(position).commentBean,
                    adapter.getItem(position).userId
                )
            )
        }

        // Registered in initView, so results arriving from getList are handled once the view
        // exists.
        replyViewModel.observe(this) {
            //请求结果处理
            this.handleResult(it)
        }
    }

    /**
     * Called by the base class with its current pageIndex. Paging state lives there, not here.
     */
    override fun getData() {
        replyViewModel.getList(userId, pageIndex)
    }

    /**
     * Defers the first load until the base class decides the fragment should load lazily.
     */
    override fun useLazy(): Boolean {
        return true
    }

    companion object {

        /**
         * Stores userId under the same "userId" key that the lazy userId reads back.
         */
        fun newInstance(userId: String): UserReplyPostFragment {

            val args = Bundle()
            args.putString("userId", userId)
            val fragment = UserReplyPostFragment()
            fragment.arguments = args
            return fragment

        }
    }

}
