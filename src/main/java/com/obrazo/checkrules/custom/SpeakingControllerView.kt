/*
 * A read-aloud control that speaks the text list given by setContent through a TtsManager and
 * shows a player bar with pause/play and cancel while it talks. Tapping listen creates the
 * manager, or resumes an existing one, then slides the bar in; cancelling or the finish callback
 * stops speech and slides it out. The pause/play button's selected state means paused, and the
 * button, the manager's auto callbacks and the host's onPause/onResume all set it. The isSliding
 * flag lets only one slide run at a time.
 */
package com.obrazo.checkrules.custom

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.TtsManager
import com.brivilin.ultra.anim.SlideInUnderneathAnimation
import com.brivilin.ultra.anim.SlideOutUnderneathAnimation
import com.brivilin.ultra.utils.logger.Logger
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

class SpeakingControllerView : FrameLayout {

    /**
     * Read by position in the highlight builders; each element needs an id attribute, which the
     * scripts look up in the page.
     */
    private var elementList: List<Element>? = null
    private var contentTextList: List<String>? = null

    private lateinit var circle: View
    private lateinit var llPlayerLayout: LinearLayout
    private lateinit var ivListen: ImageView
    private lateinit var ibPauseAndPlay: ImageButton
    private lateinit var playingIcon: VoicePlayingIcon

    /**
     * Set only when onPause paused active speech, so onResume restarts speech the host paused and
     * leaves a pause the user chose alone.
     */
    private var isAutoPause = false

    private lateinit var mContext: Context

    private var ttsManager: TtsManager? = null
    private var highLightPosition: Int? = null
    private var webView: WebView? = null
    /**
     * True while a slide is running; show and hide return early then, so a tap during an animation
     * is dropped.
     */
    private var isSliding = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        mContext = context
        initLayout()
    }

    private fun initLayout() {
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.view_speaking_controller, this)

        circle = rootView.findViewById(R.id.circle)
        llPlayerLayout = rootView.findViewById(R.id.ll_player_layout)
        ibPauseAndPlay = rootView.findViewById(R.id.ib_pause_and_play)
        playingIcon = rootView.findViewById(R.id.playingIcon)
        ivListen = rootView.findViewById(R.id.iv_listen)

        ivListen.setOnClickListener {
            startSpeak()
        }

        ibPauseAndPlay.setOnClickListener {
            togglePlay()
        }
        rootView.findViewById<ImageView>(R.id.ib_cancel).setOnClickListener {
            cancelSpeak()
        }

    }

    fun bindWebView(webView: WebView) {
        this.webView = webView
    }

    /**
     * Selected means paused, so a selected button resumes and an unselected one pauses; the flip
     * comes last so the state matches the new mode.
     */
    private fun togglePlay() {
        if (this.ibPauseAndPlay.isSelected) {
            ttsManager?.resume()
            playingIcon.start()
        } else {
            ttsManager?.pause()
            playingIcon.stop()
        }
        ibPauseAndPlay.isSelected = !ibPauseAndPlay.isSelected
    }

    /**
     * The manager is kept, so a later startSpeak calls resume on it instead of building a new one.
     */
    private fun cancelSpeak() {
        Logger.d("cancel")
        ttsManager?.cancel()
        ivListen.isEnabled = true
        ibPauseAndPlay.isSelected = false
        hidePlayerLayout()
    }


    private fun startSpeak() {
        // Returns only for a non-null empty list; a null list still creates a manager but skips
        // setupAndStartSpeak.
        if (contentTextList?.isEmpty() == true) return

        ttsManager?.apply {
            resume()
        } ?: TtsManager().apply {
            ttsManager = this
            ttsManager?.onSpeakStateChangeListener = (object : TtsManager.OnSpeakStateChangeListener {
                override fun onDone() {
                    // Posting to the main looper makes cancelSpeak touch views on the UI thread,
                    // 300 ms after speech ends.
                    Handler(Looper.getMainLooper()).postDelayed({
                        cancelSpeak()
                    }, 300)
                }

                // Marks the button paused so the next tap resumes.
                override fun onAutoPause() {
                    ibPauseAndPlay.isSelected = true
                    playingIcon.stop()
                }

                override fun onAutoStart() {
                    ibPauseAndPlay.isSelected = false
                    playingIcon.start()
                }
            })


            contentTextList?.let {
                ttsManager?.setupAndStartSpeak(it)
            }
        }

        ivListen.isEnabled = false
        showPlayerLayout()
    }

    /**
     * Position must index into elementList or get throws. The span children are cloned and only
     * the clone gets the highlight style, so the parsed elements keep their plain markup for
     * clearHighLightJs. For an element with id "p3" the script replaces the innerHTML of "p3" and
     * passes its offsetTop to window.webView.onScroll.
     */
    private fun addHighLightJs(position: Int): String {
        val element: Element? = elementList?.get(position)
        val elements: Elements? = element?.getElementsByTag("span")
        val clone = elements?.clone()
        clone?.attr("style", clone.attr("style") + "; background:#1890FF; color:#fff")

        val js = "var child = document.getElementById(\"${element?.attr("id")}\").innerHTML = '${clone?.outerHtml()}';"
        val scroll = "window.webView.onScroll(document.getElementById(\"${element?.attr("id")}\").offsetTop);"
        return js + scroll
    }

    /**
     * Writes the element's unstyled span markup back in place of the highlighted copy.
     */
    private fun clearHighLightJs(position: Int): String {
        val element: Element? = elementList?.get(position)
        val elements: Elements? = element?.getElementsByTag("span")
        return "var oldChild = document.getElementById(\"${element?.attr("id")}\").innerHTML = '${elements?.outerHtml()}';"
    }

    /**
     * On first use this also sets the circle to scale 1.2 and alpha 0, the start point that
     * showPlayerLayout animates to 1.
     */
    private val slideIn by lazy {
        circle.scaleX = 1.2f
        circle.scaleY = 1.2f
        circle.alpha = 0f

        SlideInUnderneathAnimation(llPlayerLayout, 1)
    }

    private val slideOut by lazy {
        SlideOutUnderneathAnimation(llPlayerLayout, 1)
    }

    private fun showPlayerLayout() {
        if (isSliding) {
            return
        }
        isSliding = true
        llPlayerLayout.visibility = View.VISIBLE
        circle.visibility = View.VISIBLE


        // The slide's end listener re-enables show and hide.
        slideIn.setListener {
            isSliding = false
        }
        slideIn.animate()
        circle.animate().scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()

        ivListen.visibility = View.GONE
        playingIcon.visibility = View.VISIBLE
        playingIcon.start()
    }

    private fun hidePlayerLayout() {
        if (isSliding) {
            return
        }
        isSliding = true

        // Views go invisible only after the slide-out ends, so the animation stays visible while
        // it plays.
        slideOut.setListener {
            isSliding = false
            circle.visibility = View.INVISIBLE
            llPlayerLayout.visibility = View.INVISIBLE
            playingIcon.stop()
        }
        slideOut.animate()
        circle.animate()
            .scaleX(1.2f)
            .scaleY(1.2f)
            .alpha(0f)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()

        playingIcon.visibility = View.GONE
        ivListen.visibility = View.VISIBLE
    }


    fun setContent(textList: List<String>) {
        this.contentTextList = textList
    }

    /**
     * Pauses only active speech and remembers that the host caused it.
     */
    fun onPause() {
        if (ttsManager?.isSpeaking == true){
            togglePlay()
            isAutoPause = true
        }
    }

    fun onResume() {
        if (isAutoPause) {
            // Only resumes when speech is not already running, then clears the flag.
            if (ttsManager?.isSpeaking == false){
                togglePlay()
                isAutoPause = false
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playingIcon.stop()
        // Destroying and nulling the manager makes the next startSpeak build a fresh one.
        ttsManager?.destroy()
        ttsManager = null
    }

}
