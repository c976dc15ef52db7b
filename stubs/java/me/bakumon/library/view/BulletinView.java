/*
 * Stand-in for BulletinView (not served by any registry).
 * A ViewFlipper that shows the adapter's entries one at a time, switching every 3000 ms with the
 * R.anim.bulletin_item_enter / bulletin_item_leave animations; a tap on an entry reports its
 * position.
 */
package me.bakumon.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import me.bakumon.library.adapter.BulletinAdapter;

public class BulletinView extends ViewFlipper {

    public interface OnBulletinItemClickListener {
        void onBulletinItemClick(int position);
    }

    private OnBulletinItemClickListener listener;

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bundled R's anim ids can't be pinned in this build (res/values/public.xml): by name.
        int enterAnim = context.getResources().getIdentifier("bulletin_item_enter", "anim", context.getPackageName());
        int leaveAnim = context.getResources().getIdentifier("bulletin_item_leave", "anim", context.getPackageName());
        setFlipInterval(3000);
        setInAnimation(AnimationUtils.loadAnimation(context, enterAnim));
        setOutAnimation(AnimationUtils.loadAnimation(context, leaveAnim));
    }

    public void setAdapter(BulletinAdapter<?> adapter) {
        stopFlipping();
        removeAllViews();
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

    public void setOnBulletinItemClickListener(OnBulletinItemClickListener listener) {
        this.listener = listener;
    }
}
