/*
 * Runs a voice chat dialog in which the speech recognizer's results are collected, the finished
 * utterance goes to a chatterbean AliceBot, and the bot's reply is shown and, unless muted, spoken
 * through TtsManager. When speech output finishes, the recognizer restarts after a short delay,
 * giving a listen, answer, listen loop; in mute mode the reply ends with a tap prompt and tapping
 * the text restarts listening instead. A reply starting with "search_" opens SearchActivity and
 * closes the dialog. Three Lottie views mark the listening, talking and not-understood states, and
 * a recommended category name is offered as a hint while listening.
 */
package com.obrazo.checkrules.ui.common

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import bitoflife.chatterbean.AliceBot
import bitoflife.chatterbean.AliceBotMother
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.obrazo.checkrules.MUTE_BOT
import com.obrazo.checkrules.R
import com.obrazo.checkrules.common.TtsManager
import com.obrazo.checkrules.network.model.RecommendTypeBean
import com.obrazo.checkrules.utils.SpeechRecognizerFactory
import com.obrazo.checkrules.viewmodel.RecommendClassificationViewModel
import com.brivilin.ultra.base.BaseDialogFragment
import com.brivilin.ultra.utils.Prefs
import com.brivilin.ultra.utils.ThreadManager
import com.brivilin.ultra.utils.isEmpty
import com.brivilin.ultra.utils.showToast
import com.brivilin.ultra.utils.sp2px
import com.brivilin.ultra.utils.logger.Logger
import kotlin.random.Random
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The dialog is itself the RecognizerListener given to the recognizer, so recognition callbacks
 * arrive in the overrides below.
 */
@SuppressLint("SetTextI18n")
class BotDialog : BaseDialogFragment(), RecognizerListener {

    /**
     * Assigned in initView; every later use, including onPause, onResume and onDismiss, assumes
     * initView has already run.
     */
    private lateinit var mIat: SpeechRecognizer
    private lateinit var ttsManager: TtsManager
    /**
     * Null until the worker thread started in initView finishes building it, and stays null if
     * building throws; requestBot waits until it is set.
     */
    private var bot: AliceBot? = null

    /**
     * Set while the fragment is paused so the speech-done callback does not restart listening;
     * onResume restarts it and clears the flag.
     */
    private var isPause = false

    private var tvContent: TextView? = null
    private var tvChaState: TextView? = null
    private var lottieListening: LottieAnimationView? = null
    private var lottieTalking: LottieAnimationView? = null
    private var lottieShakeHead: LottieAnimationView? = null

    private var cbMute: CheckBox? = null
    /**
     * Starts true and is replaced by the saved preference in initView; when true, replies are not
     * spoken and the tap prompt is shown instead.
     */
    private var isMute = true

    private val recommendViewModel: RecommendClassificationViewModel by viewModel()
    private var recommendTypeBeans: List<RecommendTypeBean>? = null

    /**
     * Passed to printResultDynamicFix on every result and cleared in its callback, so one
     * utterance's pieces are not mixed into the next.
     */
    private val mIatResults = HashMap<String, String>()

    // Runs the delayed listening restarts and bot polls; onDismiss drops what is still pending.
    private val handler = Handler(Looper.getMainLooper())

    override fun initView(v: View, savedInstanceState: Bundle?) {
        super.initView(v, savedInstanceState)
        tvContent = v.findViewById(R.id.tv_content)
        tvChaState = v.findViewById(R.id.tv_bot_says)
        cbMute = v.findViewById(R.id.cb_mute)
        lottieListening = v.findViewById(R.id.lottieListening)
        lottieTalking = v.findViewById(R.id.lottieTalking)
        lottieShakeHead = v.findViewById(R.id.lottieShakeHead)

        isMute = Prefs.getBoolean(MUTE_BOT, true)
        cbMute?.isChecked = isMute
        // A change applies at once to later replies and is saved, so the next dialog opens in the
        // same mode.
        cbMute?.setOnCheckedChangeListener { _, isChecked ->
            isMute = isChecked
            Prefs.save(MUTE_BOT, isMute)
        }
        tvContent?.setOnClickListener {
            // Tapping restarts listening only when the text ends with the literal that appendNext
            // adds, so both strings must stay identical; that prompt is appended only in mute
            // mode.
            if (tvContent?.text?.endsWith("点击继续") == true) {
                mIat.startListening(this)
                onListening()
            }
        }
        mIat = SpeechRecognizerFactory.getIat(requireContext(), this)
        // Bot setup runs off the main thread; until it finishes, bot stays null, and an exception
        // from newInstance is printed and leaves it null.
        ThreadManager.getInstance().runOnWorkThread {
            val mother = AliceBotMother()
            mother.setUp()
            try {
                bot = mother.newInstance()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        ttsManager = TtsManager()
        ttsManager.onSpeakStateChangeListener = object :
            TtsManager.OnSpeakStateChangeListener {
            override fun onDone() {
                // A reply finishing while the fragment is paused must not restart the recognizer;
                // onResume does that instead.
                if (isPause) {
                    return
                }
                // 延迟一段时间再开始听
                handler.postDelayed({
                    mIat.startListening(this@BotDialog)
                    onListening()
                }, 500)
            }

            override fun onAutoPause() {
            }

            override fun onAutoStart() {
            }
        }
        initRecommend()
    }

    private fun initRecommend() {
        // Each successful result replaces the list and refreshes the hint; a failed result keeps
        // the previous list.
        recommendViewModel.products.observe(this) {
            if (it.isOk) {
                recommendTypeBeans = it.data
                setupRecommend()
            }
        }
        recommendViewModel.getRecommend()
    }

    private fun setupRecommend() {
        // Picks a random category: nextInt(0, size) with size 3 yields index 0, 1 or 2. An empty
        // or missing list, or a null typeName, falls back to the fixed name.
        val name = if (recommendTypeBeans?.isNotEmpty() == true) {
            recommendTypeBeans?.get(Random.nextInt(0, recommendTypeBeans!!.size))?.typeName
                ?: "公司法"
        } else {
            "公司法"
        }
        // The hint shows only while the text is empty, which onListening ensures by clearing it.
        tvContent?.hint = "您可以试试说\n“$name”"
    }

    override fun isBottomStyle(): Boolean {
        return true
    }

    override fun getDialogLayoutId(): Int {
        return R.layout.dialog_bot
    }

    /**
     * Each state method hides and stops the other two animations before showing its own, so only
     * one Lottie view is visible at a time.
     */
    private fun onListening() {
        lottieTalking?.visibility = View.INVISIBLE
        if (lottieTalking?.isAnimating == true) {
            lottieTalking?.cancelAnimation()
        }
        lottieShakeHead?.visibility = View.INVISIBLE
        if (lottieShakeHead?.isAnimating == true) {
            lottieShakeHead?.cancelAnimation()
        }
        lottieListening?.visibility = View.VISIBLE
        lottieListening?.playAnimation()
        tvChaState?.setText(R.string.cha_is_listening)
        tvContent?.setText("")

        // A fresh random suggestion is chosen for every listening round.
        setupRecommend()
    }

    private fun onTalking(content: String? = null) {
        lottieListening?.visibility = View.INVISIBLE
        if (lottieListening?.isAnimating == true) {
            lottieListening?.cancelAnimation()
        }
        lottieShakeHead?.visibility = View.INVISIBLE
        if (lottieShakeHead?.isAnimating == true) {
            lottieShakeHead?.cancelAnimation()
        }
        lottieTalking?.visibility = View.VISIBLE
        lottieTalking?.playAnimation()
        tvChaState?.setText(R.string.cha_is_talking)
        // Only a non-empty reply replaces the text; in mute mode the tap prompt is then appended
        // after it.
        if (!content.isEmpty()) {
            tvContent?.setText(content)
            if (isMute) {
                appendNext()
            }
        }
    }

    private fun onResultEmpty() {
        lottieListening?.visibility = View.INVISIBLE
        if (lottieListening?.isAnimating == true) {
            lottieListening?.cancelAnimation()
        }
        lottieTalking?.visibility = View.INVISIBLE
        if (lottieTalking?.isAnimating == true) {
            lottieTalking?.cancelAnimation()
        }
        lottieShakeHead?.visibility = View.VISIBLE
        // In mute mode the head shake loops until the state changes. Otherwise it repeats once,
        // so it plays twice while the apology is spoken.
        lottieShakeHead?.repeatCount = if (isMute) LottieDrawable.INFINITE else 1
        lottieShakeHead?.playAnimation()
        tvChaState?.setText(R.string.cha_didnot_catch_it)
        tvContent?.setText(R.string.sorry_i_dont_catch_it)
        if (isMute) {
            appendNext()
        }
    }

    /**
     * The prompt is appended after the current text, so the text ends with it, which the tap
     * listener checks. Both spans cover only the prompt, making it 13sp and translucent white
     * while the reply keeps its own style.
     */
    fun appendNext() {
        val content = "\n\n点击继续"
        val spannableString = SpannableString(content)
        spannableString.setSpan(
            AbsoluteSizeSpan(sp2px(requireContext(), 13F)),
            0,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.translucentWhite
                )
            ), 0, spannableString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvContent?.append(spannableString)
    }

    /**
     * 录音结果回掉
     * @param recognizerResult 结果
     * @param isLast 是否结束
     */
    override fun onResult(recognizerResult: RecognizerResult, isLast: Boolean) {
        // Results arriving after the fragment has lost its context are dropped, since getString
        // and requireContext would fail.
        context ?: return
        val result =
            SpeechRecognizerFactory.printResultDynamicFix(recognizerResult, mIatResults) {
                // The lambda gets the finished text: empty text plays the apology state, anything
                // else goes to the bot.
                mIatResults.clear()
                if (it.isEmpty()) {
                    speak(getString(R.string.sorry_i_dont_catch_it))
                    onResultEmpty()
                } else {
                    requestBot(it)
                }
            }
        // The last result went to the bot above, whose answer (or apology) shows now.
        if (!result.isEmpty() && !isLast) {
            tvContent?.text = result
        }
    }

    /**
     * 异常回掉
     * @param speechError 异常
     */
    override fun onError(speechError: SpeechError?) {
        // Only error code 20001 is handled, by showing the network error toast and closing the
        // dialog; other errors change nothing here.
        if (speechError?.errorCode == 20001) {
            showToast(R.string.net_error)
            dismiss()
        }
    }

    /**
     * 录音事件回掉
     */
    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {

    }

    /**
     * 当前录音状态
     * @param volume 音量
     */
    override fun onVolumeChanged(volume: Int, data: ByteArray?) {
    }

    /**
     * 开始录音
     */
    override fun onBeginOfSpeech() {
        //不需要处理
    }

    /**
     * 结束录音
     */
    override fun onEndOfSpeech() {
        //不需要处理
    }

    private fun requestBot(question: String) {
        Logger.d(question)
        // Copied to a local so the null check and the respond call see the same instance.
        val bot = bot
        if (bot == null) {
            // The retry runs on the main looper and checks every 300 ms, with no limit, until the
            // bot exists or the dialog is dismissed.
            handler.postDelayed({
                requestBot(question)
            }, 300)
        } else {
            // A null reply leaves the screen as it is.
            val result = bot.respond(question)
            if (result != null) {
                // The search term is the reply with every "search_" removed, so "search_tax" opens
                // a search for "tax".
                if (result.startsWith("search_")) {
                    speak(getString(R.string.searching_for_you))
                    startActivity(
                        SearchActivity.getCallingIntent(
                            requireContext(),
                            result.replace("search_", "")
                        )
                    )
                    // The dialog closes right after launching the search, and onDismiss then stops
                    // recognition and speech.
                    dismiss()
                } else {
                    speak(result)
                    onTalking(result)
                }
            }
        }
    }

    /**
     * Only spoken output depends on mute; the automatic restart hangs off the speech-done
     * callback, so muted replies rely on the tap prompt instead.
     */
    private fun speak(content: String) {
        if (!isMute) {
            ttsManager.speak(content)
        }
    }

    override fun onPause() {
        super.onPause()
        isPause = true
        // Recognition stops in the background; isPause tells onResume to restart it.
        mIat.stopListening()
    }

    override fun onResume() {
        super.onResume()
        if (isPause) {
            // Only a resume that follows a pause restarts listening; the first resume leaves
            // recognition as it is.
            mIat.startListening(this)
            onListening()
        }
        isPause = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Speech output is released first, then pending restarts are dropped and recognition is
        // cancelled and stopped, so no callback starts listening again.
        ttsManager.destroy()
        handler.removeCallbacksAndMessages(null)
        mIat.cancel()
        mIat.stopListening()
    }
}
