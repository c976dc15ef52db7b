/*
 * Stand-in for StickyHeaders' sectioning adapter (not served by any registry).
 * A RecyclerView adapter over sections: each section is an optional header, its items, and an
 * optional footer; subclasses answer the section questions and create/bind the three kinds of holder.
 * Every row's user type is 0, as no subclass asks for more than one layout per kind.
 */
package org.zakariya.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {

    /**
     * The StickyHeaders library puts a ghost-header row after each header, with its own type, so
     * that the header can float; this stub adds no such row, so adapter positions here count one
     * row fewer per header.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    /** One row of the flat list: which section, which kind, and the item index (or -1). */
    private static final class Row {
        final int section;
        final int kind;
        final int item;

        Row(int section, int kind, int item) {
            this.section = section;
            this.kind = kind;
            this.item = item;
        }
    }

    private List<Row> rows;
    private int[] headerPositions = new int[0];

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    // What subclasses answer

    public int getNumberOfSections() {
        return 0;
    }

    public int getNumberOfItemsInSection(int sectionIndex) {
        return 0;
    }

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        throw new UnsupportedOperationException("onCreateItemViewHolder is not implemented");
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        throw new UnsupportedOperationException("onCreateHeaderViewHolder is not implemented");
    }

    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerUserType) {
        throw new UnsupportedOperationException("onCreateFooterViewHolder is not implemented");
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
    }

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerUserType) {
    }

    // Section bookkeeping

    /** Re-reads every section from the subclass and redraws the list. */
    public void notifyAllSectionsDataSetChanged() {
        rows = null;
        notifyDataSetChanged();
    }

    private List<Row> rows() {
        if (rows == null) {
            List<Row> list = new ArrayList<>();
            int sections = getNumberOfSections();
            headerPositions = new int[sections];
            for (int s = 0; s < sections; s++) {
                headerPositions[s] = list.size();
                if (doesSectionHaveHeader(s)) list.add(new Row(s, TYPE_HEADER, -1));
                int items = getNumberOfItemsInSection(s);
                for (int i = 0; i < items; i++) list.add(new Row(s, TYPE_ITEM, i));
                if (doesSectionHaveFooter(s)) list.add(new Row(s, TYPE_FOOTER, -1));
            }
            rows = list;
        }
        return rows;
    }

    /** Adapter position of the section's header (of its first row if it has no header), or -1. */
    public int getAdapterPositionForSectionHeader(int sectionIndex) {
        rows();
        if (sectionIndex < 0 || sectionIndex >= headerPositions.length) return -1;
        return headerPositions[sectionIndex];
    }

    // RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows().get(position).kind;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                // The user type passed here is always 0, whereas the library asks the subclass for
                // a user type for each header, item and footer.
                return onCreateHeaderViewHolder(parent, 0);
            case TYPE_FOOTER:
                return onCreateFooterViewHolder(parent, 0);
            default:
                return onCreateItemViewHolder(parent, 0);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Row row = rows().get(position);
        switch (row.kind) {
            case TYPE_HEADER:
                onBindHeaderViewHolder((HeaderViewHolder) holder, row.section, 0);
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder((FooterViewHolder) holder, row.section, 0);
                break;
            default:
                onBindItemViewHolder((ItemViewHolder) holder, row.section, row.item, 0);
                break;
        }
    }
}
