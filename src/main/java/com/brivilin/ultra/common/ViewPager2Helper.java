/*
 * Keeps a MagicIndicator in step with a ViewPager2 by registering a page-change callback that
 * forwards each scroll offset, page selection and scroll-state change straight to the indicator.
 */
package com.brivilin.ultra.common;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPager2Helper {

    public static void bind(MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        };
        // Each bind call registers a new callback, so binding the same pager twice forwards every
        // event to the indicator twice.
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
    }
}
