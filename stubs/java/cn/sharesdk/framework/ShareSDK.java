/*
 * Stand-in for ShareSDK's entry point (share vendor SDK, not served by any registry).
 * Hands out platforms by name and keeps a record of what was shared, for tests.
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShareSDK {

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

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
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
