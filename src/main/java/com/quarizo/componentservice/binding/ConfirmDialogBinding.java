/*
 * Holds direct references to the views of a layout with a LinearLayout root, a text view and two
 * buttons. The constructor maps the view tree into an array once, casts each slot into a field,
 * tags the root with this binding and marks all state dirty. No variables or observed fields are
 * declared. So setVariable returns true for any id, onFieldChange reports no change, and
 * executeBindings only clears the dirty flags under this object's lock. hasPendingBindings reads
 * those flags under the same lock.
 */
package com.quarizo.componentservice.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarizo.componentservice.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConfirmDialogBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    /**
     * Starts with every bit set, so bindings count as pending from the moment of construction.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    // maps layout view ids to their binding indexes
    static {
        // Index 0 is kept for the root view, so the mapped views take indexes 1 to 3.
        viewIds.put(R.id.tv_title, 1);
        viewIds.put(R.id.btn_confirm, 2);
        viewIds.put(R.id.btn_cancel, 3);
    }

    public ConfirmDialogBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        
        // An array size of 4 covers the root plus the three mapped ids; each cast below must match
        // the view type in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIds);
        this.cancelButton = (Button) bindings[3];
        this.confirmButton = (Button) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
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
        // When PatchProxy takes the call, the flags stay as they are and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2277, new Class[0], Void.TYPE).isSupported) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
