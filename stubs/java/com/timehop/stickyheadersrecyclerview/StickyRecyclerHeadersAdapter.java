/*
 * The served com.timehop.stickyheadersrecyclerview:library:0.4.3 is built on the old support
 * library's RecyclerView; these are its two classes the app uses, on AndroidX's RecyclerView.
 */
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items fall into sections, each drawn under a header by
 * {@link StickyRecyclerHeadersDecoration}.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /**
     * The id of the header above the item at position; items with one id share one header. A
     * negative id means the item has no header.
     */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
