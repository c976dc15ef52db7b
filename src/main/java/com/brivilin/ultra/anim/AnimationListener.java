/*
 * Callback that receives the Animation object whose animation has ended.
 */
package com.brivilin.ultra.anim;

/**
 * 通用动画结束回调类
 */

public interface AnimationListener {
    void onAnimationEnd(Animation animation);
}
