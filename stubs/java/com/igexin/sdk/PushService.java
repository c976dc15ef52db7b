/*
 * Stand-in for the Getui push service (push vendor SDK, not served by any registry).
 * A plain, unbound service that keeps no connection; it only exists so the app's subclass can be declared.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
