/*
 * Handles push callbacks. An arriving message adds one to a stored customer-service count when its
 * type extra is 1, then posts a refresh event on the bus. A tapped notification launches the
 * splash screen with the message attached as an extra.
 */
package com.obrazo.checkrules

import android.content.Context
import android.content.Intent
import com.obrazo.checkrules.event.RefreshUnreadCountEvent
import com.obrazo.checkrules.ui.SplashActivity
import com.brivilin.ultra.assist.bus.Bus
import com.brivilin.ultra.utils.Prefs
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver

/**
 * Receives what MobPush hands on to the app.
 */
class PushReceiver : MobPushReceiver {

    /**
     * A new message refreshes the unread counts; a customer-service one (extra type "1") also
     * counts until its chat is opened, so an open chat reloads.
     */
    override fun onNotifyMessageReceive(context: Context, message: MobPushNotifyMessage) {
        // A message without a type extra gets an empty type, so the posted event never carries
        // null.
        val type = message.extrasMap[TYPE] ?: ""
        if (type == "1") {
            // With nothing stored yet, the first such message writes 1.
            Prefs.save(UNREAD_CUSTOM_SERVICE_MESSAGES, Prefs.getInt(UNREAD_CUSTOM_SERVICE_MESSAGES, 0) + 1)
        }
        Bus.post(RefreshUnreadCountEvent(type))
    }

    /**
     * A tapped notification starts the app at SplashActivity, which acknowledges the click.
     */
    override fun onNotifyMessageOpenedReceive(context: Context, message: MobPushNotifyMessage) {
        // NEW_TASK is required here because the receiver's context need not be an activity.
        context.startActivity(
            Intent(context, SplashActivity::class.java)
                .putExtra(MobPush.EXTRA_NOTIFY_MESSAGE, message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
