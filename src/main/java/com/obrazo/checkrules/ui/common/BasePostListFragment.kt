/*
 * Shows a list of community posts, one card per post, with an image or image grid, inline comments
 * and buttons for like, collect, comment, delete and author profile. Taps on a card either open
 * another screen or call one of three view models. Like and collect results are not applied to the
 * row directly. They are posted on the bus, and the matching subscriber here updates the post in
 * the adapter data and refreshes only the changed views through a payload. Delete results and
 * delete events both remove the row by post id.
 */
package com.obrazo.checkrules.ui.common

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.setImageUrl
import com.obrazo.checkrules.common.setSelection
import com.obrazo.checkrules.common.ifLogin
import com.obrazo.checkrules.common.startActivityIfLogin
import com.obrazo.checkrules.custom.iflogin.IfLogin
import com.obrazo.checkrules.event.DeletePostSuccessEvent
import com.obrazo.checkrules.event.OnCollectChangedEvent
import com.obrazo.checkrules.event.OnThumbUpChangedEvent
import com.obrazo.checkrules.network.body.ThumbUpBody
import com.obrazo.checkrules.network.model.PostBean
import com.obrazo.checkrules.network.model.StateBean
import com.obrazo.checkrules.ui.community.PostDetailsActivity
import com.obrazo.checkrules.ui.community.PublishActivity
import com.obrazo.checkrules.ui.mine.UserCenterActivity
import com.obrazo.checkrules.viewmodel.CollectViewModel
import com.obrazo.checkrules.viewmodel.community.DeletePostViewModel
import com.obrazo.checkrules.viewmodel.community.ThumbUpViewModel
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.custom.GridSpacingItemDecoration
import com.brivilin.ultra.custom.LinearSpaceItemDecoration
import com.brivilin.ultra.utils.dp2Px
import com.brivilin.ultra.utils.isEmpty
import com.brivilin.ultra.utils.showToast
import net.lanrorel.mojito.ext.mojito
import net.lanrorel.mojito.impl.NumIndicator
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Subclasses inherit the adapter, click handling and bus subscribers, so every post list behaves
 * the same way.
 */
abstract class BasePostListFragment : BaseRecyclerViewFragment<PostBean>() {

    /**
     * Used by showBubble to request deletion; its observer in initView removes the deleted row.
     */
    internal val deleteViewModel: DeletePostViewModel by viewModel()
    private val thumbUpViewModel: ThumbUpViewModel by viewModel()
    private val collectViewModel: CollectViewModel by viewModel()

    /**
     * A single adapter instance is kept so that getAdapter, the click handlers and the bus
     * subscribers all work on the same data list.
     */
    private val adapter: BaseAdapter<PostBean> = object : BaseAdapter<PostBean>(R.layout.item_post) {
        override fun convert(holder: BaseViewHolder, item: PostBean) {
            holder.setImageUrl(R.id.iv_header, item.headImage)
            holder.setText(R.id.tv_name, item.userRealName)
            holder.setText(R.id.tv_time, item.createTime)
            // A count of "0" is shown as no text, so only nonzero counts appear next to the icons;
            // a null count also shows nothing.
            holder.setText(R.id.tv_comment_num, if ("0" == item.count) null else item.count)
            holder.setText(R.id.tv_collect, if ("0" == item.collectCount) null else item.collectCount)
            holder.setText(R.id.tv_thumb_up, if ("0" == item.snapCount) null else item.snapCount)
            // The selected state is on only when the flag converts to 1; a null flag leaves the
            // button unselected.
            holder.setSelection(R.id.tv_collect, item.isCollect?.toInt() == 1)
            holder.setSelection(R.id.tv_thumb_up, item.isSnap?.toInt() == 1)
            // Exactly one attachment uses the single image view, two or more use the grid, and
            // zero hides both.
            holder.setGone(R.id.sdv_pic, item.attachmentUrls.size != 1)
            holder.setGone(R.id.rv_photos, item.attachmentUrls.size <= 1)
            holder.setGone(R.id.tv_content, item.content.isEmpty())
            holder.getView<ExpandableTextView>(R.id.tv_content).setContent(item.content)
            holder.getView<ExpandableTextView>(R.id.tv_content).setExpandOrContractClickListener({
                context.startActivity(PostDetailsActivity.getCallingIntent(context, item))
            }, false)
            if (item.attachmentUrls.size == 1)
                holder.setImageUrl(R.id.sdv_pic, item.attachmentUrls[0])
            if (item.attachmentUrls.size > 1) {
                val rvPhotos = holder.getView<RecyclerView>(R.id.rv_photos)
                rvPhotos.layoutManager = GridLayoutManager(requireContext(), 3)
                // Rows are recycled, so the grid may already have its spacing decoration; adding
                // it again on every bind would stack the spacing.
                if (rvPhotos.itemDecorationCount == 0) rvPhotos.addItemDecoration(GridSpacingItemDecoration(3, dp2Px(requireContext(), 10F), false))
                // Touches on the grid are forwarded to the row view, and returning false lets the
                // grid still handle its own item clicks.
                rvPhotos.setOnTouchListener { _, event ->
                    holder.itemView.onTouchEvent(event)
                    false
                }
                // A new adapter is built on each bind so the grid always shows this post's URLs
                // and not those of a recycled row.
                rvPhotos.adapter = object : BaseAdapter<String>(R.layout.item_sdv, item.attachmentUrls) {
                    init {
                        // 图片点击监听
                        setOnItemClickListener { _, _, position ->
                            rvPhotos.mojito(R.id.sdv_photo) {
                                // The viewer gets the grid adapter's full URL list and starts at
                                // the tapped index.
                                urls(data)
                                position(position)
                                setIndicator(NumIndicator())
                            }
                        }
                    }

                    override fun convert(holder: BaseViewHolder, item: String) {
                        holder.setImageUrl(R.id.sdv_photo, item)
                    }
                }
            }
            // 聊评论内容
            if (item.comments != null && item.comments.size > 0) {
                holder.setGone(R.id.rv_comment, false)
                val rvComments: RecyclerView = holder.getView(R.id.rv_comment)
                rvComments.layoutManager = LinearLayoutManager(requireContext())
                rvComments.adapter = CommentsAdapter(item, this@BasePostListFragment, rvComments, item.comments)
            } else {
                holder.setGone(R.id.rv_comment, true)
            }
        }

        // Handles partial refreshes: the payload strings "thumbUp" and "collect" match those sent
        // by onThumbUp and onCollect, so only the count and selection of that button are redrawn
        // and the nested adapters are not rebuilt.
        override fun convert(holder: BaseViewHolder, item: PostBean, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            if (payloads.contains("thumbUp")) {
                holder.setText(R.id.tv_thumb_up, if ("0" == item.snapCount) null else item.snapCount)
                holder.setSelection(R.id.tv_thumb_up, item.isSnap?.toInt() == 1)
            }
            if (payloads.contains("collect")) {
                holder.setText(R.id.tv_collect, if ("0" == item.collectCount) null else item.collectCount)
                holder.setSelection(R.id.tv_collect, item.isCollect?.toInt() == 1)
            }
        }
    }

    override fun getAdapter(): BaseAdapter<PostBean> = adapter

    override fun initView(view: View) {
        super.initView(view)
        // Publishing a new post goes through startActivityIfLogin, so the publish screen opens
        // only by way of that login check.
        fab.visibility = View.VISIBLE
        fab.setImageResource(R.mipmap.ic_publish)
        fab.setOnClickListener {
            startActivityIfLogin(Intent(requireContext(), PublishActivity::class.java))
        }
        recyclerView.addItemDecoration(LinearSpaceItemDecoration(dp2Px(requireContext(), 8F), false))
        getAdapter().run {
            // Only views registered here reach the child click listener below; taps elsewhere on
            // the card fall through to the item click listener.
            addChildClickViewIds(R.id.iv_header, R.id.tv_name, R.id.sdv_pic, R.id.ib_more, R.id.tv_comment_num, R.id.tv_collect, R.id.tv_thumb_up)
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.iv_header, R.id.tv_name -> {
                        startActivity(UserCenterActivity.getCallingIntent(requireContext(), getItem(position).userId))
                    }
                    R.id.sdv_pic -> {
                        view.mojito(getItem(position).attachmentUrls[0])
                    }
                    R.id.tv_thumb_up -> {
                        // Status 2 is sent when the post is already thumbed up and 1 when it is
                        // not.
                        ifLogin { thumbUpViewModel.thumbUp(ThumbUpBody(App.userId!!, getItem(position).userId, getItem(position).id, getItem(position).objectType, if (getItem(position).isSnap?.toInt() == 1) 2 else 1)) }
                    }
                    R.id.tv_collect -> {
                        // The first argument is true when the post is not yet collected, so the
                        // tap toggles: for example, isCollect "1" sends false.
                        collectViewModel.collect(getItem(position).isCollect?.toInt() != 1, null, getItem(position).id, getItem(position).objectType)
                    }
                    R.id.tv_comment_num -> {
                        // The comment dialog opens when the comment count is "0" or null, and the
                        // comment list otherwise.
                        startActivityIfLogin(PostDetailsActivity.getCallingIntent(requireContext(), getItem(position), if ("0" == getItem(position).count || getItem(position).count == null) PostDetailsActivity.OPEN_COMMENT_DIALOG else PostDetailsActivity.SHOW_COMMENT_LIST))
                    }
                    R.id.ib_more -> {
                        showBubble(getItem(position), view)
                    }
                }
            }
            setOnItemClickListener { _, _, position ->
                startActivity(PostDetailsActivity.getCallingIntent(requireContext(), getItem(position)))
            }
        }
        // dismissLoading pairs with the showLoading called in showBubble's delete handler. On
        // success, the tag is cast to String and used as the id of the post to remove.
        deleteViewModel.observe(this) {
            dismissLoading()
            if (it.isOk)
                removeItemById(it.tag as String)
            else
                showToast(it.msg)
        }
        // The result is broadcast rather than applied here, so onThumbUp below and any other
        // subscriber update from the same event.
        thumbUpViewModel.observe(this) {
            if (it.isOk) {
                Bus.post(OnThumbUpChangedEvent(it.data?.objectId, it.data?.status, it.data?.objectType))
            } else {
                showToast(it.msg)
            }
        }
        collectViewModel.observe(this) {
            if (it.isOk) {
                // The collect result's tag is expected to be a StateBean carrying the object id,
                // new status and type.
                val bean = it.tag as StateBean
                Bus.post(OnCollectChangedEvent(bean.objectId, bean.status, bean.objectType))
            } else {
                showToast(it.msg)
            }
        }
    }

    @IfLogin
    private fun showBubble(item: PostBean, clickedView: View) {
        PostOperationDialog(requireContext()).apply {
            setData(item)
            setClickedView(clickedView)
            setOnDeleteClickListener {
                showLoading()
                deleteViewModel.delete(item.id)
            }
            show()
        }
    }

    /**
     * Removes the first post whose id matches. Returning right after removeAt ends the loop, so
     * iteration never continues over the list it just changed. An unknown id removes nothing.
     */
    private fun removeItemById(id: String) {
        run {
            getAdapter().data.forEachIndexed { index, post ->
                if (post.id == id) {
                    getAdapter().removeAt(index)
                    return@run
                }
            }
        }
    }

    @Subscribe
    fun onDeleteItem(event: DeletePostSuccessEvent) {
        removeItemById(event.id)
    }

    @Subscribe
    fun onThumbUp(event: OnThumbUpChangedEvent) {
        run {
            getAdapter().data.forEachIndexed { index, post ->
                if (post.equals(event.objectType, event.objectId)) {
                    if (event.isThumbUp != null) {
                        post.isSnap = event.isThumbUp
                        // Counts containing "." are left as they are, so only whole-number counts
                        // are adjusted: "5" becomes "6" when the new status is 1 and "4"
                        // otherwise, and a null count stays null.
                        if (post.snapCount?.contains(".") != true) {
                            post.snapCount = if (post.isSnap?.toInt() == 1) (post.snapCount?.toLong()?.plus(1))?.toString() else (post.snapCount?.toLong()?.minus(1))?.toString()
                        }
                        // Adapter positions include header views, so the data index is shifted by
                        // the header count. For example, index 2 with one header refreshes
                        // position 3.
                        getAdapter().notifyItemChanged(index + getAdapter().headerLayoutCount, "thumbUp")
                    }
                    return@run
                }
            }
        }
    }

    @Subscribe
    open fun onCollect(event: OnCollectChangedEvent) {
        run {
            getAdapter().data.forEachIndexed { index, post ->
                if (post.equals(event.objectType, event.objectId)) {
                    if (event.isCollect != null) {
                        post.isCollect = event.isCollect
                        if (post.collectCount?.contains(".") != true) {
                            post.collectCount = if (post.isCollect?.toInt() == 1) (post.collectCount?.toLong()?.plus(1))?.toString() else (post.collectCount?.toLong()?.minus(1))?.toString()
                        }
                        getAdapter().notifyItemChanged(index + getAdapter().headerLayoutCount, "collect")
                    }
                    return@run
                }
            }
        }
    }

    override fun useLazy(): Boolean = true
}
