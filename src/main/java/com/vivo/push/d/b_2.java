/*
 * Singleton entry point that runs the guide-dialog checks off the caller's thread. The plain
 * variant queues a c_2 runnable. The delayed variant first passes the last accepted call time to
 * m.a; if that returns false it reports 1002, otherwise it records the time and queues an e
 * runnable that carries the delay. A null listener makes either call do nothing.
 */
package com.vivo.push.d;

import android.app.Activity;
import android.os.SystemClock;

import com.vivo.push.IPushActionListener;
import com.vivo.push.m;
import com.vivo.push.util.t;

public final class b_2 {
    /**
     * Elapsed-realtime of the last accepted delayed call; 0 until the first one.
     */
    private long a;

    private static final class a_2 {
        private static final b_2 a = new b_2();
    }

    private b_2() {
        this.a = 0;
    }

    public static b_2 a() {
        return a_2.a;
    }

    public final void a(Activity activity, IPushActionListener iPushActionListener) {
        if (iPushActionListener != null) {
            com.vivo.push.util.g.a().execute(new c_2(this, activity, iPushActionListener));
        }
    }

    public final void a(Activity activity, IPushActionListener iPushActionListener, long delayMillis) {
        if (iPushActionListener != null) {
            m.a();
            if (!m.a(this.a)) {
                t.c("NotifyGuideDialogManage", "tryShowGuideDialog: isCallingTooQuick, return");
                iPushActionListener.onStateChanged(1002);
                return;
            }
            this.a = SystemClock.elapsedRealtime();
            com.vivo.push.util.g.a().execute(new e(this, activity, iPushActionListener, delayMillis));
        }
    }
}
