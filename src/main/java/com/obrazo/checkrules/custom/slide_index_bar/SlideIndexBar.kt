/*
 * Draws 27 index labels in equal vertical cells and maps a touch's y position to one of those
 * cells. The touched cell is highlighted, its letter is reported to the listener and shown in a
 * centred popup. Lifting or cancelling the touch clears the highlight and hides the popup. The
 * popup and its binding are made on first use and then reused, and detaching from the window
 * dismisses the popup.
 */
package com.obrazo.checkrules.custom.slide_index_bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.obrazo.checkrules.R
import com.obrazo.checkrules.databinding.DialogSlideIndexBinding
import com.brivilin.ultra.utils.sp2px

/**
 * 字母索引条：竖排 A-Z 与 #，手指按下或滑过时回调当前字母，并在屏幕中央弹出该字母。
 */
class SlideIndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The 26 letters plus # give 27 cells; both the drawing and the touch mapping divide by this
     * size.
     */
    private val letters = ('A'..'Z').map { it.toString() } + "#"

    private val paint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = sp2px(context, 11f).toFloat()
    }
    private val normalColor = ContextCompat.getColor(context, R.color.text_secondary)
    private val chosenColor = ContextCompat.getColor(context, R.color.colorPrimary)

    /** Index of the letter under the finger, -1 when not touched. */
    private var chosen = -1

    private var listener: ((String) -> Unit)? = null

    private var popup: PopupWindow? = null
    private var popupBinding: DialogSlideIndexBinding? = null

    fun setOnTouchingLetterChangedListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With 540 px of content, each of the 27 cells is 20 px tall.
        val cellHeight = (height - paddingTop - paddingBottom) / letters.size.toFloat()
        val x = width / 2f
        for ((i, letter) in letters.withIndex()) {
            paint.color = if (i == chosen) chosenColor else normalColor
            paint.isFakeBoldText = i == chosen
            // Each letter is centred in its cell.
            val y = paddingTop + cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(letter, x, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val contentHeight = height - paddingTop - paddingBottom
        // A view with no content height gives -1, which the handler ignores. Otherwise y is scaled
        // to a cell and clamped, so a finger above or below the bar still picks A or #. Example:
        // with 540 px of content, y = 100 below paddingTop gives 100/540·27 = 5, which is index 5,
        // the letter F.
        val index = if (contentHeight <= 0) -1
        else (((event.y - paddingTop) / contentHeight) * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // The listener is called and the view redrawn only when the finger enters a new
                // cell, not on every move within one letter.
                if (index >= 0 && index != chosen) {
                    chosen = index
                    listener?.invoke(letters[index])
                    showLetter(letters[index])
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                chosen = -1
                popup?.dismiss()
                invalidate()
            }
        }
        // Returning true for every event keeps the following moves and the final up coming to this
        // view.
        return true
    }

    private fun showLetter(letter: String) {
        val binding = popupBinding ?: DialogSlideIndexBinding.inflate(LayoutInflater.from(context)).also {
            popupBinding = it
        }
        binding.txt.text = letter
        val window = popup ?: PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply { isTouchable = false }.also { popup = it }
        // A popup needs a window token to be shown; without one the letter is set but nothing
        // appears. A popup that is already showing is only updated in place.
        if (!window.isShowing && windowToken != null) {
            window.showAtLocation(rootView, Gravity.CENTER, 0, 0)
        }
    }

    override fun onDetachedFromWindow() {
        popup?.dismiss()
        super.onDetachedFromWindow()
    }
}
