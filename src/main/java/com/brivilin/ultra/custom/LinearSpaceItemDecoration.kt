package com.brivilin.ultra.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 线性列表间距：相邻条目之间 [space] 像素。
 *
 * @param includeEdge also put [space] before the first item and after the last.
 * @param orientation RecyclerView.VERTICAL (1) or HORIZONTAL (0). Left out, it follows the
 * list's LinearLayoutManager, and is vertical for any other layout manager.
 */
class LinearSpaceItemDecoration(
    private val space: Int,
    private val includeEdge: Boolean = false,
    private val orientation: Int = FOLLOW_LAYOUT_MANAGER
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val vertical = resolveOrientation(parent) == RecyclerView.VERTICAL
        val before = if (position > 0 || includeEdge) space else 0
        val after = if (includeEdge && position == count - 1) space else 0
        if (vertical) {
            outRect.top = before
            outRect.bottom = after
        } else {
            outRect.left = before
            outRect.right = after
        }
    }

    private fun resolveOrientation(parent: RecyclerView): Int {
        if (orientation != FOLLOW_LAYOUT_MANAGER) return orientation
        return (parent.layoutManager as? LinearLayoutManager)?.orientation ?: RecyclerView.VERTICAL
    }

    companion object {
        const val FOLLOW_LAYOUT_MANAGER = -1
    }
}
