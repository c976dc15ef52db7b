/*
 * Stand-in for BulletinView's adapter (not served by any registry).
 * Supplies one view per bulletin entry.
 */
package me.bakumon.library.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class BulletinAdapter<T> {

    protected List<T> mData;

    public BulletinAdapter(Context context, List<T> data) {
        this.mData = data;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /** The view that shows entry [position]. */
    public abstract View getView(int position);
}
