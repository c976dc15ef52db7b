/*
 * Stand-in for the MobSDK core (push/share vendor SDK, not served by any registry).
 * It only records the user's answer to the privacy policy; there is no network and no vendor service.
 */
package com.mob;

public final class MobSDK {

    /** Told of the recorded answer. */
    public interface PolicyGrantCallback {
        void onComplete(boolean granted);
    }

    private static volatile Boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, PolicyGrantCallback callback) {
        policyGranted = granted;
        if (callback != null) callback.onComplete(granted);
    }
}
