/*
 * Puts a FlowLayout inside a vertical ScrollView so item flows taller than the view can scroll.
 * Spacing and full_layout come from the FlowLayout attributes on this view and go to the
 * FlowLayout it creates.
 */
package com.brivilin.ultra.custom.flow_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.brivilin.ultra.R;

public class FlowLayoutScrollView extends ScrollView {

    private Context context;
    private FlowLayout flowLayout;

    public FlowLayoutScrollView(Context context) {
        this(context, null);
    }

    public FlowLayoutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOverScrollMode(OVER_SCROLL_NEVER); // 禁止拖拽滑动出现阴影
        setScrollBarStyle(SCROLLBARS_OUTSIDE_INSET); // 滚动条显示在外边并且垫高Padding

        // With null attrs from the one-argument constructor, the defaults of zero spacing and
        // false apply.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        float hSpace = a.getDimension(R.styleable.FlowLayout_width_space, 0);
        float vSpace = a.getDimension(R.styleable.FlowLayout_height_space, 0);
        boolean fullLayout = a.getBoolean(R.styleable.FlowLayout_full_layout, false);
        a.recycle();

        flowLayout = new FlowLayout(context, hSpace, vSpace, fullLayout);
        addView(flowLayout);
    }

    /**
     * Items arrive only through the adapter, because the FlowLayout fills the ScrollView's single
     * child slot.
     */
    public void setAdapter(FlowLayoutAdapter adapter){
        flowLayout.setAdapter(adapter);
    }

    public FlowLayout getFlowLayout() {
        return flowLayout;
    }
}
