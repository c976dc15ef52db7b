package com.brivilin.ultra.custom.flow_layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.brivilin.ultra.R
import kotlin.math.max

/**
 * 流式布局：子视图从左到右排列，一行放不下就换行。
 *
 * [hSpace] is the gap between neighbours in a row, [vSpace] the gap between rows, both in pixels.
 * With [fullLayout], every row but the last is stretched to the full width: the spare width is
 * shared out evenly among the row's children.
 */
class FlowLayout : ViewGroup {

    private var hSpace = 0f
    private var vSpace = 0f
    private var fullLayout = false

    private var adapter: FlowLayoutAdapter<*>? = null

    /**
     * Rows found by the last measure pass: the children of each row and the row's height.
     */
    private val rows = mutableListOf<Row>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout)
        hSpace = a.getDimension(R.styleable.FlowLayout_width_space, 0f)
        vSpace = a.getDimension(R.styleable.FlowLayout_height_space, 0f)
        fullLayout = a.getBoolean(R.styleable.FlowLayout_full_layout, false)
        a.recycle()
    }

    constructor(context: Context, hSpace: Float, vSpace: Float, fullLayout: Boolean) : super(context) {
        this.hSpace = hSpace
        this.vSpace = vSpace
        this.fullLayout = fullLayout
    }

    /**
     * Shows the items of [adapter], and again after each change made through it.
     */
    fun setAdapter(adapter: FlowLayoutAdapter<*>) {
        this.adapter?.onChanged = null
        this.adapter = adapter
        adapter.onChanged = { rebuild() }
        rebuild()
    }

    private fun rebuild() {
        removeAllViews()
        val adapter = adapter ?: return
        for (i in 0 until adapter.count) {
            addView(adapter.createView(this, i))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val maxRowWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else widthSize - paddingLeft - paddingRight
        val gapH = hSpace.toInt()
        val gapV = vSpace.toInt()

        rows.clear()
        var row = Row()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val childWidth = outerWidth(child)
            if (row.views.isNotEmpty() && row.width + gapH + childWidth > maxRowWidth) {
                rows.add(row)
                row = Row()
            }
            row.add(child, childWidth, outerHeight(child), gapH)
        }
        if (row.views.isNotEmpty()) rows.add(row)

        if (fullLayout && maxRowWidth != Int.MAX_VALUE) {
            for (r in 0 until rows.size - 1) stretch(rows[r], maxRowWidth, gapH)
        }

        var contentWidth = 0
        var contentHeight = 0
        rows.forEachIndexed { index, r ->
            contentWidth = max(contentWidth, r.width)
            contentHeight += r.height + if (index > 0) gapV else 0
        }
        setMeasuredDimension(
            resolveSize(contentWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(contentHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    /**
     * Widens each child of [row] by an even share of the spare width, the first ones taking the
     * pixels that do not divide evenly.
     */
    private fun stretch(row: Row, maxRowWidth: Int, gapH: Int) {
        val spare = maxRowWidth - row.width
        if (spare <= 0 || row.views.isEmpty()) return
        val share = spare / row.views.size
        var remainder = spare % row.views.size
        row.width = 0
        row.height = 0
        for (child in row.views) {
            val lp = child.layoutParams as MarginLayoutParams
            var extra = share
            if (remainder > 0) {
                extra++
                remainder--
            }
            val width = child.measuredWidth + extra
            child.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.EXACTLY)
            )
            row.width += (if (row.width > 0) gapH else 0) + width + lp.leftMargin + lp.rightMargin
            row.height = max(row.height, outerHeight(child))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val gapH = hSpace.toInt()
        val gapV = vSpace.toInt()
        var top = paddingTop
        for (row in rows) {
            var left = paddingLeft
            for (child in row.views) {
                val lp = child.layoutParams as MarginLayoutParams
                val childLeft = left + lp.leftMargin
                val childTop = top + lp.topMargin
                child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
                left += outerWidth(child) + gapH
            }
            top += row.height + gapV
        }
    }

    private fun outerWidth(child: View): Int {
        val lp = child.layoutParams as MarginLayoutParams
        return child.measuredWidth + lp.leftMargin + lp.rightMargin
    }

    private fun outerHeight(child: View): Int {
        val lp = child.layoutParams as MarginLayoutParams
        return child.measuredHeight + lp.topMargin + lp.bottomMargin
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    private class Row {
        val views = mutableListOf<View>()
        var width = 0
        var height = 0

        fun add(child: View, childWidth: Int, childHeight: Int, gap: Int) {
            width += (if (views.isNotEmpty()) gap else 0) + childWidth
            height = max(height, childHeight)
            views.add(child)
        }
    }
}
