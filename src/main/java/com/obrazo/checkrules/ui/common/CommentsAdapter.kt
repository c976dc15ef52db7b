/*
 * Binds a post's preview comments as one styled line each. When the preview holds fewer comments
 * than the post's total, it adds a footer showing that total. The footer and any row tap open the
 * post's details at its comment list, started from the fragment that owns the list.
 */
package com.obrazo.checkrules.ui.common

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.model.PostBean
import com.obrazo.checkrules.ui.common.comment.SubCommentAdapter
import com.obrazo.checkrules.ui.community.PostDetailsActivity
import com.brivilin.ultra.base.adapter.BaseAdapter

/**
 * 帖子列表中的评论预览：每行“姓名：内容”，点姓名进个人主页，点其余部分进帖子详情的评论列表；
 * 帖子的评论多于预览条数时，末尾加“查看全部N条回帖”。
 */
class CommentsAdapter(
    private val post: PostBean,
    private val fragment: BasePostListFragment,
    recyclerView: RecyclerView,
    comments: List<PostBean.Comment>
) : BaseAdapter<PostBean.Comment>(R.layout.item_sub_comment_text, comments) {

    init {
        setOnItemClickListener { _, _, _ -> openComments() }
        // count is a string; a missing or non-numeric count becomes 0, so no footer appears. With
        // count 12 and 3 comments, the footer reads 查看全部12条回帖.
        val total = post.count?.toLongOrNull() ?: 0L
        if (total > comments.size) {
            val footer = LayoutInflater.from(recyclerView.context)
                .inflate(R.layout.footer_watch_all_reply, recyclerView, false)
            footer.findViewById<TextView>(R.id.tv_all).text = "查看全部${total}条回帖"
            footer.setOnClickListener { openComments() }
            addFooterView(footer)
        }
    }

    private fun openComments() {
        fragment.startActivity(
            PostDetailsActivity.getCallingIntent(fragment.requireContext(), post, PostDetailsActivity.SHOW_COMMENT_LIST)
        )
    }

    override fun convert(holder: BaseViewHolder, item: PostBean.Comment) {
        val name = item.userRealName ?: ""
        val builder = SpannableStringBuilder(name).append("：").append(item.content)
        // The span covers only the name, from 0 up to name.length; an empty name gets no span, so
        // a tap anywhere on the line opens the comments.
        if (name.isNotEmpty()) builder.setSpan(SubCommentAdapter.LinkClickableSpan(context, item.userId), 0, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val tvText: TextView = holder.getView(R.id.tv_text)
        // A transparent highlight hides the coloured flash that would otherwise appear while the
        // span is pressed.
        tvText.highlightColor = Color.TRANSPARENT
        tvText.text = builder
        // A tap on the name runs its span; a tap elsewhere falls through to the row's click.
        tvText.setOnTouchListener(SubCommentAdapter.SpanTapListener())
    }
}
