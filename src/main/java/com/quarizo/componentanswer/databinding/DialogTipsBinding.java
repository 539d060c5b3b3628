/*
 * Data binding class for a tip dialog layout: the constructor maps the layout once into a tip text
 * view and confirm and cancel buttons, then invalidates. A long dirty flag, read and written only
 * under the instance lock, links the members: invalidateAll sets it and requests a rebind,
 * hasPendingBindings tests it against zero, and executeBindings resets it without touching any
 * view, since the layout has no bound variables. setVariable returns true for any id and
 * onFieldChange returns false.
 */
package com.quarizo.componentanswer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarizo.componentanswer.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogTipsBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnConfirm;
    /**
     * Starts at -1, with all bits set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTips;

    static {
        viewsWithIds.put(R.id.tv_tips, 1);
        viewsWithIds.put(com.quarizo.guide.R.id.btn_confirm, 2);
        viewsWithIds.put(com.quarizo.core.R.id.btn_cancel, 3);
    }

    public DialogTipsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three ids in viewsWithIds, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.btnCancel = (Button) bindings[3];
        this.btnConfirm = (Button) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root carried during mapping; setRootTag then tags the root with this
        // binding instead.
        this.rootLayout.setTag(null);
        this.tvTips = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1935, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // 1 is the only dirty bit, as there are no variables to track separately.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Clearing the flag under the lock is the whole binding pass, so hasPendingBindings
            // reports false until the next invalidateAll.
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
