/*
 * Draws a row of rounded vertical bars that rise and fall as a "playing" indicator, with color,
 * bar count, bar width and frame delay taken from XML attributes. onLayout seeds each bar with a
 * random height and works out the gap between bars. start() launches a background worker that
 * recomputes every height on each tick while holding a lock on the view, then posts to a
 * main-thread Handler whose invalidate() makes onDraw repaint. stop() only clears isPlaying, which
 * freezes the animation; the worker loop keeps running until the view is detached from its window.
 */
package com.obrazo.checkrules.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import com.obrazo.checkrules.R
import java.util.Random
import kotlin.math.abs

class VoicePlayingIcon : View {

    /**
     * This default only holds for the one-argument constructor: with attributes, a missing color
     * becomes white in the two-argument constructor and red in the three-argument one.
     */
    private var pointerColor = Color.RED
    private var pointerNum = 0
    private var pointerWidth = 0f
    private var pointerPadding = 0f
    /**
     * Milliseconds the worker sleeps between frames, so a larger value is slower; the default of
     * 40 gives roughly 25 frames a second.
     */
    private var pointerSpeed = 0
    private var basePointX = 0f
    private var basePointY = 0f
    private var paint: Paint = Paint()
    private var myThread: Thread? = null
    /**
     * Volatile so the worker thread sees the false written by onDetachedFromWindow on the UI
     * thread.
     */
    @Volatile
    var isRunning = true

    @Volatile
    private var isPlaying = false

    private var pointers: MutableList<Pointer>? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.voicePlayingIconAttr)
        pointerColor = array.getColor(R.styleable.voicePlayingIconAttr_vpi_color, Color.WHITE)
        pointerNum = array.getInt(R.styleable.voicePlayingIconAttr_vpi_pointerNum, 4)
        pointerWidth = array.getDimension(R.styleable.voicePlayingIconAttr_vpi_width, 5f)
        pointerSpeed = array.getInt(R.styleable.voicePlayingIconAttr_vpi_speed, 40)
        array.recycle()
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.voicePlayingIconAttr)
        pointerColor = typedArray.getColor(R.styleable.voicePlayingIconAttr_vpi_color, Color.RED)
        pointerNum = typedArray.getInt(R.styleable.voicePlayingIconAttr_vpi_pointerNum, 4)
        pointerWidth = typedArray.getDimension(R.styleable.voicePlayingIconAttr_vpi_width, 5f)
        pointerSpeed = typedArray.getInt(R.styleable.voicePlayingIconAttr_vpi_speed, 40)
        typedArray.recycle()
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
        // The bottom edge of the content; the worker uses basePointY - paddingTop, the content
        // height, as the tallest a bar can be.
        basePointY = height.toFloat() - paddingBottom
        val random = Random()
        // The worker thread reads the bars under the same lock.
        synchronized(this) {
            pointers?.clear()
            // Each seed height is a random whole tenth of the content height, from 1/10 to 10/10:
            // nextInt(10) = 3 on a 100px content area gives 0.4 × 100 = 40.
            for (i in 0 until pointerNum) {
                //获取随机长度高度
                pointers!!.add(Pointer((random.nextInt(10) + 1) * 0.1f * (height - paddingBottom - paddingTop)))
            }
        }
        // Spreads the width left over after the bars across the pointerNum - 1 gaps so the last
        // bar ends at the right padding: width 100, no padding, 4 bars of 5 gives (100 - 20) / 3 ≈
        // 26.7.
        pointerPadding =
            (width - paddingLeft - paddingRight - pointerWidth * pointerNum) / (pointerNum - 1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        basePointX = paddingLeft.toFloat()
        // Moves the origin to the vertical centre, so each bar spans from -height/2 to +height/2
        // and stays centred.
        canvas.translate(0f, height / 2f)
        for (i in pointers!!.indices) {
            canvas.drawRoundRect(
                basePointX, (pointers!![i].height / 2), basePointX + pointerWidth,
                -(pointers!![i].height / 2), pointerWidth / 2, pointerWidth / 2, paint
            )
            basePointX += (pointerPadding + pointerWidth)
        }
    }

    /**
     * 开始波动
     */
    fun start() {
        // Calling start() again while playing does nothing, so it never starts a second worker.
        if (!isPlaying) {
            // One worker thread runs while the icon is attached. stop() just pauses it, and the
            // loop keeps running until the icon is detached.
            if (myThread == null) {
                // Reset here because onDetachedFromWindow sets it to false.
                isRunning = true
                myThread = Thread(MyRunnable())
                myThread!!.start()
            }
            isPlaying = true
        }
    }

    /**
     * 停止波动
     */
    fun stop() {
        // The worker keeps recomputing heights, but it no longer advances its phase or posts
        // redraws, so the bars stay as they are.
        isPlaying = false
        invalidate()
    }

    /**
     * 高度
     */
    inner class Pointer(var height: Float)

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so
     * invalidate() runs on the UI thread.
     */
    private val myHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            this@VoicePlayingIcon.invalidate()
        }
    }

    inner class MyRunnable : Runnable {
        override fun run() {
            //无限波动
            var i = 0f
            // The phase i grows by 0.1 only on frames where isPlaying is true.
            while (i < Integer.MAX_VALUE && isRunning) {
                try {
                    synchronized(this@VoicePlayingIcon) {
                        for (j in pointers!!.indices) {
                            //利用绝对值函数自动生成浮点一定上下浮动
                            val changeRate = (abs(Math.sin(i.toDouble() + j)).toFloat() * 0.5f + 0.5f)
                            pointers!![j].height = (basePointY - paddingTop) * changeRate
                        }
                    }
                    // The sleep happens outside the lock, so onLayout never has to wait out a
                    // whole frame delay.
                    Thread.sleep(pointerSpeed.toLong())
                    if (isPlaying) {
                        myHandler.sendEmptyMessage(0)
                        i += 0.1f
                    }
                } catch (e: InterruptedException) {
                    // An interrupt is only logged; the loop goes on until isRunning is false.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the worker loop after its current sleep finishes; the next start() makes a new one.
        isRunning = false
        myThread = null
    }

}
