/*
 * Data binding class for a layout whose only bound view is a RecyclerView. The constructor maps
 * the root into a one-slot array, keeps the RecyclerView, tags the root and calls invalidateAll.
 * pendingFlags records whether a rebind is due. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it under the same lock, with no
 * variables to apply.
 */
package com.quarizo.guide.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuideRecyclerBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray includedViewIds = null;

    /**
     * Any nonzero value means a rebind is pending.
     */
    private long pendingFlags = -1;

    public GuideRecyclerBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // A count of 1 yields one slot, and slot 0 holds the RecyclerView.
        Object[] bindings = mapBindings(component, root, 1, includedLayouts, includedViewIds);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6421, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long pendingFlag = 0;
        // Reading and clearing under one lock keeps a concurrent invalidateAll from being lost
        // between the two steps.
        synchronized (this) {
            pendingFlag = pendingFlags;
            pendingFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change is reported as unhandled.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
