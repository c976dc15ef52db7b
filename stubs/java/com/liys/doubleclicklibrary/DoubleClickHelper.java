/*
 * Stand-in for the DoubleClick library's settings holder (not served by any registry).
 * Holds the minimum time between two accepted clicks on the same view; AspectDoubleClick reads it.
 */
package com.liys.doubleclicklibrary;

public final class DoubleClickHelper {

    private static final DoubleClickHelper INSTANCE = new DoubleClickHelper();

    private volatile long delayTime = 1000L;

    private DoubleClickHelper() {
    }

    public static DoubleClickHelper getInstance() {
        return INSTANCE;
    }

    /** Clicks on the same view closer together than this many milliseconds are dropped. */
    public DoubleClickHelper delayTime(long millis) {
        this.delayTime = Math.max(0L, millis);
        return this;
    }

    public long getDelayTime() {
        return delayTime;
    }
}
