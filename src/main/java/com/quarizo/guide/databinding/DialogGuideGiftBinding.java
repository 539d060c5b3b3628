package com.quarizo.guide.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quarizo.guide.R;

/**
 * Binding of dialog_guide_gift (confirm the chosen gift): it only holds the views.
 */
public class DialogGuideGiftBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits set at first, so a binding stays pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final TextView tvGiftName;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnConfirm;

    static {
        // Slot 0 is the root (tagged layout/dialog_guide_gift_0); the views with ids follow.
        sViewsWithIds.put(R.id.tv_gift_name, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
    }

    public DialogGuideGiftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus the three views with ids. The count must match the highest index
        // in sViewsWithIds plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvGiftName = (TextView) bindings[1];
        this.btnCancel = (Button) bindings[2];
        // Each cast reads the slot that the static block gave that view's id; the two must change
        // together.
        this.btnConfirm = (Button) bindings[3];
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the binding is pending until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is used here; a nonzero value is what marks the binding as pending.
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
