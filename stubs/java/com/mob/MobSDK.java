/*
 * Stand-in for the MobSDK core (push/share vendor SDK, not served by any registry).
 * It only passes the user's answer to the privacy policy on to the callback; there is no network and
 * no vendor service.
 */
package com.mob;

public final class MobSDK {

    /** Told of the answer. */
    public interface PolicyGrantCallback {
        void onComplete(boolean granted);
    }

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, PolicyGrantCallback callback) {
        if (callback != null) callback.onComplete(granted);
    }
}
