/*
 * Shows a speech-bubble popup that offers either a "report" action or a "delete" action for a
 * post. The popup never shows both at once. setData shows delete only when the logged-in user owns
 * the post, and setDeleteMode forces delete. Both methods set the same visibilities, so whichever
 * is called last decides what appears. Report opens ReportActivity with the post's ids. Delete
 * runs the listener set through setOnDeleteClickListener, if there is one. Both actions then
 * dismiss the popup.
 */
package com.obrazo.checkrules.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import com.obrazo.checkrules.App
import com.obrazo.checkrules.R
import com.obrazo.checkrules.custom.iflogin.IfLogin
import com.obrazo.checkrules.databinding.DialogPostOperationBinding
import com.obrazo.checkrules.network.model.PostBean
import com.obrazo.checkrules.ui.community.ReportActivity
import com.brivilin.ultra.utils.dp2Px
import com.xujiaji.happybubble.Auto
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout

class PostOperationDialog(context: Context) : BubbleDialog(context),
    View.OnClickListener {
    private var mode: Int = REPORT
    private var postBean: PostBean? = null
    private var binding: DialogPostOperationBinding
    private var onDeleteClickListener: (() -> Unit)? = null

    init {
        // 设置透明背景
        setTransParentBackground()
        // 设置上下自适应
        autoPosition(Auto.UP_AND_DOWN)
        // 生成气泡布局
        val bubbleLayout = BubbleLayout(context)
        // 设置气泡颜色
        bubbleLayout.setBubbleColor(ContextCompat.getColor(context, R.color.textColor))
        // 设置箭头长度
        bubbleLayout.setLookLength(dp2Px(context, 7f))
        // 设置箭头宽度
        bubbleLayout.setLookWidth(dp2Px(context, 12f))
        // 设置圆角
        bubbleLayout.setBubbleRadius(dp2Px(context, 4f))

        // The bubble frame is attached first, then the bound content goes inside it.
        setBubbleLayout(bubbleLayout)
        // Inflated without a parent; setBubbleContentView places the root into the bubble.
        binding = DialogPostOperationBinding.inflate(LayoutInflater.from(context))
        binding.tvReport.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
        setBubbleContentView(binding.root)
    }

    fun setDeleteMode() {
        mode = DELETE
        binding.tvDelete.visibility = View.VISIBLE
        binding.tvReport.visibility = View.GONE
    }

    fun setData(postBean: PostBean?) {
        this.postBean = postBean
        // If either App.userId or the post's userId is null, the comparison is not true, so report
        // is shown. Only an exact id match shows delete.
        if (App.userId?.equals(postBean?.userId) == true) {
            binding.tvDelete.visibility = View.VISIBLE
            binding.tvReport.visibility = View.GONE
        } else {
            binding.tvDelete.visibility = View.GONE
            binding.tvReport.visibility = View.VISIBLE
        }
    }

    @IfLogin
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_report -> {
                // With no post set, the report tap returns without opening anything and without
                // dismissing.
                if (postBean == null) {
                    return
                }
                context.startActivity(
                    ReportActivity.getCallingIntent(
                        context,
                        postBean!!.userId,
                        postBean!!.id,
                        postBean!!.objectType
                    )
                )
                dismiss()
            }
            R.id.tv_delete -> {
                // If no listener was set, delete only dismisses the popup.
                onDeleteClickListener?.invoke()
                dismiss()
            }
        }
    }

    fun setOnDeleteClickListener(listener: () -> Unit) {
        this.onDeleteClickListener = listener
    }

    companion object {
        const val REPORT = 1
        const val DELETE = 2
    }
}
