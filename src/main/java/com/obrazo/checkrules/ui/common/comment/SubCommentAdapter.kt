/*
 * Binds each reply under a comment as one line of spanned text, shaped either as "name：content" or
 * as "name 回复 @replied：content". Name ranges carry a LinkClickableSpan, which colours them and
 * opens that user's UserCenterActivity. SpanTapListener, attached in convert, maps a short tap to
 * a text offset and fires the span found there. When the publisher's user id is given, plain
 * replies by the publisher get a space after the name.
 */
package com.obrazo.checkrules.ui.common.comment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrazo.checkrules.R
import com.obrazo.checkrules.network.model.CommentBean.SubComment
import com.obrazo.checkrules.ui.mine.UserCenterActivity
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.utils.isEmpty

class SubCommentAdapter(data: List<SubComment>?,
                        private val publisherUserId: String? = null, // 发帖人
                        private val publisherTip: Bitmap? = null) : BaseAdapter<SubComment>(R.layout.item_sub_comment_text, data) {
    /**
     * Builds the text in one of two shapes, depending on whether the reply targets another user,
     * then sets it on the TextView together with the tap listener.
     */
    override fun convert(holder: BaseViewHolder, item: SubComment) {
        val builder: SpannableStringBuilder
        // No replied user: a plain reply whose only link is the author's name.
        if (item.repliedUserId.isEmpty()) {
            val sbUserName: String = item.userName + if (item.userId == publisherUserId) " " else ""
            val sb = StringBuilder()
            sb.append(sbUserName).append("：")
                    .append(item.content)
            builder = SpannableStringBuilder(sb.toString())
            // The link runs from 0 to the name's length, so the added space and the colon stay
            // unlinked; e.g. "Ann" by the publisher gives "Ann ：hi" with the link on "Ann" at
            // 0..3.
            builder.setSpan(LinkClickableSpan(context, item.userId),
                    0, item.userName?.length
                    ?: (if (item.userId == publisherUserId) 2 else 1),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            // Reply to a user: e.g. "Ann" replying to "Bob" gives "Ann 回复 @Bob：hi". The author
            // link covers 0..3, and because " 回复 " adds 4 characters, the replied-user link covers
            // 7..12, which is "@Bob：".
            val startPosition: Int = item.userName?.length ?: 0
            builder = SpannableStringBuilder(item.userName ?: "")
            builder.append(" 回复 ")
            val rangeStart: Int = builder.length
            builder.append("@" + item.repliedUserName)
            builder.append("：")
            val rangeEnd: Int = builder.length
            builder.append(item.content)
            builder.setSpan(LinkClickableSpan(context, item.userId),
                    0, startPosition,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(LinkClickableSpan(context, item.repliedUserId),
                    rangeStart, rangeEnd,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        val tvText: TextView = holder.getView(R.id.tv_text)
        // A transparent highlight keeps a tapped span from painting a coloured background.
        tvText.highlightColor = Color.TRANSPARENT
        tvText.text = builder

        // This listener fires the span on a tap itself, so span clicks do not depend on a movement
        // method.
        tvText.setOnTouchListener(SpanTapListener())
    }

    /** Runs the LinkClickableSpan under a tap; a press held over 300 ms, or a tap elsewhere, falls through. */
    class SpanTapListener : View.OnTouchListener {
        /**
         * Time of the last ACTION_DOWN, used to tell a tap from a long press.
         */
        var startTime: Long = 0
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val action: Int = event.action
            if (action == MotionEvent.ACTION_DOWN) startTime = System.currentTimeMillis()
            val tv: TextView = v as TextView
            val text: CharSequence? = tv.text
            // With the default buffer type, TextView stores spanned text as a SpannedString,
            // so this matches the text the adapters set.
            if (text is SpannedString) {
                when (action) {
                    MotionEvent.ACTION_UP -> {
                        // A press held longer than 300 ms is not treated as a tap.
                        if (System.currentTimeMillis() - startTime > 300) return false
                        var x: Int = event.x.toInt()
                        var y: Int = event.y.toInt()
                        // Converts view coordinates to layout coordinates by removing padding and
                        // adding the scroll offsets, so the offset matches the text shown under
                        // the finger.
                        x -= tv.totalPaddingLeft
                        y -= tv.totalPaddingTop

                        x += tv.scrollX
                        y += tv.scrollY

                        val layout: Layout = tv.layout
                        val line: Int = layout.getLineForVertical(y)
                        val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())

                        // Only the first span found at the offset is fired.
                        val clickableSpans: Array<LinkClickableSpan> = text.getSpans(off, off, LinkClickableSpan::class.java)
                        if (!clickableSpans.isNullOrEmpty()) {
                            clickableSpans[0].onClick(tv)
                            return true
                        }
                    }
                }
            }
            // Returning false leaves the event to the TextView's own handling.
            return false
        }
    }

    class LinkClickableSpan(val context: Context, private val userId: String?) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Links use the library's primary colour with no underline.
            ds.color = ContextCompat.getColor(context, com.brivilin.ultra.R.color.colorPrimary)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            // A null or empty user id makes the link do nothing.
            if (!userId.isEmpty()) context.startActivity(UserCenterActivity.getCallingIntent(context, userId!!))
        }
    }

    private val publisherTipDrawable: BitmapDrawable by lazy {
        BitmapDrawable(context.resources, publisherTip).apply {
            val width: Int = intrinsicWidth
            val height: Int = intrinsicHeight
            setBounds(0, 0, if (width > 0) width else 0, if (height > 0) height else 0)
        }
    }

}
