package com.quarizo.comppet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.quarizo.comppet.widget.DdPetView;
import com.quarizo.libbase.R;

/**
 * Binding of activity_dd_pet_supernatant (the class name the screen reads its binding as): it only holds the views.
 */
public class PetSupernatantBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only pet_view has an id, at slot 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits set at first, so a binding stays pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final DdPetView petView;

    static {
        // Slot 0 is the root (tagged layout/activity_dd_pet_supernatant_0); the views with ids follow.
        sViewsWithIds.put(R.id.pet_view, 1);
    }

    public PetSupernatantBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 2 slots: the root at 0 and petView at 1. The count must cover the highest slot
        // in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.petView = (DdPetView) bindings[1];
        setRootTag(root);
        // Marks the binding pending, so executeBindings runs once and clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings sets it back
            // to 0.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout binds no observable fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data; the views are only held for the screen.
            mDirtyFlags = 0;
        }
    }
}
