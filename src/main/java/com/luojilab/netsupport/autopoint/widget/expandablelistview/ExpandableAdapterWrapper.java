/*
 * Decorates another ExpandableListAdapter. getGroupView and getChildView let the wrapped adapter
 * build each row, then tag that row with the group or child at its positions. Every other method
 * passes through unchanged, so counts, ids, combined ids, selectability, expand and collapse
 * notices and data-set observers all belong to the wrapped adapter. Unlike the flat-list wrapper,
 * it sets no background on rows.
 */
package com.luojilab.netsupport.autopoint.widget.expandablelistview;

import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.luojilab.netsupport.autopoint.AutoPointHelper2;

/**
 * Wraps the adapter of a DDExpandableListView: every group and child row it hands out carries its
 * group or child as point data, so a click on the row reports it.
 */
public class ExpandableAdapterWrapper implements ExpandableListAdapter {

    private final ExpandableListView listView;
    private final ExpandableListAdapter delegate;

    private ExpandableAdapterWrapper(ExpandableListView listView, ExpandableListAdapter delegate) {
        this.listView = listView;
        this.delegate = delegate;
    }

    public static ExpandableListAdapter wrap(@NonNull ExpandableListView listView, @NonNull ExpandableListAdapter adapter) {
        // An adapter that is already a wrapper is returned unchanged, so wrapping twice never
        // stacks wrappers.
        if (adapter instanceof ExpandableAdapterWrapper) {
            return adapter;
        }
        return new ExpandableAdapterWrapper(listView, adapter);
    }

    /**
     * ExpandableListAdapter does not declare this method, so callers must hold this class to get
     * the app's own adapter back.
     */
    public ExpandableListAdapter getWrappedAdapter() {
        return delegate;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = delegate.getGroupView(groupPosition, isExpanded, convertView, parent);
        if (row != null) {
            // The tag is set on every call because rows are recycled: a convertView that showed
            // another group is retagged with this group. A null group clears the view's own
            // binding, so getPointData falls back to any binding made by the row's id.
            AutoPointHelper2.bindPointData(row, delegate.getGroup(groupPosition));
        }
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = delegate.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        if (row != null) {
            // Child rows are tagged with the child found by both positions. A click inside a child
            // row therefore reports the child, not its group, because the click walk stops at the
            // first bound view it meets.
            AutoPointHelper2.bindPointData(row, delegate.getChild(groupPosition, childPosition));
        }
        return row;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }

    @Override
    public int getGroupCount() {
        return delegate.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return delegate.getChildrenCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return delegate.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return delegate.getChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return delegate.getGroupId(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return delegate.getChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return delegate.isChildSelectable(groupPosition, childPosition);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Expand and collapse notices are forwarded so the wrapped adapter sees them just as it
        // would unwrapped.
        delegate.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        delegate.onGroupCollapsed(groupPosition);
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Combined ids come from the wrapped adapter, so the list sees the same ids whether or not
        // it is wrapped.
        return delegate.getCombinedChildId(groupId, childId);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return delegate.getCombinedGroupId(groupId);
    }
}
