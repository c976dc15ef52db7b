/*
 * Base for a background task whose abstract o() produces the result on a worker and whose
 * onPostExecute receives it on the main thread. The worker callable R sets the thread priority T
 * and then calls o(). The future S wraps R. A main-looper handler takes a message with what 1 that
 * carries an a_2 holder. It passes the holder's first element to onPostExecute and moves the state
 * Q from its initial value 1 to 3.
 */
package com.sina.weibo.sdk.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public abstract class c_2<Params, Progress, Result> {
    Params[] U;
    /**
     * Volatile so that a write made by the handler on the main thread is visible to other threads.
     */
    volatile int Q;
    int T;

    public static final class b_2 {
        public static final int ab = 3;
        public static final int Z = 1;
        public static final int aa = 2;
        private static final int[] ac = new int[]{Z, aa, ab};

        /**
         * Returns a copy so callers cannot alter the shared state table.
         */
        public static int[] p() {
            return ac.clone();
        }

        protected b_2() {
        }
    }

    private static final class a_2<Data> {
        final c_2 X;
        final Data[] Y;

        a_2(c_2 backgroundTask, Data... dataArr) {
            this.X = backgroundTask;
            this.Y = dataArr;
        }
    }

    private abstract class c_3 extends FutureTask<Result> implements Comparable<Object> {
        int priority;

        public c_3(d workerCallable) {
            super(workerCallable);
            this.priority = workerCallable.priority;
        }
    }

    private abstract static class d<Params, Result> implements Callable<Result> {
        Params[] ad;
        int priority;

        private d() {
            this.priority = 10;
        }
    }

    protected abstract Result o();

    protected void onPostExecute(Result result) {
    }

    public c_2() {
        this.Q = b_2.Z;
        this.T = 5;
    }

    Handler x = new Handler(Looper.getMainLooper()) {
        public final void handleMessage(Message msg) {
            a_2 taskResult = (a_2) msg.obj;
            switch (msg.what) {
                case 1:
                    taskResult.X.onPostExecute(taskResult.Y[0]);
                    taskResult.X.Q = b_2.ab;
                    // Drops the holder reference once the result has been delivered.
                    msg.obj = null;
                    return;
                default:
                    return;
            }
        }
    };
    final d<Params, Result> R = new d<Params, Result>() {
        public final Result call() {
            android.os.Process.setThreadPriority(c_2.this.T);
            return c_2.this.o();
        }
    };
    /**
     * Declared after R because field initializers run in textual order; placed earlier, it would
     * receive a null callable.
     */
    public final FutureTask<Result> S = new c_2$3(this, this.R);
}
