/*
 * Wraps a layout with a LinearLayout root and a single text view, giving both as typed fields. The
 * constructor maps them into a two-slot array, tags the root with this binding and calls
 * invalidateAll. That marks the binding dirty and requests a rebind, while executeBindings only
 * resets the flag under the object's lock, since no variables or observed fields are declared.
 * setVariable returns true for any id, and onFieldChange returns false.
 */
package com.quarizo.componentservice.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarizo.componentservice.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TextContentBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @NonNull
    public final TextView contentText;

    /**
     * Initialised with all bits set, so bindings stay pending until the first executeBindings.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    // maps layout view ids to their binding indexes
    static {
        // The text view takes slot 1, and the root takes slot 0.
        viewIds.put(R.id.tv_content, 1);
    }

    public TextContentBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        
        // Two slots, the root and the one mapped text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on that view.
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy handles the call, the flag stays unchanged and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Reading and zeroing happen together in the lock, so hasPendingBindings returns false
        // afterwards until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
