/*
 * Base RecyclerView adapter holding a public List<T>: getItemCount and getDataItem read it, and
 * addItems appends to it and notifies. Each method with a body first offers its call to PatchProxy
 * and uses the result when supported. As written here, onCreateViewHolder returns null and
 * onBindViewHolder does nothing, so subclasses supply view creation and binding.
 */
package com.quarizo.libbase.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.luojilab.netsupport.autopoint.widget.adapter.IDDRecyclerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class DdBaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDDRecyclerAdapter {

    public static ChangeQuickRedirect patchRedirect;
    public List<T> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 9498, new Class[]{},
                int.class);
        if (result.isSupported) {
            return (int) result.result;
        }
        return items.size();
    }

    public Object getItemAt(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 9499,
                new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // getItemAt goes through getDataItem, so a subclass that overrides getDataItem changes
        // what both methods return.
        return getDataItem(position);
    }

    /**
     * 添加列表集合
     */

    public void addItems(List<T> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 9501, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // The list must not be null, or addAll throws NullPointerException; notifyDataSetChanged
        // then refreshes every row rather than just the new range.
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public Object getDataItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 9504,
                new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A position outside 0..size-1 throws IndexOutOfBoundsException from the list.
        return items.get(position);
    }
}
