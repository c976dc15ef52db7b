/*
 * Stand-in for the Getui message service (push vendor SDK, not served by any registry).
 * No push server is reached. A message put in an intent under EXTRA_MESSAGE (see intentFor) and
 * started on this service, or handed to dispatch(), reaches the callback for its type.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;

public abstract class GTIntentService extends Service {

    public static final String EXTRA_MESSAGE = "com.igexin.sdk.MESSAGE";
    public static final String EXTRA_NOTIFICATION_CLICKED = "com.igexin.sdk.NOTIFICATION_CLICKED";
    public static final String EXTRA_CLIENT_ID = "com.igexin.sdk.CLIENT_ID";
    public static final String EXTRA_ONLINE = "com.igexin.sdk.ONLINE";

    /** An intent that, started on serviceClass, hands it message. */
    public static Intent intentFor(Context context, Class<? extends GTIntentService> serviceClass, Serializable message) {
        return new Intent(context, serviceClass).putExtra(EXTRA_MESSAGE, message);
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) dispatch(intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Routes what the intent carries to the matching callback. */
    public void dispatch(Intent intent) {
        if (intent.hasExtra(EXTRA_CLIENT_ID)) onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        if (intent.hasExtra(EXTRA_ONLINE)) onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof GTCmdMessage) {
            onReceiveCommandResult(this, (GTCmdMessage) message);
        } else if (message instanceof GTTransmitMessage) {
            onReceiveMessageData(this, (GTTransmitMessage) message);
        } else if (message instanceof GTNotificationMessage) {
            if (intent.getBooleanExtra(EXTRA_NOTIFICATION_CLICKED, false)) {
                onNotificationMessageClicked(this, (GTNotificationMessage) message);
            } else {
                onNotificationMessageArrived(this, (GTNotificationMessage) message);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onReceiveServicePid(this, android.os.Process.myPid());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
