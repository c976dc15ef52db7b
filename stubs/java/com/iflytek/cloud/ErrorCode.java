/*
 * Stand-in for iFlytek's error codes (speech vendor SDK, not served by any registry): the few this stand-in reports.
 */
package com.iflytek.cloud;

public final class ErrorCode {
    public static final int SUCCESS = 0;
    /** A call on a recognizer that was destroyed, or while another session runs. */
    public static final int ERROR_ENGINE_BUSY = 10132;

    private ErrorCode() {
    }
}
