package com.quarizo.libbase.adapter;

import android.support.annotation.NonNull;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The app's multi-type list adapter: MultiType's adapter plus the registration and data names the
 * screens use. setData replaces the items and refreshes the list.
 */
public class MultiTypeAdapter extends me.drakeet.multitype.MultiTypeAdapter {

    public MultiTypeAdapter() {
        super();
    }

    public MultiTypeAdapter(@NonNull List<?> items) {
        super(items);
    }

    /**
     * Both names only call register; there is no difference between them.
     */
    public <T> void registerItem(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        register(clazz, binder);
    }

    public <T> void registerBinder(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        register(clazz, binder);
    }

    public void setData(@NonNull List<?> items) {
        // Each call refreshes the whole list, so there are no per-item change animations.
        setItems(items);
        notifyDataSetChanged();
    }
}
