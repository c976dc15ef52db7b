/*
 * Stand-in for the MobPush client (push vendor SDK, not served by any registry).
 * No push server is reached. It keeps the registered receivers, the alias and the stopped flag; a
 * test delivers messages with deliverNotification / openNotification, which reach the receivers
 * unless push is stopped.
 */
package com.mob.pushsdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MobPush {

    /** Extra under which a launch intent carries the MobPushNotifyMessage that was tapped. */
    public static final String EXTRA_NOTIFY_MESSAGE = "com.mob.pushsdk.NOTIFY_MESSAGE";

    private static final List<MobPushReceiver> receivers = new CopyOnWriteArrayList<>();
    private static final List<MobPushNotifyMessage> acknowledgedClicks = new CopyOnWriteArrayList<>();
    private static volatile String alias;
    private static volatile boolean stopped;

    private MobPush() {
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) receivers.add(receiver);
    }

    public static void setAlias(String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias() {
        alias = null;
    }

    public static String getAlias() {
        return alias;
    }

    /**
     * Does nothing in this stub, unlike MobPush, where it turns the app-icon badge on or off.
     */
    public static void setShowBadge(boolean show) {
    }

    public static void stopPush() {
        stopped = true;
    }

    public static void restartPush() {
        stopped = false;
    }

    public static boolean isPushStopped() {
        return stopped;
    }

    /**
     * Records that the app was opened from a notification, if the intent carries one under
     * EXTRA_NOTIFY_MESSAGE. Returns the acknowledged message, or null.
     */
    public static MobPushNotifyMessage notificationClickAck(Intent intent) {
        if (intent == null) return null;
        Object extra = intent.getSerializableExtra(EXTRA_NOTIFY_MESSAGE);
        if (!(extra instanceof MobPushNotifyMessage)) return null;
        MobPushNotifyMessage message = (MobPushNotifyMessage) extra;
        acknowledgedClicks.add(message);
        return message;
    }

    public static List<MobPushNotifyMessage> getAcknowledgedClicks() {
        return new ArrayList<>(acknowledgedClicks);
    }

    /** Hands a notification message to every receiver. Returns false (and drops it) while stopped. */
    public static boolean deliverNotification(Context context, MobPushNotifyMessage message) {
        if (stopped) return false;
        for (MobPushReceiver receiver : receivers) receiver.onNotifyMessageReceive(context, message);
        return true;
    }

    /** As if the user tapped the notification: tells every receiver it was opened. */
    public static void openNotification(Context context, MobPushNotifyMessage message) {
        for (MobPushReceiver receiver : receivers) receiver.onNotifyMessageOpenedReceive(context, message);
    }

    /** Forgets all state; for tests, since the process outlives one Application. */
    public static void reset() {
        receivers.clear();
        acknowledgedClicks.clear();
        alias = null;
        stopped = false;
    }
}
