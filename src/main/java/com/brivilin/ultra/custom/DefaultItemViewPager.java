/*
 * A ViewPager that can open on a chosen page without first showing page 0, and that triggers lazy
 * loading of BaseFragment pages when they are selected. setAdapter(adapter, item) writes the page
 * index into ViewPager's private mCurItem field by reflection before attaching the adapter. If
 * reflection fails, it falls back to setCurrentItem. Only the constructor that takes an
 * AttributeSet, the one used for XML inflation, registers the selection listener.
 */
package com.brivilin.ultra.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivilin.ultra.base.BaseFragment;
import com.brivilin.ultra.base.adapter.BasePagerAdapter;

import java.lang.reflect.Field;

/**
 * 可设置默认页面的 ViewPager。
 */
@SuppressWarnings("unused")
public class DefaultItemViewPager extends ViewPager {

    public DefaultItemViewPager(@NonNull Context context) {
        super(context);
    }

    public DefaultItemViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter must be a BasePagerAdapter. The load is posted, so it runs on a
                // later pass of the main loop, and it is skipped if the fragment was detached in
                // the meantime.
                final Fragment item = ((BasePagerAdapter) getAdapter()).getItem(position);
                if (item instanceof BaseFragment) {
                    postDelayed(() -> {
                        if (!item.isDetached()) {
                            ((BaseFragment) item).loadLazy();
                        }
                    }, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setAdapter(@Nullable final PagerAdapter adapter, int item) {
        // Index 0 is already the pager's starting page, so the plain setAdapter is enough.
        if (item == 0) {
            setAdapter(adapter);
            return;
        }
        boolean resetForSuccess = false;
        //利用反射设置默认条目
        try {
            final Class<?> clazz = Class.forName("androidx.viewpager.widget.ViewPager");
            final Field mCurItem = clazz.getDeclaredField("mCurItem");
            mCurItem.setAccessible(true);
            // With mCurItem set before setAdapter, the adapter's pages are first populated around
            // this index instead of page 0.
            mCurItem.set(this, item);
            resetForSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        setAdapter(adapter);
        //利用反射设置默认值失败，则调用自带的方法定位到指定条目
        if (!resetForSuccess) {
            setCurrentItem(item);
        }
    }
}
