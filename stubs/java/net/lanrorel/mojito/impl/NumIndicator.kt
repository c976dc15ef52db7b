/*
 * Stand-in for the image viewer's number indicator (renamed library copy; not served by any registry).
 * Shows "n/total" at the top of the viewer; hidden when there is a single page.
 */
package net.lanrorel.mojito.impl

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import net.lanrorel.mojito.interfaces.IIndicator

class NumIndicator : IIndicator {
    var textView: TextView? = null
        private set

    override fun attach(parent: FrameLayout) {
        val view = TextView(parent.context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val top = (parent.resources.displayMetrics.density * 24).toInt()
            setPadding(0, top, 0, 0)
        }
        parent.addView(view, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL
        ))
        textView = view
    }

    override fun onShow(position: Int, total: Int) {
        textView?.apply {
            text = "${position + 1}/$total"
            visibility = if (total > 1) View.VISIBLE else View.GONE
        }
    }
}
