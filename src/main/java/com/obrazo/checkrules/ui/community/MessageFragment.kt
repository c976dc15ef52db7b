/*
 * Shows a paged list of interaction messages, filtered by a type taken from the fragment's
 * arguments. The base fragment calls getData with its current pageIndex. Results come back through
 * observe and go to handleResult, which fills this adapter. Tapping a row opens the message's
 * post.
 */
package com.obrazo.checkrules.ui.community

import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.TYPE
import com.obrazo.checkrules.common.handleResult
import com.obrazo.checkrules.common.setImageUrl
import com.obrazo.checkrules.network.model.InteractiveMessageBean
import com.obrazo.checkrules.viewmodel.community.InteractiveMessageViewModel
import com.brivilin.ultra.base.BaseRecyclerViewFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 互动消息：type 0 全部，1 评论与回复，4 点赞；点击打开帖子
 */
class MessageFragment : BaseRecyclerViewFragment<InteractiveMessageBean>() {

    private val viewModel: InteractiveMessageViewModel by viewModel()

    /**
     * This is lazy, so the arguments are read on first use after creation. With no arguments, or
     * no TYPE key, the list asks for type 0; newInstance is the way to set it.
     */
    private val type by lazy { arguments?.getInt(TYPE) ?: 0 }

    private val adapter = object : BaseAdapter<InteractiveMessageBean>(R.layout.item_interactive_message) {
        override fun convert(helper: BaseViewHolder, item: InteractiveMessageBean) {
            helper.setImageUrl(R.id.img_user_icon, item.headImage)
            helper.setText(R.id.tv_user_name, item.userRealName)
                .setText(R.id.tv_time, item.commentTime)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_message_count, item.unreadMessage.toString())
            // Only reminder type 4 is labelled as a like; every other value, including ones not
            // listed, is labelled as a comment.
            helper.setText(R.id.tv_type, if (item.reminderType == 4) R.string.message_thumb_up else R.string.message_comment)
            // Empty content and a zero unread count hide their views, rather than showing blank
            // text or "0".
            helper.setGone(R.id.tv_content, item.content.isEmpty())
            helper.setGone(R.id.tv_message_count, item.unreadMessage == 0)
        }
    }

    override fun getAdapter() = adapter

    override fun initView(view: View) {
        super.initView(view)
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(PostDetailsActivity.getCallingIntent(requireContext(), adapter.getItem(position).postId))
        }
        viewModel.observe(this) { handleResult(it) }
    }

    override fun getData() = viewModel.getList(type, pageIndex)

    companion object {
        fun newInstance(type: Int) = MessageFragment().apply { arguments = bundleOf(TYPE to type) }
    }
}
