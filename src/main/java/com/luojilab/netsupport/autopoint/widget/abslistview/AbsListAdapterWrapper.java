/*
 * Decorates another ListAdapter. getView lets the wrapped adapter build the row, then tags the row
 * with the item at that position and may give it a background. Every other method passes straight
 * through, so counts, ids, view types, enabled states and data-set observers all belong to the
 * wrapped adapter.
 */
package com.luojilab.netsupport.autopoint.widget.abslistview;

import android.database.DataSetObserver;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.luojilab.netsupport.autopoint.AutoPointHelper2;

/**
 * Wraps the adapter of a DDListView / DDGridView: every row it hands out carries its item as
 * point data (so a click on the row or inside it reports that item), and a row without a
 * background gets the list's selector, so it still shows its pressed state.
 */
public class AbsListAdapterWrapper implements WrapperListAdapter {

    private final AbsListView listView;
    private final ListAdapter delegate;
    /**
     * Zero means no selector, and rows then keep whatever background the wrapped adapter gave
     * them.
     */
    @DrawableRes
    private final int listSelectorRes;

    private AbsListAdapterWrapper(AbsListView listView, ListAdapter delegate, int listSelectorRes) {
        this.listView = listView;
        this.delegate = delegate;
        this.listSelectorRes = listSelectorRes;
    }

    public static ListAdapter wrap(@NonNull AbsListView listView, @NonNull ListAdapter adapter, @DrawableRes int listSelectorRes) {
        // An adapter that is already a wrapper comes back as is, so setting it again adds no
        // second layer and getWrappedAdapter still yields the app's adapter.
        if (adapter instanceof AbsListAdapterWrapper) {
            return adapter;
        }
        return new AbsListAdapterWrapper(listView, adapter, listSelectorRes);
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return delegate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = delegate.getView(position, convertView, parent);
        if (row != null) {
            // The binding is redone on every call because rows are recycled: a convertView that
            // showed another position is retagged with this position's item. A null item clears
            // the view's own binding, so getPointData falls back to any binding made by the row's
            // id.
            AutoPointHelper2.bindPointData(row, delegate.getItem(position));
            // Only a row without a background gets the selector, so rows styled by the adapter
            // keep their look.
            if (row.getBackground() == null && listSelectorRes != 0) {
                row.setBackgroundResource(listSelectorRes);
            }
        }
        return row;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers go to the wrapped adapter, so its data-set change notices reach the list
        // directly.
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public Object getItem(int position) {
        return delegate.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }
}
