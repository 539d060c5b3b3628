/*
 * Maps the views of a layout with a FrameLayout root holding a view pager, three image views and a
 * text view into public final fields. The constructor collects them in one pass over the tree,
 * then tags the root and calls invalidateAll. invalidateAll sets the dirty flag and asks for a
 * rebind; executeBindings later resets the flag under the object's lock. With no declared
 * variables or observed fields, setVariable answers true for any id and onFieldChange answers
 * false. hasPendingBindings reports whether the flag is non-zero.
 */
package com.quarizo.componentservice.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.quarizo.componentservice.R;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.textview.IGCTextView;
import com.quarizo.libwidget.viewpager.IGCViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageViewerBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @NonNull
    public final DDImageView backButton;

    @NonNull
    public final IGCTextView countText;

    @NonNull
    public final DDImageView downloadButton;

    /**
     * All bits start set, so work is pending from construction until the first executeBindings.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final DDImageView shareButton;

    @NonNull
    public final IGCViewPager viewPager;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    // maps layout view ids to their binding indexes
    static {
        // Each id gets a fixed slot; slot 0 holds the root.
        viewIds.put(R.id.vpImage, 1);
        viewIds.put(R.id.backButton, 2);
        viewIds.put(R.id.tvCount, 3);
        viewIds.put(R.id.ivDownload, 4);
        viewIds.put(R.id.ivShare, 5);
    }

    public ImageViewerBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        
        // Size 6: the root and five mapped views; the casts below rely on the slot numbers given
        // in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIds);
        this.backButton = (DDImageView) bindings[2];
        this.downloadButton = (DDImageView) bindings[4];
        this.shareButton = (DDImageView) bindings[5];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's tag is emptied before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        this.countText = (IGCTextView) bindings[3];
        this.viewPager = (IGCViewPager) bindings[1];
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
        // A PatchProxy-handled call returns before the flag is set or a rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2256, new Class[0], Void.TYPE).isSupported) {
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
        // Reads and zeroes the flags in one locked step, after which hasPendingBindings returns
        // false until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
