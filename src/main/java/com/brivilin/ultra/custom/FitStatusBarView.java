/*
 * A view whose measured height equals the system status bar height, so it can reserve that space
 * above other content; its width follows the size in the parent's measure spec.
 */
package com.brivilin.ultra.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brivilin.ultra.UltraKt;
import com.brivilin.ultra.utils.DensityUtilsKt;

public class FitStatusBarView extends View {
    public FitStatusBarView(Context context) {
        super(context);
    }

    public FitStatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitStatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int statusBarHeightId = UltraKt.getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The framework's status_bar_height dimen is looked up by name; if it is missing or
        // resolves to 0, a 24dp fallback converted to pixels is used instead.
        int statusBarHeight = statusBarHeightId > 0 ? UltraKt.getAppContext().getResources().getDimensionPixelSize(statusBarHeightId) : 0;
        if (statusBarHeight == 0) {
            statusBarHeight = DensityUtilsKt.dip2px(getContext(), 24);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight);
    }
}
