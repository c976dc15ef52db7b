/*
 * Stand-in for iFlytek's recognition result (speech vendor SDK, not served by any registry).
 * Holds the result JSON: {"sn":n,"ls":last,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":"text"}]}]}
 * plus "pgs":"apd" when dynamic correction (dwa=wpgs) is on.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }

    @Override
    public String toString() {
        return resultString;
    }
}
