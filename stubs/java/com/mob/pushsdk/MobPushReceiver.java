/*
 * Stand-in for the MobPush receiver interface (push vendor SDK, not served by any registry).
 * MobPush calls these when a test hands it a message; every method has an empty default.
 */
package com.mob.pushsdk;

import android.content.Context;

public interface MobPushReceiver {

    /** A notification message arrived. */
    default void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
    }

    /** The user opened a notification. */
    default void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
    }
}
