/*
 * Gives typed access to the views of a layout with a FrameLayout root that holds a corner layout,
 * a LinearLayout, two text views and an image view. The constructor resolves every mapped view
 * once into an array, copies each slot into a final field, and then calls invalidateAll, which
 * sets the dirty flag and requests a rebind. No variables are declared, so executeBindings has
 * nothing to write to the views and only resets the flags inside a synchronized block.
 * hasPendingBindings checks those flags under the same lock.
 */
package com.quarizo.componentservice.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quarizo.componentservice.R;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.DdCornerLayout;
import com.quarizo.libwidget.textview.IGCTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeCardBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @NonNull
    public final DDImageView cartonImage;

    @NonNull
    public final DdCornerLayout cornerLayout;

    @NonNull
    public final IGCTextView audioText;

    @NonNull
    public final LinearLayout homeLayout;

    /**
     * Set to -1 (all bits on) so a fresh binding reports pending work until executeBindings first
     * clears it.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final IGCTextView timeText;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    // maps layout view ids to their binding indexes
    static {
        // Indexes 1 to 5 belong to the mapped views; slot 0 is the root.
        viewIds.put(R.id.dd_corner_layout, 1);
        viewIds.put(R.id.ll_home, 2);
        viewIds.put(R.id.tv_time, 3);
        viewIds.put(R.id.tv_audio, 4);
        viewIds.put(R.id.iv_carton, 5);
    }

    public HomeCardBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        
        // A size of 6 is five ids plus the root; a view whose type differs from its cast below
        // fails with ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIds);
        this.cornerLayout = (DdCornerLayout) bindings[1];
        this.cartonImage = (DDImageView) bindings[5];
        this.homeLayout = (LinearLayout) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // The tag is cleared, and setRootTag then records this binding on the root so the view can
        // be traced back to it.
        this.rootLayout.setTag(null);
        this.audioText = (IGCTextView) bindings[4];
        this.timeText = (IGCTextView) bindings[3];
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
        // If PatchProxy handles the call, neither the flag nor the rebind request happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2305, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copied and zeroed under the lock so a concurrent invalidateAll cannot be lost between
        // the read and the reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
