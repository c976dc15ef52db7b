/*
 * Converts dp and sp to whole pixels through TypedValue.applyDimension; every form ends in
 * toPixels.
 */
package com.brivilin.ultra.utils

import android.content.Context
import android.util.TypedValue

/**
 * dp to whole pixels, rounded to the nearest pixel; a positive value never becomes 0.
 */
fun dp2Px(context: Context, dp: Float): Int = toPixels(context, TypedValue.COMPLEX_UNIT_DIP, dp)

/**
 * Receiver form of [dp2Px]. Its JVM name differs so that it does not clash with dp2Px(Context, float).
 */
@JvmName("dp2PxOf")
fun Context.dp2Px(dp: Float): Int = dp2Px(this, dp)

/**
 * Same as [dp2Px]; the name Java callers use (DensityUtilsKt.dip2px).
 */
fun dip2px(context: Context, dp: Float): Int = dp2Px(context, dp)

/**
 * sp to whole pixels, following the user's font scale.
 */
fun sp2px(context: Context, sp: Float): Int = toPixels(context, TypedValue.COMPLEX_UNIT_SP, sp)

private fun toPixels(context: Context, unit: Int, value: Float): Int {
    val px = TypedValue.applyDimension(unit, value, context.resources.displayMetrics)
    // Rounds half away from zero: 26.25 px gives 26, 26.5 gives 27, and -1.5 gives -2.
    val rounded = (px + if (px >= 0) 0.5f else -0.5f).toInt()
    // Keeps tiny nonzero sizes visible: 0.3 dp at density 1 rounds to 0 and is raised to 1.
    return if (rounded == 0 && value != 0f) (if (value > 0) 1 else -1) else rounded
}
