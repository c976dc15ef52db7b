/*
 * Stand-in for BulletinView (not served by any registry).
 * A ViewFlipper that shows the adapter's entries one at a time, switching every bulletinInterval ms
 * (default 3000) with the bulletinEnterAnim / bulletinLeaveAnim animations (defaults
 * R.anim.bulletin_item_enter / bulletin_item_leave); a tap on an entry reports its position.
 */
package me.bakumon.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import me.bakumon.library.R;
import me.bakumon.library.adapter.BulletinAdapter;

public class BulletinView extends ViewFlipper {

    public interface OnBulletinItemClickListener {
        void onBulletinItemClick(int position);
    }

    private BulletinAdapter<?> adapter;
    private OnBulletinItemClickListener listener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public BulletinView(Context context) {
        this(context, null);
    }

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int interval = 3000;
        // The bundled R's anim ids can't be pinned in this build (res/values/public.xml): by name.
        int enterAnim = context.getResources().getIdentifier("bulletin_item_enter", "anim", context.getPackageName());
        int leaveAnim = context.getResources().getIdentifier("bulletin_item_leave", "anim", context.getPackageName());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BulletinView);
            interval = a.getInt(R.styleable.BulletinView_bulletinInterval, interval);
            enterAnim = a.getResourceId(R.styleable.BulletinView_bulletinEnterAnim, enterAnim);
            leaveAnim = a.getResourceId(R.styleable.BulletinView_bulletinLeaveAnim, leaveAnim);
            a.recycle();
        }
        setFlipInterval(interval);
        setInAnimation(AnimationUtils.loadAnimation(context, enterAnim));
        setOutAnimation(AnimationUtils.loadAnimation(context, leaveAnim));
    }

    public void setAdapter(BulletinAdapter<?> adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        rebuild();
    }

    public BulletinAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnBulletinItemClickListener(OnBulletinItemClickListener listener) {
        this.listener = listener;
    }

    private void rebuild() {
        stopFlipping();
        removeAllViews();
        if (adapter == null) return;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View view = adapter.getView(i);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onBulletinItemClick(position);
            });
            addView(view);
        }
        if (count > 1) startFlipping();
    }
}
