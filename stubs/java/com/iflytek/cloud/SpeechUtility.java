/*
 * Stand-in for iFlytek's SDK initialiser (speech vendor SDK, not served by any registry).
 * Keeps the "key=value,key=value" parameters it was created with (e.g. appid); nothing is contacted.
 */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final Context context;
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechUtility(Context context, String params) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (params != null) {
            for (String pair : params.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) parameters.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(context, params);
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public Context getContext() {
        return context;
    }

    public boolean destroy() {
        synchronized (SpeechUtility.class) {
            if (utility == this) utility = null;
        }
        return true;
    }
}
