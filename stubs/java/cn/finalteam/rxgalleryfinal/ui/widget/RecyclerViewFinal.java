/*
 * Stand-in for RxGalleryFinal's list view (partial library copy; not served by any registry).
 * A RecyclerView that wraps its adapter in a FooterAdapter (load-more footer, item clicks) and shows
 * an empty view while the adapter has no items.
 */
package cn.finalteam.rxgalleryfinal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewFinal extends RecyclerView {

    private View emptyView;
    private boolean footerHidden;
    private FooterAdapter.OnItemClickListener onItemClickListener;
    private FooterAdapter footerAdapter;
    private Adapter<?> innerAdapter;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public RecyclerViewFinal(Context context) {
        super(context);
    }

    public RecyclerViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewFinal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (innerAdapter != null) innerAdapter.unregisterAdapterDataObserver(emptyObserver);
        innerAdapter = adapter;
        if (adapter == null) {
            footerAdapter = null;
            super.setAdapter(null);
        } else {
            adapter.registerAdapterDataObserver(emptyObserver);
            footerAdapter = new FooterAdapter(adapter);
            footerAdapter.setFooterHidden(footerHidden);
            footerAdapter.setOnItemClickListener(onItemClickListener);
            super.setAdapter(footerAdapter);
        }
        updateEmptyView();
    }

    /** The adapter given to setAdapter, without the footer wrapper. */
    public Adapter<?> getInnerAdapter() {
        return innerAdapter;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void setFooterViewHide(boolean hide) {
        footerHidden = hide;
        if (footerAdapter != null) footerAdapter.setFooterHidden(hide);
    }

    public void setOnItemClickListener(FooterAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
        if (footerAdapter != null) footerAdapter.setOnItemClickListener(listener);
    }

    private void updateEmptyView() {
        if (emptyView == null) return;
        boolean empty = innerAdapter == null || innerAdapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
