/*
 * Slides a view into its place from one edge, drawing only what lies inside the view's original
 * bounds. animate() wraps the view in a clipping FrameLayout at the same child index and starts a
 * translation chosen by the direction code. When the translation ends, it unwraps the view and
 * calls the listener. The setters must run before animate(), which reads direction, interpolator
 * and duration when it builds the animator.
 */
package com.brivilin.ultra.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * 滑入动画简版
 */

public class SlideInUnderneathAnimation extends Animation {

    /**
     * Kept so cancel() can reach the running animator; it is null until animate() builds one.
     */
    private ObjectAnimator slideInAnim;
    /**
     * 1 or 2 slide in horizontally from the left or right, 3 or 4 vertically from the top or
     * bottom.
     */
    private int direction;
    private TimeInterpolator interpolator;
    private long duration;
    private AnimationListener listener;
    private AnimationCanceledListener canceledListener;

    /**
     * Defaults are a 300 ms accelerate-decelerate slide with no end listener.
     */
    public SlideInUnderneathAnimation(View view, int direction) {
        this.view = view;
        this.direction = direction;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.duration = 300;
        this.listener = null;
    }

    @Override
    public void animate() {
        final ViewGroup parent = (ViewGroup)view.getParent();
        final FrameLayout frame = new FrameLayout(view.getContext());
        final int index = parent.indexOfChild(view);

        // The frame takes the view's layout params so it fills the same slot, and clipping hides
        // whatever part of the translated view lies outside the frame.
        frame.setLayoutParams(view.getLayoutParams());
        frame.setClipChildren(true);

        // The view must leave its parent before the frame can take it, and the frame goes back at
        // the saved index so sibling order is unchanged.
        parent.removeView(view);
        frame.addView(view);
        parent.addView(frame, index);

        float xDest = view.getWidth();
        float yDest = view.getHeight();

        // 1、2：水平方向滑入；3、4：竖直方向滑入
        switch (direction){

            // Example: a width of 200 sets translationX to -200, fully left of the frame, then
            // animates it toward the frame's x.
            case 1:
                view.setTranslationX(-xDest);
                slideInAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, frame.getX());
                break;


            case 2:
                view.setTranslationX(xDest);
                slideInAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, frame.getX());
                break;

            case 3:
                view.setTranslationY(-yDest);
                slideInAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, frame.getY());
                break;

            case 4:
                view.setTranslationY(yDest);
                slideInAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, frame.getY());
                break;
        }

        // Guards direction codes outside 1 to 4 when no animator has been built yet.
        if (slideInAnim == null) return;

        slideInAnim.setInterpolator(interpolator);
        slideInAnim.setDuration(duration);
        slideInAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Shown only when motion starts, so a view hidden before animate() appears already
                // offset and moving.
                view.setVisibility(View.VISIBLE);
            }

            // Unwraps in reverse order: detach the view from the frame, remove the frame, give the
            // view back the frame's layout params (the view's own), reinsert it at the saved
            // index, then notify the listener.
            @Override
            public void onAnimationEnd(Animator animation) {
                ((ViewGroup)view.getParent()).removeView(view);
                frame.removeAllViews();
                parent.removeView(frame);
                view.setLayoutParams(frame.getLayoutParams());
                parent.addView(view, index);

                if (getListener() != null) getListener().onAnimationEnd(SlideInUnderneathAnimation.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // An Android animator also calls onAnimationEnd after a cancel, so the view is
                // still unwrapped and the end listener still runs; this only adds the cancel
                // callback.
                super.onAnimationCancel(animation);

                if (canceledListener != null) canceledListener.onCancel();
            }
        });

        slideInAnim.start();
    }


    // getters & setters
    public int getDirection() {
        return direction;
    }

    public SlideInUnderneathAnimation setDirection(int direction) {
        this.direction = direction;

        return this;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public SlideInUnderneathAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;

        return this;
    }

    public long getDuration() {
        return duration;
    }

    public SlideInUnderneathAnimation setDuration(long duration) {
        this.duration = duration;

        return this;
    }

    private AnimationListener getListener() {
        return listener;
    }

    public SlideInUnderneathAnimation setListener(AnimationListener listener) {
        this.listener = listener;

        return this;
    }

    public SlideInUnderneathAnimation setCancelListener (AnimationCanceledListener listener) {
        this.canceledListener = listener;

        return this;
    }

    /**
     * Does nothing before animate(); once it runs, both the cancel and end callbacks fire.
     */
    public void cancel() {
        if (null != slideInAnim) {
            slideInAnim.cancel();
        }
    }
}
