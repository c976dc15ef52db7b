/*
 * Stand-in for EasyWindow (not served by any registry).
 * A small floating window over an activity: a content view inflated from a layout, added to the
 * activity's WindowManager with the chosen gravity, dim and animation, removed by cancel().
 */
package com.hjq.window;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class EasyWindow<X extends EasyWindow<?>> {

    /** Told of a click on a view of the window. */
    public interface OnClickListener {
        void onClick(EasyWindow<?> easyWindow, View view);
    }

    private final Activity activity;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private View contentView;
    private boolean showing;

    public EasyWindow(Activity activity) {
        this.activity = activity;
        this.windowManager = activity.getWindowManager();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.packageName = activity.getPackageName();
    }

    public static EasyWindow<EasyWindow<?>> with(Activity activity) {
        return new EasyWindow<>(activity);
    }

    @SuppressWarnings("unchecked")
    private X self() {
        return (X) this;
    }

    public X setContentView(int layoutId) {
        return setContentView(LayoutInflater.from(activity).inflate(layoutId, null, false));
    }

    public X setContentView(View view) {
        boolean wasShowing = showing;
        if (wasShowing) cancel();
        contentView = view;
        if (wasShowing) show();
        return self();
    }

    public View getContentView() {
        return contentView;
    }

    public X setText(int viewId, CharSequence text) {
        View view = findViewById(viewId);
        if (view instanceof TextView) ((TextView) view).setText(text);
        return self();
    }

    public X setVisibility(int viewId, int visibility) {
        View view = findViewById(viewId);
        if (view != null) view.setVisibility(visibility);
        return self();
    }

    public X setOnClickListener(int viewId, final OnClickListener listener) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(listener == null ? null : v -> listener.onClick(this, v));
        }
        return self();
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        return update();
    }

    public X setAnimStyle(int animStyle) {
        params.windowAnimations = animStyle;
        return update();
    }

    /** 0 for no dimming behind the window. */
    public X setBackgroundDimAmount(float amount) {
        params.dimAmount = amount;
        if (amount > 0f) params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        else params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        return update();
    }

    public boolean isShowing() {
        return showing;
    }

    public X show() {
        if (contentView == null || showing || activity.isFinishing()) return self();
        try {
            windowManager.addView(contentView, params);
            showing = true;
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            Log.w("EasyWindow", "cannot show the window now", e);
        }
        return self();
    }

    public X cancel() {
        if (!showing) return self();
        showing = false;
        try {
            windowManager.removeViewImmediate(contentView);
        } catch (IllegalArgumentException e) {
            // Already gone with its activity.
        }
        return self();
    }

    private View findViewById(int viewId) {
        return contentView == null ? null : contentView.findViewById(viewId);
    }

    private X update() {
        if (showing) windowManager.updateViewLayout(contentView, params);
        return self();
    }
}
