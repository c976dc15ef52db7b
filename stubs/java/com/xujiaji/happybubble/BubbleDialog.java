/*
 * Stand-in for HappyBubble's bubble dialog (not served by any registry).
 * A Dialog whose window is a BubbleLayout holding the content view, placed next to the clicked view
 * with the pointer aimed at it: below it when there is room (or always, without autoPosition),
 * otherwise above it.
 */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {

    private BubbleLayout bubbleLayout;
    private View contentView;
    private View clickedView;
    private Auto auto;
    private boolean transparentBackground;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bubbleLayout = new BubbleLayout(context);
    }

    public BubbleDialog setBubbleLayout(BubbleLayout layout) {
        if (layout != null) bubbleLayout = layout;
        return this;
    }

    public BubbleDialog setBubbleContentView(View view) {
        contentView = view;
        return this;
    }

    /** The view the bubble points at. */
    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        this.auto = auto;
        return this;
    }

    /** No dimming and no window background: only the bubble shows. */
    public BubbleDialog setTransParentBackground() {
        transparentBackground = true;
        return this;
    }

    @Override
    public void show() {
        if (contentView != null && contentView.getParent() != bubbleLayout) {
            if (contentView.getParent() instanceof ViewGroup) ((ViewGroup) contentView.getParent()).removeView(contentView);
            bubbleLayout.removeAllViews();
            bubbleLayout.addView(contentView);
        }
        if (bubbleLayout.getParent() == null) setContentView(bubbleLayout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (transparentBackground) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            place(window);
        }
        super.show();
    }

    private void place(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (clickedView == null) {
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            return;
        }
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        int[] location = new int[2];
        clickedView.getLocationOnScreen(location);
        int clickedCenterX = location[0] + clickedView.getWidth() / 2;
        int clickedTop = location[1];
        int clickedBottom = location[1] + clickedView.getHeight();

        bubbleLayout.setLook(BubbleLayout.Look.TOP);
        bubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        int bubbleWidth = bubbleLayout.getMeasuredWidth();
        int bubbleHeight = bubbleLayout.getMeasuredHeight();
        boolean below = auto == null || clickedBottom + bubbleHeight <= screenHeight
                || clickedTop - bubbleHeight < 0 && screenHeight - clickedBottom >= clickedTop;
        bubbleLayout.setLook(below ? BubbleLayout.Look.TOP : BubbleLayout.Look.BOTTOM);

        int x = Math.max(0, Math.min(screenWidth - bubbleWidth, clickedCenterX - bubbleWidth / 2));
        int y = below ? clickedBottom : clickedTop - bubbleHeight;
        bubbleLayout.setLookPosition(clickedCenterX - x);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = Math.max(0, y);
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(params);
    }
}
