/*
 * Callback with no arguments, run when an animation is canceled.
 */
package com.brivilin.ultra.anim;

/**
 * 通用动画取消类
 */
public interface AnimationCanceledListener {
    void onCancel();
}
