/*
 * Stand-in for ShareSDK's entry point (share vendor SDK, not served by any registry).
 * Hands out platforms by name and keeps a record of what was shared, for tests; a test can make
 * the next share end in cancel or error with setNextOutcome.
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShareSDK {

    public enum Outcome {
        COMPLETE, CANCEL, ERROR
    }

    /** One completed share. */
    public static final class Shared {
        public final String platform;
        public final HashMap<String, Object> params;

        Shared(String platform, HashMap<String, Object> params) {
            this.platform = platform;
            this.params = params;
        }
    }

    private static final List<Shared> shared = new ArrayList<>();
    private static Outcome nextOutcome = Outcome.COMPLETE;

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static synchronized void setNextOutcome(Outcome outcome) {
        nextOutcome = outcome == null ? Outcome.COMPLETE : outcome;
    }

    static synchronized Outcome takeNextOutcome() {
        Outcome outcome = nextOutcome;
        nextOutcome = Outcome.COMPLETE;
        return outcome;
    }

    static synchronized void record(Platform platform, Platform.ShareParams params) {
        shared.add(new Shared(platform.getName(), params.toMap()));
    }

    public static synchronized List<Shared> getSharedHistory() {
        return new ArrayList<>(shared);
    }

    public static synchronized void clearSharedHistory() {
        shared.clear();
    }
}
