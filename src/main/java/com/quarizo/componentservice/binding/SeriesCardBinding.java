/*
 * Keeps typed references to the views of a card layout: a LinearLayout root, a background image, a
 * play image and two text views. The constructor fills these fields from one mapBindings pass,
 * attaches the binding to the root and calls invalidateAll. Because nothing is bound from data,
 * setVariable returns true for any id, onFieldChange returns false, and executeBindings only
 * resets the dirty flags under the object's lock. Unlike most of the mapped fields here, the root
 * layout is public.
 */
package com.quarizo.componentservice.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.quarizo.componentservice.R;
import com.quarizo.libbase.widget.AutoFitImageView;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.textview.IGCTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SeriesCardBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @NonNull
    public final DDImageView backgroundImage;

    @NonNull
    public final AutoFitImageView playImage;

    @NonNull
    public final IGCTextView priceText;

    /**
     * Public, so callers can reach the root container directly; it is filled from slot 0.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final IGCTextView titleText;

    /**
     * All bits are set at first, which makes hasPendingBindings true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    // maps layout view ids to their binding indexes
    static {
        // Slots 1 to 4 hold the mapped views; slot 0 is the root.
        viewIds.put(R.id.iv_bg, 1);
        viewIds.put(R.id.imv_series_play, 2);
        viewIds.put(R.id.tv_title, 3);
        viewIds.put(R.id.tv_price, 4);
    }

    public SeriesCardBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        
        // Size 5 covers the four ids and the root; each slot is cast to the type expected in the
        // layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        // iv_bg is mapped to index 1 and imv_series_play to index 2, and these fields read them
        // from those indexes.
        this.backgroundImage = (DDImageView) bindings[1];
        this.playImage = (AutoFitImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        this.priceText = (IGCTextView) bindings[4];
        this.titleText = (IGCTextView) bindings[3];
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
        // When PatchProxy takes over, the flags are left alone and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2298, new Class[0], Void.TYPE).isSupported) {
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
