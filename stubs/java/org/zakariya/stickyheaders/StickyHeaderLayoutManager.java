/*
 * Stand-in for StickyHeaders' layout manager (not served by any registry).
 * A vertical list for a SectioningAdapter. Simplification: section headers scroll with their
 * section; they are not pinned to the top.
 */
package org.zakariya.stickyheaders;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The library's manager extends RecyclerView.LayoutManager directly, not LinearLayoutManager.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        super((Context) null, VERTICAL, false);
    }
}
