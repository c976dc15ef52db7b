package com.brivilin.ultra.anim;

import android.view.View;

/**
 * 通用动画基类：子类在构造时设置 view，调用 animate() 开始动画。
 */
public abstract class Animation {

    /**
     * The view being animated. Subclasses set it in their constructors.
     */
    protected View view;

    /**
     * Starts the animation on {@link #view}.
     */
    public abstract void animate();
}
