/*
 * An AppBarLayout whose behavior runs on each nested pre-scroll and compares the scrolling view's
 * top edge on screen with the bottom of the first Toolbar inside the bar. It tells the
 * NestedWebView whether the view now reaches up to or under the toolbar, then lets the standard
 * AppBarLayout behavior handle the scroll. The toolbar is searched for once and cached in the
 * Behavior.
 */
package com.brivilin.ultra.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 根据 WebView 滚动位置通知其 Toolbar 折叠状态的 AppBarLayout。
 */
public class NestedWebViewAppBarLayout extends AppBarLayout {

    public NestedWebViewAppBarLayout(Context context) {
        super(context);
    }

    public NestedWebViewAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public CoordinatorLayout.Behavior<AppBarLayout> getBehavior() {
        // A new Behavior is created on every call, so the cached toolbar belongs to that single
        // Behavior instance.
        return new Behavior();
    }

    public static class Behavior extends AppBarLayout.Behavior {

        private Toolbar toolbar;

        @Override
        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                      AppBarLayout child,
                                      View target,
                                      int dx,
                                      int dy,
                                      int[] consumed,
                                      int type) {
            // If the bar holds no Toolbar, the method returns before calling super, so the
            // AppBarLayout does not take part in this pre-scroll at all.
            if (toolbar == null) {
                toolbar = findToolbar(child);
                if (toolbar == null) {
                    return;
                }
            }

            int[] locationToolbar = new int[2];
            toolbar.getLocationOnScreen(locationToolbar);
            final int toolbarBottom = locationToolbar[1] + toolbar.getHeight();
            int[] locationWebView = new int[2];
            target.getLocationOnScreen(locationWebView);
            final int webViewTop = locationWebView[1];
            int[] locationAppBarLayout = new int[2];
            child.getLocationOnScreen(locationAppBarLayout);


            // The target must be a NestedWebView; any other nested-scrolling child would throw
            // ClassCastException here.
            NestedWebView webView = (NestedWebView) target;

            // Example: a toolbar at screen y=0 with height 56 gives toolbarBottom 56; a web view
            // top at 56 or less reports true, while a top at 57 reports false, and dy is passed
            // along with the state.
            if (webViewTop <= toolbarBottom) {
                webView.onChangeCollapseToolbar(true, dy);
            } else {
                webView.onChangeCollapseToolbar(false, dy);
            }

            //noinspection deprecation
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }

        /**
         * Depth-first search in child order that returns the first Toolbar at any depth, or null
         * if there is none.
         */
        protected Toolbar findToolbar(ViewGroup parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                final View childAt = parent.getChildAt(i);
                if (childAt instanceof Toolbar) {
                    return (Toolbar) childAt;
                } else if (childAt instanceof ViewGroup) {
                    final Toolbar found = findToolbar((ViewGroup) childAt);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
