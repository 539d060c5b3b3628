/*
 * Data binding class for a score bar layout with a CoordinatorLayout root: the constructor maps
 * the layout once into score and tip images and answer and next buttons, then invalidates. A long
 * dirty flag, guarded by the instance lock, links the members: invalidateAll sets it to 1 and
 * requests a rebind, hasPendingBindings reports any non-zero value, and executeBindings only
 * resets it to zero, because the layout binds no variables. setVariable returns true for any id
 * and onFieldChange returns false.
 */
package com.quarizo.componentanswer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quarizo.componentanswer.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScoreBarBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnAnswer;
    @NonNull
    public final Button btnNext;
    /**
     * -1 marks everything dirty until invalidateAll replaces it with the single bit 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView ivScore;
    @NonNull
    public final ImageView ivTip;
    @NonNull
    private final CoordinatorLayout rootLayout;

    static {
        viewsWithIds.put(R.id.iv_score, 1);
        viewsWithIds.put(R.id.iv_tip, 2);
        viewsWithIds.put(com.quarizo.juvenile.R.id.btn_answer, 3);
        viewsWithIds.put(com.quarizo.juvenile.R.id.btn_next, 4);
    }

    public ScoreBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the CoordinatorLayout root at 0 plus the four views listed in viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.btnAnswer = (Button) bindings[3];
        this.btnNext = (Button) bindings[4];
        this.ivScore = (ImageView) bindings[1];
        this.ivTip = (ImageView) bindings[2];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Removes the mapping tag from the root before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        // When a patch takes the call, this method changes neither the flag nor the rebind
        // request.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1928, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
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
            // Reading and resetting in one synchronized block means a concurrent invalidateAll
            // either lands before the reset or sets the flag again after it.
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
