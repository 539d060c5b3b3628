/*
 * Callback through which CollectionAdapter fills each bound row, given its position, the item from
 * the adapter list and the row's binding.
 */
package com.luojilab.netsupport.autopoint.widget.collection;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface DataBinder {

    void dataBind(int position, @Nullable Object item, @NonNull ViewDataBinding binding);
}
