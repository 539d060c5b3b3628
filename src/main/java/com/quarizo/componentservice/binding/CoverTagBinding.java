package com.quarizo.componentservice.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarizo.componentservice.R;
import com.quarizo.libbase.widget.AutoFitImageView;
import com.quarizo.libwidget.textview.IGCTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wraps a cover-with-tag layout: a root RelativeLayout holding a shadow layer, a cover image, a
 * tag label and a title. The constructor maps those views by id, and invalidateAll then marks the
 * binding dirty. The binding's lock guards the dirty flags, which hasPendingBindings reads and
 * executeBindings consumes.
 */
public class CoverTagBinding extends ViewDataBinding {
    public static ChangeQuickRedirect patchRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shadow, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.tvTagName, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }
    @NonNull
    public final AutoFitImageView coverImage;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout shadowLayout;
    @NonNull
    public final IGCTextView tagName;
    @NonNull
    public final IGCTextView title;

    /**
     * All bits are set at first, so hasPendingBindings is true before any bind has run.
     */
    private long mDirtyFlags = -1L;

    public CoverTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below depends on the slot numbers in sViewsWithIds. Moving an id to another
        // slot changes which view a field receives.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds);
        this.coverImage = (AutoFitImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shadowLayout = (RelativeLayout) bindings[1];
        this.tagName = (IGCTextView) bindings[3];
        this.title = (IGCTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result skips both the flag write and the rebind request.
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 2333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check runs under the same lock as the writes, so it sees either the value before or
        // the value after an update.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is answered with true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies, then zeroes, the flags atomically with respect to the other locked methods.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
