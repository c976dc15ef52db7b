/*
 * Runnable that validates the activity and its environment, and reports the first failing check as
 * a code through the listener. When every check passes, it submits a guide-dialog request that
 * carries the full-screen flag and uses d as its callback.
 */
package com.vivo.push.d;

import android.app.Activity;
import android.view.View;

import com.vivo.push.IPushActionListener;
import com.vivo.push.util.v;
import com.vivo.push.util.w;

final class c_2 implements Runnable {
    final Activity a;
    final IPushActionListener b;
    final b_2 c;

    c_2(b_2 guideDialogManager, Activity activity, IPushActionListener iPushActionListener) {
        this.c = guideDialogManager;
        this.a = activity;
        this.b = iPushActionListener;
    }

    public final void run() {
        int i = 0;
        // The activity must be present, not finishing, with a visible decor view; otherwise 8105
        // is reported.
        if (!(this.a == null || this.a.isFinishing() || this.a.getWindow() == null || this.a.getWindow().getDecorView() == null || this.a.getWindow().getDecorView().getVisibility() != View.VISIBLE)) {
            if (!com.vivo.push.restructure.a_2.a().g().a(16384)) {
                i = 8106;
            }
            // The i == 0 guard keeps an earlier 8106 from being overwritten, so only the first
            // failure is reported.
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
        // d is given this runnable, so it can reach the activity and the listener.
        com.vivo.push.restructure.request.d.a().a(new com.vivo.push.restructure.request.b_2(new a_2(new g(v.a(), isFullScreen)), new d(this), 3000));
    }
}
