/*
 * Gives an account label item typed access to the one TextView in item_account_label_item, with no
 * data bound. The constructor maps the tree into two slots, the root and tvLabel, tags the root
 * with this binding and marks it dirty; a rebind only clears the flag.
 */
package com.quarizo.juvenile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quarizo.juvenile.R;

/**
 * Data binding for item_account_label_item; it declares no variables and exposes the views with ids.
 */
public class ItemAccountLabelItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // R.id.tvLabel maps to slot 1, which the constructor reads as bindings[1].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLabel, 1);
    }

    @NonNull
    public final TextView tvLabel;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemAccountLabelItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.tvLabel = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the inflater's layout tag so setRootTag can store this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemAccountLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and returns the binding class registered for it,
        // cast to this type.
        return DataBindingUtil.inflate(inflater, R.layout.item_account_label_item, root, attachToRoot);
    }

    @NonNull
    public static ItemAccountLabelItemBinding bind(@NonNull View view) {
        // No tag check is made, so the view must be the root of an inflated
        // item_account_label_item, or the slots hold the wrong views.
        return new ItemAccountLabelItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flag under the lock is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
