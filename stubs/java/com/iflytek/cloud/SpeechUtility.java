/*
 * Stand-in for iFlytek's SDK initialiser (speech vendor SDK, not served by any registry).
 * Remembers that it was created; its "key=value,key=value" parameters (e.g. appid) are not used and
 * nothing is contacted.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
