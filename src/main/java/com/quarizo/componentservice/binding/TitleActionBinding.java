package com.quarizo.componentservice.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.quarizo.componentservice.R;
import com.quarizo.libwidget.textview.IGCTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Exposes the title, subtitle and action text views of a LinearLayout row. It follows the same
 * sequence as the other bindings: map views by id, set the root tag, then invalidate. The
 * dirty-flag word stays nonzero until executeBindings clears it under the binding's lock.
 */
public class TitleActionBinding extends ViewDataBinding {
    public static ChangeQuickRedirect patchRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_sub_title, 2);
        sViewsWithIds.put(R.id.tv_action, 3);
    }
    @NonNull
    public final IGCTextView actionView;
    @NonNull
    public final IGCTextView subTitle;
    @NonNull
    public final IGCTextView title;

    /**
     * Begins as -1, with all bits set, so a pending state is reported even if invalidateAll is
     * short-circuited by the patch proxy.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public TitleActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Resets the root's plain tag before this binding is attached to the root through
        // setRootTag.
        this.rootLayout.setTag(null);
        this.actionView = (IGCTextView) bindings[3];
        this.subTitle = (IGCTextView) bindings[2];
        this.title = (IGCTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Returning early here leaves mDirtyFlags at its prior value and sends no rebind request.
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 2326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // The flags are read and zeroed together, so hasPendingBindings returns false until the
        // next invalidateAll.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever requests a rebind.
        return false;
    }
}
