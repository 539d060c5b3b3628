/*
 * Binds the item_user_center_purchase_bean layout. It inflates or wraps a root view, checks the
 * root's layout tag, and exposes the root LinearLayout, a RecyclerView and a divider View found by
 * id. No data variables are bound, so the only state is mDirtyFlags: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock. Every
 * method first asks the static $ddIncementalChange whether to redirect the call; when that field
 * is set and isNeedPatch returns true, accessDispatch supplies the result instead of the body.
 */
package com.quarizo.juvenile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quarizo.juvenile.R;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class ItemUserCenterPurchaseBeanBinding extends ViewDataBinding {
    /**
     * Shared by all instances of this class. While it is null, every method runs its own body;
     * each method passes its own fixed int key and its arguments when checking it.
     */
    static DDIncementalChange $ddIncementalChange;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final View divider;
    /*--------成员区--------*/
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    /*--------标识区--------*/
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.divider, 2);
    }

    public ItemUserCenterPurchaseBeanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root and 1 and 2 come from sViewsWithIds. The casts below rely on
        // the layout holding a LinearLayout root, a RecyclerView and a View with those ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked. setRootTag then attaches this binding to the
        // root, so the binding can be looked up from the view later.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -629939219, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -629939219);
            return;
        }
        // The write is locked because executeBindings reads and zeroes the same field under the
        // same lock. requestRebind runs outside the lock.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -300036522, new Object[0])) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, -300036522)).booleanValue();
        }
        synchronized (this) {
            // True from creation, or after invalidateAll, until executeBindings has zeroed the
            // flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no redirect, the id and value are ignored and true is returned for every
        // variableId, so callers see any variable as accepted.
        return $ddIncementalChange == null || !$ddIncementalChange.isNeedPatch((Object) this, 955195774, new Object[]{new Integer(variableId), variable}) ? true : ((Boolean) $ddIncementalChange.accessDispatch(this, 955195774, new Integer(variableId), variable)).booleanValue();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch((Object) this, 789601978, new Object[]{new Integer(localFieldId), object, new Integer(fieldId)})) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, 789601978, new Integer(localFieldId), object, new Integer(fieldId))).booleanValue();
        }
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, -690326486, new Object[0])) {
            synchronized (this) {
                // Reads and zeroes the flags under the lock. No view is written afterwards, so
                // running this only ends the pending state reported by hasPendingBindings.
                long dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
            }
            return;
        }
        $ddIncementalChange.accessDispatch(this, -690326486);
    }

    @NonNull
    public static ItemUserCenterPurchaseBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default DataBindingComponent, which DataBindingUtil returns
        // as null when none has been set.
        return ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch((Object) null, -1661308020, new Object[]{inflater, root, new Boolean(attachToRoot)})) ? inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent()) : (ItemUserCenterPurchaseBeanBinding) $ddIncementalChange.accessDispatch(null, -1661308020, inflater, root, new Boolean(attachToRoot));
    }

    @NonNull
    public static ItemUserCenterPurchaseBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding through the registered
        // mapper; the view is attached to root only when attachToRoot is true.
        return ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch((Object) null, -1849471181, new Object[]{inflater, root, new Boolean(attachToRoot), bindingComponent})) ? (ItemUserCenterPurchaseBeanBinding) DataBindingUtil.inflate(inflater, R.layout.item_user_center_purchase_bean, root, attachToRoot, bindingComponent) : (ItemUserCenterPurchaseBeanBinding) $ddIncementalChange.accessDispatch(null, -1849471181, inflater, root, new Boolean(attachToRoot), bindingComponent);
    }

    @NonNull
    public static ItemUserCenterPurchaseBeanBinding inflate(@NonNull LayoutInflater inflater) {
        return ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch((Object) null, 1152873273, new Object[]{inflater})) ? inflate(inflater, DataBindingUtil.getDefaultComponent()) : (ItemUserCenterPurchaseBeanBinding) $ddIncementalChange.accessDispatch(null, 1152873273, inflater);
    }

    @NonNull
    public static ItemUserCenterPurchaseBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and
        // gets no layout params from a parent.
        return ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch((Object) null, -385259872, new Object[]{inflater, bindingComponent})) ? bind(inflater.inflate(R.layout.item_user_center_purchase_bean, null, false), bindingComponent) : (ItemUserCenterPurchaseBeanBinding) $ddIncementalChange.accessDispatch(null, -385259872, inflater, bindingComponent);
    }

    @NonNull
    public static ItemUserCenterPurchaseBeanBinding bind(@NonNull View view) {
        return ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch((Object) null, 695573567, new Object[]{view})) ? bind(view, DataBindingUtil.getDefaultComponent()) : (ItemUserCenterPurchaseBeanBinding) $ddIncementalChange.accessDispatch(null, 695573567, view);
    }

    @NonNull
    public static ItemUserCenterPurchaseBeanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch((Object) null, -628299738, new Object[]{view, bindingComponent})) {
            return (ItemUserCenterPurchaseBeanBinding) $ddIncementalChange.accessDispatch(null, -628299738, view, bindingComponent);
        } else if ("layout/item_user_center_purchase_bean_0".equals(view.getTag())) {
            return new ItemUserCenterPurchaseBeanBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }
}
