/*
 * Performs the same validation as the undelayed guide-dialog runnable and reports the same 8105,
 * 8106 and 8107 codes through the listener. On success its request also carries the caller's delay
 * and uses f as its callback.
 */
package com.vivo.push.d;

import android.app.Activity;
import android.view.View;

import com.vivo.push.IPushActionListener;
import com.vivo.push.util.v;
import com.vivo.push.util.w;

final class e implements Runnable {
    final Activity a;
    /**
     * Delay passed unchanged from b_2 and forwarded into the request payload.
     */
    final long c;
    final IPushActionListener b;
    final b_2 d_3;

    e(b_2 guideDialogManager, Activity activity, IPushActionListener iPushActionListener, long delayMillis) {
        this.d_3 = guideDialogManager;
        this.a = activity;
        this.b = iPushActionListener;
        this.c = delayMillis;
    }

    public final void run() {
        int i = 0;
        // Fails with 8105 unless the activity is present, not finishing, and its decor view is
        // visible.
        if (!(this.a == null || this.a.isFinishing() || this.a.getWindow() == null || this.a.getWindow().getDecorView() == null || this.a.getWindow().getDecorView().getVisibility() != View.VISIBLE)) {
            if (!com.vivo.push.restructure.a_2.a().g().a(16384)) {
                i = 8106;
            }
            // Checked only when 8106 was not set, so the first failure wins.
            if (i == 0 && com.vivo.push.restructure.a_2.a().f().b(this.a)) {
                i = 8107;
            }
        } else {
            i = 8105;
        }
        if (i != 0) {
            this.b.onStateChanged(i);
            return;
        }
        boolean isFullScreen = w.a(this.a);
        com.vivo.push.restructure.request.d.a().a(new com.vivo.push.restructure.request.b_2(new a_2(new g(this.c, v.a(), isFullScreen)), new f(this), 3000));
    }
}
