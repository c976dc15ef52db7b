/*
 * Draws a voice-level meter: one centre bar with mirrored pairs of bars on each side, whose
 * heights pulse with the volume passed to setVolume. Each Pointer keeps a fixed shape rate, set in
 * onLayout, and a randomised copy of it. onDraw multiplies the randomised rate by
 * currentVolumeRate, which a 200 ms ValueAnimator drives from the current level up to the new one
 * and back to zero, redrawing on each frame. When the animation ends, the randomised rates are
 * rolled again so the next pulse looks different. Sizes and color come from dp values and a color
 * resource, not from XML attributes.
 */
package com.obrazo.checkrules.custom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import com.obrazo.checkrules.R
import com.brivilin.ultra.utils.dp2Px
import com.brivilin.ultra.utils.logger.Logger
import java.util.Random

class VoiceRecognizerView : View {

    //每一条线颜色
    private var pointerColor = Color.RED
    //动态高度条数(中心一条 其余左右对称)
    private var pointerNum = 11
    //宽度
    private var pointerWidth = 0f
    //间距
    private var pointerPadding = 0f
    //最矮高度
    private var minPointerHeight = 0f
    //动态效果速度
    private var pointerSpeed = 40

    /**
     * Half the bar width, so both ends of every bar are semicircles.
     */
    private var radius = 0f

    private var basePointX = 0f
    private var basePointY = 0f
    private var paint: Paint = Paint()
    private var myThread: Thread? = null

    private var isPlaying = false

    private var pointers: MutableList<Pointer>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        pointerColor = ContextCompat.getColor(context, R.color.colorPrimaryLight)
        pointerNum = 11
        pointerWidth = context.dp2Px(6f).toFloat()
        pointerPadding = context.dp2Px(4f).toFloat()
        minPointerHeight = context.dp2Px(12f).toFloat()
        pointerSpeed = 40
        radius = pointerWidth / 2
        init()
    }

    private fun init() {
        paint = Paint()
        paint.isAntiAlias = true
        paint.color = pointerColor
        pointers = ArrayList()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        basePointY = height.toFloat() - paddingBottom
        pointers?.clear()
        // Stores only the centre bar and one side: with 11 bars that is 11 / 2 + 1 = 6 entries,
        // and onDraw mirrors entries 1 to 5 to the left.
        for (i in 0 until (pointerNum / 2) + 1) {
            when (i) {
                // The centre bar is set shorter than its nearest neighbours, which have a rate of
                // 1.
                0 -> pointers!!.add(Pointer(0.5f))
                1 -> pointers!!.add(Pointer(1f))
                else -> {
                    // Rates fall off linearly toward the edges: with 11 bars the divisor is 4, so
                    // i = 2, 3, 4 give 0.75, 0.5 and 0.25, and i = 5 gives 0, which is raised to
                    // 0.1.
                    pointers!!.add(Pointer((1f - (i - 1) / (pointerNum / 2 - 1f)).coerceAtLeast(0.1f)))
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        basePointX = paddingLeft.toFloat()
        // The origin moves to the centre, so each left bar is its right twin with x negated.
        canvas.translate(width / 2f, height / 2f)
        // The height above the minimum that a bar can gain, in half-height units, scaled by the
        // animated volume level.
        val baseMaxHeight = ((basePointY - paddingTop) / 2 - minPointerHeight) * currentVolumeRate
        for (i in pointers!!.indices) {
            // Half the bar's height, capped at half the content height: with content 100, minimum
            // 12, level 0.5 and random rate 0.8, this is 6 + 19 × 0.8 = 21.2, so the bar is 42.4
            // tall.
            val drawHeight =
                (minPointerHeight / 2 + (baseMaxHeight * pointers!![i].randomHeightRate)).coerceAtMost(
                    (basePointY - paddingTop) / 2
                )
            if (i == 0) {
                canvas.drawRoundRect(
                    -pointerWidth / 2, drawHeight, pointerWidth / 2, -drawHeight,
                    radius, radius, paint
                )
            } else {
                canvas.drawRoundRect(
                    basePointX, drawHeight, basePointX + pointerWidth,
                    -drawHeight, radius, radius, paint
                )
                canvas.drawRoundRect(
                    -basePointX - pointerWidth, drawHeight, -basePointX,
                    -drawHeight, radius, radius, paint
                )
            }
            // Each step is padding plus 1.5 bar widths: with 6dp bars, 4dp padding and no left
            // padding, the first side bar starts 13dp from the centre, 10dp clear of the centre
            // bar's 3dp half-width.
            basePointX += (pointerPadding + pointerWidth + pointerWidth / 2)
        }
    }

    private var currentVolumeRate = 0f

    private var previousVolume: Int = 0

    var volumeAnimator: ValueAnimator? = null

    fun setVolume(volume: Int) {
        // Repeated silence is ignored, so a stream of zeros does not keep restarting the
        // animation.
        if (volume == 0 && previousVolume == 0)
            return
        // A volume of 12 gives a full-height pulse, and 6 gives half; anything above 12 is held
        // back by the cap in onDraw.
        val rate: Float = volume / 12f
        if (volumeAnimator != null)
            // Cancelling also fires onAnimationEnd on the old animator, so its random rates are
            // rolled again.
            volumeAnimator?.cancel()
        Logger.d("volume : $volume  rate : $rate")
        // Three keyframes make each call a single pulse that rises from the current level, with no
        // jump, to the new one and then falls to 0.
        volumeAnimator = ValueAnimator.ofFloat(currentVolumeRate, rate, 0f)
        volumeAnimator?.duration = 200
        volumeAnimator?.interpolator = AccelerateDecelerateInterpolator()
        volumeAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val random = Random()
                // Each new random rate is the shape rate times a value from 0.8 to 1.5.
                for (pointer in pointers!!) {
                    pointer.randomHeightRate =
                        (pointer.heightRate * ((8 + random.nextInt(8)) / 10f))
                }
            }
        })
        volumeAnimator?.addUpdateListener {
            if (it.animatedValue != null) {
                currentVolumeRate = it.animatedValue as Float
                invalidate()
            }
        }
        volumeAnimator?.start()
        // Remembered so the next call can tell whether this one was also zero.
        previousVolume = volume
    }

    /**
     * 高度
     */
    inner class Pointer(var heightRate: Float) {
        //随机高度倍率
        var randomHeightRate: Float = 0f

        init {
            val random = Random()
            // The first random rate is the shape rate times a value from 0.6 to 1.0.
            randomHeightRate = heightRate * ((6 + random.nextInt(5)) / 10f)
            Logger.d(heightRate.toString())
        }
    }
}
