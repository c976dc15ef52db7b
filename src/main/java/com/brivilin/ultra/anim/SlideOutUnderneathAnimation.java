/*
 * Slides a view out past one edge of its own bounds inside a clipping frame, then puts it back
 * hidden. animate() wraps the view in a FrameLayout at the same child index and plays one
 * translation through an AnimatorSet that carries the interpolator and duration. When the set
 * ends, the view is hidden, its translation is reversed, it is unwrapped and the listener is
 * called. Direction, interpolator and duration must be set before animate().
 */
package com.brivilin.ultra.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * 滑出动画简版
 */

public class SlideOutUnderneathAnimation extends Animation {

    /**
     * The single translation animator, kept so the end and cancel handlers can reverse it and
     * cancel() can stop it.
     */
    private ValueAnimator slideAnim;
    private int direction;
    private TimeInterpolator interpolator;
    private long duration;
    private AnimationListener listener;

    public SlideOutUnderneathAnimation(View view, int direction) {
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

        // The clipping frame takes the view's slot and layout params, so the view disappears as it
        // crosses the frame's edge.
        frame.setLayoutParams(view.getLayoutParams());
        frame.setClipChildren(true);

        parent.removeView(view);
        frame.addView(view);
        parent.addView(frame, index);

        // 1、2：水平方向滑出；3、4：竖直方向滑出
        switch (direction) {

            case 3:
                // Each case moves the view by one full size from its current translation; example:
                // height 120 at translationY 0 ends at -120, just above the frame's top.
                slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY() - view.getHeight());
                break;

            case 4:
                slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY() + view.getHeight());
                break;

            case 1:
                slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX() - view.getWidth());
                break;

            case 2:
                slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX() + view.getWidth());
                break;

        }

        AnimatorSet set = new AnimatorSet();
        set.play(slideAnim);
        // Interpolator and duration set on the AnimatorSet reach slideAnim, so the later reverse()
        // runs with the same timing.
        set.setInterpolator(interpolator);
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden before reverse() so the slide back is not seen; the view ends at its old
                // translation, invisible, in its original slot.
                view.setVisibility(View.INVISIBLE);
                slideAnim.reverse();
                ((ViewGroup)view.getParent()).removeView(view);
                frame.removeAllViews();
                parent.removeView(frame);
                view.setLayoutParams(frame.getLayoutParams());
                parent.addView(view, index);

                if (getListener() != null) getListener().onAnimationEnd(SlideOutUnderneathAnimation.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                view.setVisibility(View.INVISIBLE);
                slideAnim.reverse();
                frame.removeAllViews();
                parent.removeView(frame);
                parent.addView(view, index);

            }
        });

        set.start();
    }


    // getters & setters
    public int getDirection() {
        return direction;
    }

    public SlideOutUnderneathAnimation setDirection(int direction) {
        this.direction = direction;

        return this;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public SlideOutUnderneathAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;

        return this;
    }

    public long getDuration() {
        return duration;
    }

    public SlideOutUnderneathAnimation setDuration(long duration) {
        this.duration = duration;

        return this;
    }

    private AnimationListener getListener() {
        return listener;
    }

    public SlideOutUnderneathAnimation setListener(AnimationListener listener) {
        this.listener = listener;

        return this;
    }



    /**
     * Does nothing before animate() has built the translation animator.
     */
    public void cancel() {
        if (null != slideAnim) {
            slideAnim.cancel();
        }
    }

}
