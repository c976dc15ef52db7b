/*
 * Runs a bottom-sheet dialog that captures speech with an iFlytek SpeechRecognizer and turns the
 * recognized text into a search. Tapping the action area switches between a listening state and a
 * stopped state. Recognizer callbacks drive a volume animation and write accumulated results into
 * the content text. When listening stops with text, SearchActivity opens with that text; with no
 * text, a grid of recommended categories appears whose items also start a search. The recognizer
 * is created in initView and cancelled and destroyed on dismiss.
 */
package com.obrazo.checkrules.ui.common

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.obrazo.checkrules.R
import com.obrazo.checkrules.custom.VoiceRecognizerView
import com.obrazo.checkrules.network.model.RecommendTypeBean
import com.obrazo.checkrules.utils.SpeechRecognizerFactory
import com.obrazo.checkrules.viewmodel.RecommendClassificationViewModel
import com.brivilin.ultra.base.BaseDialogFragment
import com.brivilin.ultra.base.adapter.BaseAdapter
import com.brivilin.ultra.utils.isEmpty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 语音搜索弹窗
 *
 */
class VoiceSearchDialog : BaseDialogFragment(), RecognizerListener {

    private val recommendViewModel: RecommendClassificationViewModel by viewModel()
    private lateinit var mIat: SpeechRecognizer
    /**
     * Starts true, so the first tap on the action area cancels the recognizer and moves to the
     * stopped state instead of starting a session.
     */
    private var isListening = true
    /**
     * Shared with printResultDynamicFix on every result so partial results can be combined, and
     * cleared when listening ends so the next session starts empty.
     */
    private val mIatResults = HashMap<String, String>()

    // 语音识别动效
    private lateinit var recognizerView: VoiceRecognizerView
    private lateinit var tvContent: TextView
    private lateinit var tvAction: TextView
    private lateinit var rvRecommend: RecyclerView

    override fun initView(v: View, savedInstanceState: Bundle?) {
        super.initView(v, savedInstanceState)
        val ivClose = v.findViewById<ImageButton>(R.id.ib_close)
        val flAction = v.findViewById<FrameLayout>(R.id.fl_action)
        recognizerView = v.findViewById(R.id.recognizerView)!!
        tvContent = v.findViewById(R.id.tv_content)!!
        tvAction = v.findViewById(R.id.tv_action)!!
        rvRecommend = v.findViewById(R.id.rv_recommend)!!

        ivClose?.setOnClickListener { dismiss() }
        flAction?.setOnClickListener {
            if (isListening) {
                mIat.cancel()
                onEndOfListeningState()
            } else {
                onListeningState()
            }
        }
        // mIat is lateinit, and the action listener above uses it, so the recognizer must be
        // assigned here before any tap can reach that listener.
        initRecognizer()
        initRecommend()
    }


    private fun initRecommend() {
        rvRecommend.layoutManager = GridLayoutManager(context, 3)
        // The fragment is the lifecycle owner; only responses with isOk replace the adapter, and a
        // null data list clears it.
        recommendViewModel.products.observe(this) {
            if (it.isOk) {
                val data = it.data as MutableList<RecommendTypeBean>?
                rvRecommend.adapter = data?.let { list -> TipAdapter(list) }
            }
        }
        // The fetch runs after the observer is registered, so its result reaches the grid.
        recommendViewModel.getRecommend()
    }

    /**
     * 正在识别状态
     */
    private fun onListeningState() {
        isListening = true
        tvContent.setHint(R.string.continue_pls_im_listening)
        tvAction.setText(R.string.click_2_stop_listening)
        recognizerView.visibility = View.VISIBLE
        rvRecommend.visibility = View.GONE
        mIat.startListening(this)
    }

    /**
     * 结束识别状态
     */
    private fun onEndOfListeningState() {
        isListening = false
        mIatResults.clear()
        // With text such as "apple", SearchActivity opens with "apple" and the dialog closes; with
        // empty text, the recommendations replace the animation and the hint asks the user to try
        // them.
        if (tvContent.text.toString().isEmpty()) {
            tvContent.setHint(R.string.not_hear_clearly_try_these)
            tvAction.setText(R.string.click_2_start_listening)
            recognizerView.visibility = View.GONE
            rvRecommend.visibility = View.VISIBLE
        } else {
            startActivity(SearchActivity.getCallingIntent(requireContext(), tvContent.text.toString()))
            dismiss()
        }
    }


    /**
     * 初始化语音识别器
     */
    private fun initRecognizer() {
        mIat = SpeechRecognizerFactory.getIat(requireContext(), this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The session is cancelled before the recognizer is destroyed, so no callback touches the
        // dialog's views afterwards.
        mIat.cancel()
        mIat.destroy()
    }

    override fun onBeginOfSpeech() {
    }

    override fun onVolumeChanged(volume: Int, data: ByteArray?) {
        recognizerView.setVolume(volume)
    }

    override fun onEndOfSpeech() {
    }

    override fun onResult(result: RecognizerResult, isLast: Boolean) {
        // The returned text replaces the content on each result; the lambda sets the final text
        // itself and then ends the session, which may start the search.
        tvContent.text = SpeechRecognizerFactory.printResultDynamicFix(result, mIatResults) {
            // The last result's text is shown before the session ends, so the query includes it.
            tvContent.text = it
            onEndOfListeningState()
        }
    }

    override fun onError(error: SpeechError?) {
        // Error code 20001 is shown as the network-error hint; any other error shows the
        // recognizer's own description.
        if (error?.errorCode == 20001) {
            tvContent.setHint(R.string.net_error)
        }else {
            tvContent.setHint(error?.errorDescription)
        }
        // Clearing the text makes the hint visible, and isListening false means the next tap
        // starts a new session.
        tvContent.text = null
        tvAction.setText(R.string.click_2_retry)
        isListening = false
    }

    override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
    }

    override fun getDialogLayoutId(): Int {
        return R.layout.dialog_voice_search
    }

    override fun isBottomStyle(): Boolean {
        return true
    }

    inner class TipAdapter(data: MutableList<RecommendTypeBean>) :
        BaseAdapter<RecommendTypeBean>(R.layout.item_classification_tip, data) {

        init {
            // A tapped category searches with its typeName and closes the dialog, just like a
            // spoken query.
            setOnItemClickListener { _, _, position ->
                startActivity(SearchActivity.getCallingIntent(requireContext(), getItem(position).typeName))
                dismiss()
            }
        }

        override fun convert(holder: BaseViewHolder, item: RecommendTypeBean) {
            holder.setText(R.id.tv_tip, item.typeName)
        }

    }
}
