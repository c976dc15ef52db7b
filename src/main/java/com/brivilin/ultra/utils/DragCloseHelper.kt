/*
 * Tracks each touch gesture as a small state machine over tracking and dragging. ACTION_DOWN
 * records the start and arms tracking. Each MOVE first decides whether the gesture becomes a drag;
 * after that, moveTo maps the distance to translation, scale and background alpha. UP or CANCEL
 * then either hands off to dragClose or runs springBack. The views must be set before touches
 * arrive, otherwise every event passes through untouched.
 */
package com.brivilin.ultra.utils

import android.animation.ValueAnimator
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * 下拉关闭手势（图片浏览页）。
 *
 * The activity hands each touch to [handleEvent] from dispatchTouchEvent. A single-finger drag
 * that goes mainly downward takes over: the content view follows the finger and shrinks while
 * the background fades. Released far enough down, the listener's dragClose is called; otherwise
 * the content springs back and dragCancel is called.
 */
class DragCloseHelper(activity: Activity) {

    interface DragCloseListener {
        /**
         * True while the content is busy with the gesture itself (a pager mid-swipe, for example):
         * no drag starts then.
         */
        fun intercept(): Boolean

        fun dragStart()

        /**
         * [percent] runs from 0 (not moved) to 1 (dragged half the screen height or more).
         */
        fun dragging(percent: Float)

        fun dragCancel()

        fun dragClose(isShareElementMode: Boolean)
    }

    /**
     * The distance in pixels the finger must travel down before a drag may start.
     */
    private val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop

    private var parentView: View? = null
    private var childView: View? = null
    private var listener: DragCloseListener? = null
    private var shareElementMode = false

    private var downX = 0f
    private var downY = 0f
    /**
     * tracking means the current gesture may still become a drag; dragging means the helper owns
     * the gesture.
     */
    private var tracking = false
    private var dragging = false
    /**
     * Kept so that a new touch can stop a running spring-back.
     */
    private var resetAnimator: ValueAnimator? = null

    fun setShareElementMode(shareElementMode: Boolean) {
        this.shareElementMode = shareElementMode
    }

    /**
     * [parent] is the screen's root, whose background fades; [child] is the content that moves.
     */
    fun setDragCloseViews(parent: View, child: View) {
        parentView = parent
        childView = child
    }

    fun setDragCloseListener(listener: DragCloseListener?) {
        this.listener = listener
    }

    /**
     * Returns true when the helper used the event; the activity should then not pass it on.
     */
    fun handleEvent(event: MotionEvent): Boolean {
        val parent = parentView ?: return false
        val child = childView ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                resetAnimator?.cancel()
                downX = event.rawX
                downY = event.rawY
                tracking = true
                dragging = false
                // The down event is never consumed, so the views below still get the start of the
                // gesture.
                return false
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger means a pinch: this gesture is not a drag.
                if (!dragging) tracking = false
                // Once a drag is running, later fingers are consumed too, and the drag follows
                // pointer index 0's raw coordinates.
                return dragging
            }
            MotionEvent.ACTION_MOVE -> {
                if (!tracking) return false
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                if (!dragging) {
                    // Asked on each move until the drag starts; a true answer drops the whole
                    // gesture.
                    if (listener?.intercept() == true) {
                        tracking = false
                        return false
                    }
                    // A drag starts only downward and only when the move is more vertical than
                    // sideways. With a slop of 24, dx 5 and dy 30 starts a drag, while dx 40 and
                    // dy 30 does not. An upward move never starts one.
                    if (event.pointerCount > 1 || dy <= touchSlop || dy <= abs(dx)) return false
                    dragging = true
                    // Start from here, so the content does not jump by the slop.
                    downX = event.rawX
                    downY = event.rawY
                    // Sent before dragStart, so a press or scroll that a child began does not also
                    // fire.
                    cancelChildren(parent, event)
                    listener?.dragStart()
                    return true
                }
                moveTo(parent, child, dx, dy)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracking = false
                if (!dragging) return false
                dragging = false
                val dy = event.rawY - downY
                // Only a real UP can close the page. With a 2000 px tall parent, a release more
                // than 300 px below the drag start closes it; a CANCEL always springs back.
                if (event.actionMasked == MotionEvent.ACTION_UP && dy > parent.height * CLOSE_FRACTION) {
                    // The views stay where the drag left them, and the listener finishes the page.
                    listener?.dragClose(shareElementMode)
                } else {
                    springBack(parent, child)
                    listener?.dragCancel()
                }
                return true
            }
        }
        // Other actions, such as one finger lifting while others stay down, are consumed only
        // during a drag.
        return dragging
    }

    private fun percentOf(parent: View, dy: Float): Float {
        val range = parent.height * FULL_DRAG_FRACTION
        // Example: a height of 2000 gives a range of 1000, so dy 250 is 0.25. A drag above the
        // start gives 0, and so does a parent that has no height yet.
        return if (range <= 0f) 0f else (dy / range).coerceIn(0f, 1f)
    }

    private fun moveTo(parent: View, child: View, dx: Float, dy: Float) {
        val percent = percentOf(parent, dy)
        child.translationX = dx
        child.translationY = dy
        // At percent 0.25, the scale is 0.9.
        val scale = 1f - MAX_SHRINK * percent
        child.scaleX = scale
        child.scaleY = scale
        // mutate keeps the alpha change from reaching other views that share the drawable's state.
        // At percent 0.25, alpha is 191.
        parent.background?.mutate()?.alpha = (255 * (1f - percent)).toInt()
        listener?.dragging(percent)
    }

    private fun springBack(parent: View, child: View) {
        val startX = child.translationX
        val startY = child.translationY
        val startScale = child.scaleX
        val startAlpha = parent.background?.alpha ?: 255
        // f runs from 1 to 0 and moves each value from where the release left it back to rest:
        // translation 0, scale 1, alpha 255. Example: a start alpha of 191 at f 0.5 gives 223.
        resetAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = SPRING_BACK_MS
            addUpdateListener {
                val f = it.animatedValue as Float
                child.translationX = startX * f
                child.translationY = startY * f
                val scale = 1f - (1f - startScale) * f
                child.scaleX = scale
                child.scaleY = scale
                parent.background?.alpha = (255 - (255 - startAlpha) * f).toInt()
            }
            start()
        }
    }

    /**
     * The views below already saw the start of this gesture; a cancel ends it for them.
     */
    private fun cancelChildren(parent: View, event: MotionEvent) {
        val cancel = MotionEvent.obtain(event)
        // A copy of the current event with only its action changed, so the coordinates match; the
        // copy is recycled after dispatch.
        cancel.action = MotionEvent.ACTION_CANCEL
        parent.dispatchTouchEvent(cancel)
        cancel.recycle()
    }

    private companion object {
        /**
         * Released below this share of the screen height, the drag closes the page.
         */
        const val CLOSE_FRACTION = 0.15f

        /**
         * The drag counts as complete (percent 1) at this share of the screen height.
         */
        const val FULL_DRAG_FRACTION = 0.5f

        /**
         * At percent 1, the content is scaled to 1 - 0.4 = 0.6.
         */
        const val MAX_SHRINK = 0.4f
        const val SPRING_BACK_MS = 200L
    }
}
