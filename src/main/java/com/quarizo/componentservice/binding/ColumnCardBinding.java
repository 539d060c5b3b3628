/*
 * Binds the views of a column card layout to typed fields. The constructor finds each view by id
 * through sViewsWithIds and mapBindings, then calls invalidateAll. A single dirty-flag word,
 * guarded by the binding's own lock, is shared by three methods: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.quarizo.componentservice.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarizo.componentservice.R;
import com.quarizo.libbase.widget.AutoFitImageView;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.DdCornerLayout;
import com.quarizo.libwidget.textview.IGCTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ColumnCardBinding extends ViewDataBinding {
    public static ChangeQuickRedirect patchRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vs_comingsoon, 1);
        sViewsWithIds.put(R.id.vs_normal, 2);
        sViewsWithIds.put(R.id.vs_live, 3);
        sViewsWithIds.put(R.id.ivCover, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.rlSecondContainer, 6);
        sViewsWithIds.put(R.id.imvTecher, 7);
        sViewsWithIds.put(R.id.tvAuthorName, 8);
        sViewsWithIds.put(R.id.tvSubTitle, 9);
        sViewsWithIds.put(R.id.idDivider, 10);
    }
    @NonNull
    public final AutoFitImageView coverImage;
    /**
     * The three stub fields are marked nullable, so callers must check them before use, unlike the
     * other view fields.
     */
    @Nullable
    public final View comingSoonStub;
    @NonNull
    public final DdCornerLayout cornerRootLayout;
    @NonNull
    public final LinearLayout dividerLayout;
    @NonNull
    public final IGCTextView authorName;
    @Nullable
    public final View liveStub;
    @Nullable
    public final View normalStub;
    @NonNull
    public final RelativeLayout secondContainer;
    @NonNull
    public final IGCTextView subTitle;
    @NonNull
    public final DDImageView techerImage;
    @NonNull
    public final IGCTextView title;

    /**
     * Starts with every bit set, so the binding reports pending work even if invalidateAll returns
     * early. A normal invalidateAll narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ColumnCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 11 must stay one past the largest slot in sViewsWithIds, or the array reads
        // below would go out of bounds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, sViewsWithIds);
        this.dividerLayout = (LinearLayout) bindings[10];
        this.techerImage = (DDImageView) bindings[7];
        this.coverImage = (AutoFitImageView) bindings[4];
        this.cornerRootLayout = (DdCornerLayout) bindings[0];
        this.cornerRootLayout.setTag(null);
        this.secondContainer = (RelativeLayout) bindings[6];
        this.authorName = (IGCTextView) bindings[8];
        this.subTitle = (IGCTextView) bindings[9];
        this.title = (IGCTextView) bindings[5];
        this.comingSoonStub = (View) bindings[1];
        this.liveStub = (View) bindings[3];
        this.normalStub = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the Robust patch proxy reports the call as supported, the method returns without
        // touching the flags or requesting a rebind.
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 2319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locking on the binding keeps this read from interleaving with the writes in
        // invalidateAll and executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as set, storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step, so hasPendingBindings then returns false.
        // No view is changed here.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
