/*
 * Feeds a RecyclerView in tests from a paged list. submitList copies the list's items into items,
 * and setFooterView keeps a single footer view; both call notifyDataSetChanged, so the view asks
 * again for the count, the types and the bindings. Every position below items.size() is a text row
 * 100 px high that shows String.valueOf of its item. The one position after them exists only while
 * a footer is set, and it is a FrameLayout that hosts the footer.
 */
package com.alvavan.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvavan.list.paging.PageList;

import java.util.ArrayList;
import java.util.List;

/** A plain paging adapter for the tests: one 100px text row per item, then the footer row. */
public class RecordingPagingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IPagingAdapter {

    private static final int ITEM = 0;
    private static final int FOOTER = 1;

    public final List<Object> items = new ArrayList<>();
    public View footer;

    @Override
    public void submitList(PageList<Object> list) {
        items.clear();
        // A null list leaves the adapter empty, with only the footer row left if a footer is set.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setFooterView(View footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 3 items and a footer give 4 rows, and position 3 is the footer.
        return items.size() + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past items.size() is the footer, because the footer is the only row
        // that follows the items.
        return position < items.size() ? ITEM : FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == ITEM ? new TextView(parent.getContext()) : new FrameLayout(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                viewType == ITEM ? 100 : ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < items.size()) {
            ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
        } else {
            FrameLayout container = (FrameLayout) holder.itemView;
            // A recycled footer holder may still hold a footer bound earlier, so it is emptied
            // first.
            container.removeAllViews();
            // A view can have only one parent, and addView throws if the child already has one, so
            // the footer is taken out of whichever container held it before.
            if (footer.getParent() != null) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            container.addView(footer);
        }
    }
}
