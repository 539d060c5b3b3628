/*
 * Data binding class for a step indicator layout: the constructor maps a RelativeLayout root and
 * five DDImageView children from a six-slot bindings array, then invalidates. A long dirty flag,
 * read and written only under the instance lock, drives the cycle: invalidateAll sets it to 1 and
 * requests a rebind, hasPendingBindings tests it against zero, and executeBindings resets it with
 * no view updates, as the layout has no bound variables. setVariable returns true for any id and
 * onFieldChange returns false.
 */
package com.quarizo.componentanswer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarizo.juvenile.R;
import com.quarizo.libbase.widget.common.DDImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StepIndicatorBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers follow the order of the puts: the step ids take 1 to 3 and the line ids 4 and
     * 5.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final DDImageView firstLine;
    @NonNull
    public final DDImageView firstStep;
    /**
     * -1 leaves every bit set, so the binding is dirty from construction until invalidateAll sets
     * it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final DDImageView secondLine;
    @NonNull
    public final DDImageView secondStep;
    @NonNull
    public final DDImageView thirdStep;

    static {
        viewsWithIds.put(R.id.first_step, 1);
        viewsWithIds.put(R.id.second_step, 2);
        viewsWithIds.put(R.id.thrid_step, 3);
        viewsWithIds.put(R.id.first_line, 4);
        viewsWithIds.put(R.id.second_line, 5);
    }

    public StepIndicatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus the five ids above, which is why firstLine is cast from
        // slot 4 and not slot 1.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        this.firstLine = (DDImageView) bindings[4];
        this.firstStep = (DDImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the root's mapping tag so that setRootTag can attach this binding to the root.
        this.rootLayout.setTag(null);
        this.secondLine = (DDImageView) bindings[5];
        this.secondStep = (DDImageView) bindings[2];
        this.thirdStep = (DDImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        // A supported patch skips both the flag update and requestRebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1942, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, whether the initial -1 or the 1 from invalidateAll, counts as
            // pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The reset happens under the same lock as invalidateAll, so a concurrent invalidation
            // is never lost halfway through.
            this.mDirtyFlags = 0;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
