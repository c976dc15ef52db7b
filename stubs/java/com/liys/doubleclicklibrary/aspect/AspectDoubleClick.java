/*
 * Stand-in for the DoubleClick library's click-throttle aspect (not served by any registry).
 * Written as a plain class, not an @Aspect: it is only called from code that was already woven by
 * hand (CommentDialog, the viewer's OnClickListenerProxy), so the build's ajc pass weaves nothing
 * new with it. onClickListener lets a click through only if the same view's last accepted click
 * was at least DoubleClickHelper's delayTime ago (SystemClock.uptimeMillis).
 * A click nested inside an accepted click of the same view on the same thread is let through.
 */
package com.liys.doubleclicklibrary.aspect;

import android.os.SystemClock;
import android.view.View;

import com.liys.doubleclicklibrary.DoubleClickHelper;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.Map;
import java.util.WeakHashMap;

public class AspectDoubleClick {

    private static final AspectDoubleClick INSTANCE = new AspectDoubleClick();

    private final Map<View, Long> lastAccepted = new WeakHashMap<>();
    private final ThreadLocal<View> proceeding = new ThreadLocal<>();

    public static AspectDoubleClick aspectOf() {
        return INSTANCE;
    }

    /** Around advice for an onClick(View) execution. Returns the result of proceed, or null if dropped. */
    public Object onClickListener(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        View view = args != null && args.length > 0 && args[0] instanceof View ? (View) args[0] : null;
        if (view == null || proceeding.get() == view) return joinPoint.proceed();
        if (!accept(view)) return null;
        proceeding.set(view);
        try {
            return joinPoint.proceed();
        } finally {
            proceeding.remove();
        }
    }

    /** Records the click and answers whether it may go on. */
    public synchronized boolean accept(View view) {
        long now = SystemClock.uptimeMillis();
        Long last = lastAccepted.get(view);
        if (last != null && now - last < DoubleClickHelper.getInstance().getDelayTime()) return false;
        lastAccepted.put(view, now);
        return true;
    }
}
