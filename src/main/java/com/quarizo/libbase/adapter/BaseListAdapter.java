/*
 * Base for ListView-style adapters backed by a List<T>: getCount and getItem read the list,
 * getItemId returns the position, and addItems and clearItems change it. Each method except
 * getItemId and getItems first offers its call to PatchProxy through patchRedirect. When that
 * result is supported, the method returns it, or simply returns, instead of running its own body.
 */
package com.quarizo.libbase.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.luojilab.netsupport.autopoint.widget.adapter.IDDPagerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements IDDPagerAdapter {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * The constructor replaces this list with the caller's list. It is not copied, so later
     * changes the caller makes show up in getCount; a null list makes getCount throw
     * NullPointerException.
     */
    protected List<T> items = new ArrayList<>();
    protected Object extraOne;

    protected Context context;
    protected Object extraTwo;

    public BaseListAdapter(List<T> items, Context ctx, Object extraone, Object extrotwo) {
        this.extraOne = extraone;
        this.context = ctx;
        this.items = items;
        this.extraTwo = extrotwo;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 9492, new Class[]{},
                int.class);
        if (result.isSupported) {
            return (int) result.result;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 9493,
                new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a slot rather than an item and is reused after
        // clearItems.
        return position;
    }


    public void addItems(List<T> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, patchRedirect, false, 9494, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // Only appends and does not call notifyDataSetChanged, unlike clearItems, so the caller
        // must notify for the list view to refresh.
        this.items.addAll(items);
    }

    public void clearItems() {
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 9496, new Class[]{}, void.class).isSupported) {
            return;
        }
        this.items.clear();
        notifyDataSetChanged();
    }


    public List<T> getItems() {
        return this.items;
    }
}
