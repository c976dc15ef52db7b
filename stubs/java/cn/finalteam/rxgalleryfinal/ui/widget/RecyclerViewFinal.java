/*
 * Stand-in for RxGalleryFinal's list view (partial library copy; not served by any registry).
 * A RecyclerView that wraps its adapter in a FooterAdapter (item clicks) and shows an empty view
 * while the adapter has no items. The load-more footer is always hidden.
 */
package cn.finalteam.rxgalleryfinal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewFinal extends RecyclerView {

    private View emptyView;
    private FooterAdapter.OnItemClickListener onItemClickListener;
    private FooterAdapter footerAdapter;
    private Adapter<?> innerAdapter;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }
    };

    public RecyclerViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (innerAdapter != null) innerAdapter.unregisterAdapterDataObserver(emptyObserver);
        innerAdapter = adapter;
        adapter.registerAdapterDataObserver(emptyObserver);
        footerAdapter = new FooterAdapter(adapter);
        footerAdapter.setOnItemClickListener(onItemClickListener);
        super.setAdapter(footerAdapter);
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /**
     * The hide flag is ignored. The library uses it to show or hide its load-more footer, but this
     * stub never adds one.
     */
    public void setFooterViewHide(boolean hide) {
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
