/*
 * Stand-in for iFlytek's init callback (speech vendor SDK, not served by any registry).
 */
package com.iflytek.cloud;

public interface InitListener {
    /** code is 0 (ErrorCode.SUCCESS) when the engine is ready. */
    void onInit(int code);
}
