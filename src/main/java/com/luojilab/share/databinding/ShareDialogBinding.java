/*
 * Holds typed references to the share dialog's views, found once in the constructor by mapBindings
 * through a static table from view id to slot index. No binding variables are stored, so the
 * dirty-flag methods only keep ViewDataBinding's bookkeeping and executeBindings just clears the
 * flag.
 */
package com.luojilab.share.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.luojilab.share.R;

public class ShareDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final ImageView ivShow;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ScrollView scrollView;

    static {
        // Each id maps to a slot in the array mapBindings returns; slot 0 is the layout root,
        // which needs no id entry.
        sViewsWithIds.put(R.id.scrollview, 1);
        sViewsWithIds.put(R.id.iv_show, 2);
        sViewsWithIds.put(R.id.ll_bottom, 3);
        sViewsWithIds.put(R.id.item_container, 4);
        sViewsWithIds.put(com.quarizo.core.R.id.btn_cancel, 5);
    }

    public ShareDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids registered above.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnCancel = (Button) bindings[5];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.itemContainer = (LinearLayout) bindings[4];
        this.ivShow = (ImageView) bindings[2];
        this.llBottom = (LinearLayout) bindings[3];
        this.scrollView = (ScrollView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit and means rebind everything; hasPendingBindings reports
            // true until executeBindings resets it.
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Reports every variable as accepted, yet nothing is stored.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock; there are no bound expressions, so no
            // view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
