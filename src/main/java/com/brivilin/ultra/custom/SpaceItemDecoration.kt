package com.brivilin.ultra.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格内部间距：列之间、行之间各 [space] 像素，网格外沿不留空。
 */
class SpaceItemDecoration(private val space: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spans = spanCount.coerceAtLeast(1)
        val column = position % spans
        outRect.left = column * space / spans
        outRect.right = space - (column + 1) * space / spans
        if (position >= spans) outRect.top = space
    }
}
