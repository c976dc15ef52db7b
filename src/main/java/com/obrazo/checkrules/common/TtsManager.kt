/*
 * Reads a list of text segments aloud one after another with Android TextToSpeech, while holding
 * music-stream audio focus. The engine is built only if focus is granted at construction.
 * setupAndStartSpeak stores the list and sets isSpeaking, so the init callback starts from the
 * stored position. Each finished utterance advances speakPosition, reports the new index on the UI
 * thread and speaks the next, until the list ends and onDone fires. Losing focus pauses playback
 * and regaining it resumes the same segment; destroy releases the engine and focus.
 */
package com.obrazo.checkrules.common

import android.content.Context
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.brivilin.ultra.appContext
import com.brivilin.ultra.utils.ThreadManager
import com.brivilin.ultra.utils.logger.Logger
import java.util.Locale

class TtsManager : AudioManager.OnAudioFocusChangeListener {

    private var audioManager: AudioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var tts: TextToSpeech? = null
    private var isAutoPause = false
    private var content: String? = null
    private var textList: List<String>?= null
    private var speakPosition = 0
    var isSpeaking = false
    var onSpeakPositionChanged: ((position: Int) -> Unit)? = null
    var onSpeakStateChangeListener: OnSpeakStateChangeListener? = null

    init {
        // If focus is denied, tts stays null and every later engine call does nothing through the
        // safe calls.
        if (audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            tts = TextToSpeech(appContext) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    Logger.d("TTS 初始化成功")
                    tts?.language = Locale.CHINA
                    // isSpeaking is already true here when setupAndStartSpeak ran before the
                    // engine finished initializing.
                    if (isSpeaking) {
                        speak(speakPosition)
                    }
                } else {
                    Logger.d("TTS 初始化失败 $status")
                }
            }
            tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                }

                override fun onDone(utteranceId: String?) {
                    // With three segments, finishing index 2 makes speakPosition 3, which is not
                    // below 3, so onDone fires instead.
                    speakPosition++
                    if (speakPosition < (textList?.size ?: 0)) {
                        speak(speakPosition)
                    } else {
                        // 全部播放完成
                        onSpeakStateChangeListener?.onDone()
                        isSpeaking = false
                    }
                }

                override fun onError(utteranceId: String?) {
                }

            })
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when(focusChange) {
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                onSpeakStateChangeListener?.onAutoPause()
                pause()
                // Set after pause(), which clears isAutoPause, so the flag survives until focus
                // returns.
                isAutoPause = true
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                // Resumes only after a focus-driven pause with nothing started since, because
                // speak() clears isAutoPause.
                if (isAutoPause && !isSpeaking) {
                    onSpeakStateChangeListener?.onAutoStart()
                    resume()
                }
            }
        }
    }

    fun speak(position: Int) {
        textList?.get(position)?.let { speak(it) }
        ThreadManager.getInstance().runOnUIThread {
            onSpeakPositionChanged?.invoke(position)
        }
    }

    fun speak(content: String) {
        isSpeaking = true
        isAutoPause = false
        // QUEUE_ADD appends behind pending utterances, and the text's hash code serves as the
        // utterance id.
        tts?.speak(content, TextToSpeech.QUEUE_ADD, null, content.hashCode().toString())
    }

    fun setupAndStartSpeak(textList: List<String>) {
        this.textList = textList
        speakPosition = 0
        isSpeaking = true
    }

    fun pause() {
        tts?.stop()
        isSpeaking = false
        isAutoPause = false
    }

    fun resume() {
        // speakPosition is not advanced by a stop, so the interrupted segment is spoken again from
        // its start.
        if (speakPosition < (textList?.size ?: 0)) {
            speak(speakPosition)
        }
    }

    fun cancel() {
        pause()
        // Rewinds so a later resume begins at the first segment.
        speakPosition = 0
        isSpeaking = false
        isAutoPause = false
    }

    fun destroy() {
        isAutoPause = false
        isSpeaking = false
        tts?.stop()
        tts?.shutdown()
        tts = null
        audioManager.abandonAudioFocus(this)
    }

    interface OnSpeakStateChangeListener {
        fun onDone()
        fun onAutoPause()
        fun onAutoStart()
    }

}
