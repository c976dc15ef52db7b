/*
 * Stand-in for iFlytek's dictation recognizer (speech vendor SDK, not served by any registry).
 * Records no audio and reaches no server. It keeps a listening session; while a session runs, a test
 * hands it what was "said" with deliverText (or a failure with deliverError), and the listener
 * receives the result JSON (see RecognizerResult) as the engine would send it with the parameters
 * the app always sets, asr_ptt=0 (punctuation left out of the text) and dwa=wpgs ("pgs":"apd").
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {

    private static SpeechRecognizer latest;

    private RecognizerListener listener;
    private boolean listening;
    private boolean destroyed;
    private int sn;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        synchronized (SpeechRecognizer.class) {
            latest = recognizer;
        }
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onInit(ErrorCode.SUCCESS));
        return recognizer;
    }

    /** The recognizer created last and not destroyed, or null. */
    public static synchronized SpeechRecognizer getRecognizer() {
        return latest;
    }

    public boolean setParameter(String key, String value) {
        // This stub ignores every key and value and always returns true, unlike the real
        // recognizer, which applies them to its sessions. The result JSON here therefore always
        // follows asr_ptt=0 and dwa=wpgs, whatever is set.
        return true;
    }

    /** Starts a session; returns ErrorCode.SUCCESS, or ERROR_ENGINE_BUSY once destroyed. */
    public int startListening(RecognizerListener listener) {
        if (destroyed) return ErrorCode.ERROR_ENGINE_BUSY;
        this.listener = listener;
        this.listening = true;
        this.sn = 0;
        if (listener != null) listener.onBeginOfSpeech();
        return ErrorCode.SUCCESS;
    }

    /** Ends the recording; the session's listener hears onEndOfSpeech. */
    public void stopListening() {
        // After this call no result can arrive, because deliverText needs a running session. The
        // real recognizer still sends the final result for the audio it already recorded.
        if (!listening) return;
        listening = false;
        if (listener != null) listener.onEndOfSpeech();
    }

    /** Drops the session without telling the listener. */
    public void cancel() {
        listening = false;
        listener = null;
    }

    public boolean destroy() {
        cancel();
        destroyed = true;
        synchronized (SpeechRecognizer.class) {
            if (latest == this) latest = null;
        }
        return true;
    }

    public boolean isListening() {
        return listening;
    }

    /**
     * As if the user said text: the listener gets it as the last result of the session, then
     * onEndOfSpeech. Returns false when no session is running.
     */
    public boolean deliverText(String text) {
        if (!listening || listener == null) return false;
        RecognizerListener target = listener;
        listening = false;
        target.onVolumeChanged(text == null || text.isEmpty() ? 0 : 10, new byte[0]);
        target.onResult(new RecognizerResult(resultJson(text == null ? "" : text)), true);
        target.onEndOfSpeech();
        return true;
    }

    /** Ends the running session with an error. Returns false when no session is running. */
    public boolean deliverError(int errorCode, String description) {
        if (!listening || listener == null) return false;
        RecognizerListener target = listener;
        listening = false;
        target.onError(new SpeechError(errorCode, description));
        return true;
    }

    private String resultJson(String text) {
        text = text.replaceAll("\\p{P}", "");
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", text);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            JSONObject result = new JSONObject()
                    .put("sn", ++sn)
                    .put("ls", true)
                    .put("bg", 0)
                    .put("ed", 0)
                    .put("ws", new JSONArray().put(ws))
                    .put("pgs", "apd");
            return result.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
