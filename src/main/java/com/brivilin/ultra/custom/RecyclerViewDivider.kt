package com.brivilin.ultra.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * 竖直列表的分隔线：在相邻两行之间画 [drawableRes]，高度取 drawable 的固有高度。
 *
 * @param headerCount adapter positions at the top (header rows) that get no divider below them.
 */
class RecyclerViewDivider(
    context: Context,
    @DrawableRes drawableRes: Int,
    private val headerCount: Int = 0
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableRes)

    private val dividerHeight: Int
        get() = divider?.intrinsicHeight?.coerceAtLeast(0) ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (hasDividerBelow(position, state.itemCount)) {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDividerBelow(parent.getChildAdapterPosition(child), state.itemCount)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin + Math.round(child.translationY)
            drawable.setBounds(left, top, right, top + dividerHeight)
            drawable.draw(c)
        }
    }

    /**
     * The last row gets none, nor does any header row.
     */
    private fun hasDividerBelow(position: Int, itemCount: Int): Boolean =
        position != RecyclerView.NO_POSITION && position >= headerCount && position < itemCount - 1
}
