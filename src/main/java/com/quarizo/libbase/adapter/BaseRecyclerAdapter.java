package com.quarizo.libbase.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base RecyclerView adapter over a public, mutable {@code datas} list. Subclasses create and bind
 * their own holders; direct edits of {@code datas} need a manual notify.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> datas = new ArrayList<>();

    public List<T> getDatas() {
        return datas;
    }

    /** Replaces the items and refreshes the list; null clears it. */
    public void setData(List<T> list) {
        // Items are copied in, so later changes to the passed list do not show. Passing getDatas()
        // itself empties the adapter, since it is cleared before the copy.
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Same as {@link #setData(List)}. */
    public void setDatasources(List<T> list) {
        setData(list);
    }

    public T getItem(int position) {
        // Throws for a position outside 0 to size-1.
        return datas.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
