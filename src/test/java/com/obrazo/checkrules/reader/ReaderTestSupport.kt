/*
 * Runs view animations in tests by repeatedly drawing the window to an offscreen bitmap, calling
 * settle(16) before each draw.
 */
package com.obrazo.checkrules.reader

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.obrazo.checkrules.settle

/** Draws the window for a while, which runs view animations driven from draw (drawers sliding). */
fun Activity.animate(ms: Long = 500) {
    val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
    // The default 500 ms gives 31 rounds (500 / 16, truncated); under 16 ms draws nothing.
    repeat((ms / 16).toInt()) {
        settle(16)
        window.decorView.draw(Canvas(bitmap))
    }
}
