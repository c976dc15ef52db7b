package com.brivilin.ultra.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * 支持嵌套滑动的 WebView，放在 NestedWebViewAppBarLayout 所在的 CoordinatorLayout 中使用。
 *
 * A vertical drag is first offered to the nested-scrolling parent (the app bar collapses before
 * the page scrolls). What the page cannot use at its top edge goes back to the parent, so the app
 * bar expands again.
 */
class NestedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr), NestedScrollingChild {

    /**
     * Made on first use: View's constructor may already ask for it (nestedScrollingEnabled in
     * XML), before this class's fields are set.
     */
    private var helper: NestedScrollingChildHelper? = null
    private val childHelper: NestedScrollingChildHelper
        get() = helper ?: NestedScrollingChildHelper(this).also { helper = it }
    private val scrollConsumed = IntArray(2)
    private val scrollOffset = IntArray(2)
    private var lastY = 0

    /**
     * Total distance the parent has moved this view during the current gesture; the events handed
     * to the WebView are shifted by it so the page does not jump.
     */
    private var nestedOffsetY = 0

    init {
        isNestedScrollingEnabled = true
    }

    /**
     * Called by NestedWebViewAppBarLayout.Behavior before each nested pre-scroll, with the
     * collapse state of its toolbar and the pending scroll distance. The page's own scrolling
     * needs neither, so nothing is kept.
     */
    fun onChangeCollapseToolbar(collapsed: Boolean, dy: Int) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        val shiftedEvent = MotionEvent.obtain(event)
        shiftedEvent.offsetLocation(0f, nestedOffsetY.toFloat())
        val eventY = event.y.toInt()
        val handled: Boolean
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = eventY
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                handled = super.onTouchEvent(shiftedEvent)
            }
            MotionEvent.ACTION_MOVE -> {
                var deltaY = lastY - eventY
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1]
                    shiftedEvent.offsetLocation(0f, scrollConsumed[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                lastY = eventY - scrollOffset[1]
                val oldScrollY = scrollY
                handled = super.onTouchEvent(shiftedEvent)
                val scrolled = scrollY - oldScrollY
                val unconsumed = deltaY - scrolled
                if (dispatchNestedScroll(0, scrolled, 0, unconsumed, scrollOffset)) {
                    shiftedEvent.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                    lastY -= scrollOffset[1]
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handled = super.onTouchEvent(shiftedEvent)
                stopNestedScroll()
            }
            else -> handled = super.onTouchEvent(shiftedEvent)
        }
        shiftedEvent.recycle()
        return handled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean = childHelper.isNestedScrollingEnabled

    override fun startNestedScroll(axes: Int): Boolean = childHelper.startNestedScroll(axes)

    override fun stopNestedScroll() = childHelper.stopNestedScroll()

    override fun hasNestedScrollingParent(): Boolean = childHelper.hasNestedScrollingParent()

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?
    ): Boolean = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        childHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun onDetachedFromWindow() {
        childHelper.onDetachedFromWindow()
        super.onDetachedFromWindow()
    }
}
