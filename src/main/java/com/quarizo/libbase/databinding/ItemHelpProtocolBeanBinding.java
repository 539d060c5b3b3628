/*
 * Binds the item_help_protocol_bean layout, whose root is a LinearLayout holding one DDTextView
 * found by the tv_title id. The static inflate and bind methods all end in the constructor, and
 * only after the root's tag matches this layout. The constructor maps the views, tags the root
 * with the binding and marks it dirty. mDirtyFlags is the only instance state and is guarded by
 * the instance lock. Each method first checks the static $ddIncementalChange, and if isNeedPatch
 * returns true, hands the call and its arguments to accessDispatch and returns that result.
 */
package com.quarizo.libbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quarizo.juvenile.R;
import com.quarizo.libbase.widget.common.DDTextView;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class ItemHelpProtocolBeanBinding extends ViewDataBinding {
    /**
     * A class-wide hook. When it is null, no method is redirected and each runs the code that
     * follows its check.
     */
    static DDIncementalChange $ddIncementalChange;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /*--------成员区--------*/
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final DDTextView tvTitle;
    /*--------标识区--------*/
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    public ItemHelpProtocolBeanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots are requested: the root LinearLayout and the DDTextView. A layout lacking
        // either type at those positions fails the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag. setRootTag then stores this binding on the root so later
        // lookups from the view return it.
        this.mboundView0.setTag(null);
        this.tvTitle = (DDTextView) bindings[1];
        setRootTag(root);
        // Makes the first frame run executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -629939219, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -629939219);
            return;
        }
        synchronized (this) {
            // Only this write needs the lock; requestRebind is called after the lock is released.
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
            // Any nonzero value counts as pending: the initial -1, or the 1 set by invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Without a redirect, this returns true for any variableId and stores nothing, since the
        // layout declares no variables.
        return $ddIncementalChange == null || !$ddIncementalChange.isNeedPatch((Object) this, 955195774, new Object[]{new Integer(variableId), variable}) ? true : ((Boolean) $ddIncementalChange.accessDispatch(this, 955195774, new Integer(variableId), variable)).booleanValue();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch((Object) this, 789601978, new Object[]{new Integer(localFieldId), object, new Integer(fieldId)})) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, 789601978, new Integer(localFieldId), object, new Integer(fieldId))).booleanValue();
        }
        // Nothing is observed, so false means no rebind is requested for any field change.
        return false;
    }

    @Override
    protected void executeBindings() {
        if ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch(this, -690326486, new Object[0])) {
            synchronized (this) {
                // Zeroes the flags atomically with the read. The layout has no expressions, so no
                // view changes here.
                long dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
            }
            return;
        }
        $ddIncementalChange.accessDispatch(this, -690326486);
    }

    @NonNull
    public static ItemHelpProtocolBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which is null unless one has been set in
        // DataBindingUtil.
        return ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch((Object) null, 1693959330, new Object[]{inflater, root, new Boolean(attachToRoot)})) ? inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent()) : (ItemHelpProtocolBeanBinding) $ddIncementalChange.accessDispatch(null, 1693959330, inflater, root, new Boolean(attachToRoot));
    }

    @NonNull
    public static ItemHelpProtocolBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.item_help_protocol_bean into root when attachToRoot is
        // true and returns the binding built for it.
        return ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch((Object) null, -1559255333, new Object[]{inflater, root, new Boolean(attachToRoot), bindingComponent})) ? (ItemHelpProtocolBeanBinding) DataBindingUtil.inflate(inflater, R.layout.item_help_protocol_bean, root, attachToRoot, bindingComponent) : (ItemHelpProtocolBeanBinding) $ddIncementalChange.accessDispatch(null, -1559255333, inflater, root, new Boolean(attachToRoot), bindingComponent);
    }

    @NonNull
    public static ItemHelpProtocolBeanBinding inflate(@NonNull LayoutInflater inflater) {
        return ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch((Object) null, 721247637, new Object[]{inflater})) ? inflate(inflater, DataBindingUtil.getDefaultComponent()) : (ItemHelpProtocolBeanBinding) $ddIncementalChange.accessDispatch(null, 721247637, inflater);
    }

    @NonNull
    public static ItemHelpProtocolBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and attachToRoot false, then passes the new root
        // to bind, which checks its tag.
        return ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch((Object) null, -1984733170, new Object[]{inflater, bindingComponent})) ? bind(inflater.inflate(R.layout.item_help_protocol_bean, null, false), bindingComponent) : (ItemHelpProtocolBeanBinding) $ddIncementalChange.accessDispatch(null, -1984733170, inflater, bindingComponent);
    }

    @NonNull
    public static ItemHelpProtocolBeanBinding bind(@NonNull View view) {
        // Same as the two-argument bind, using the default component.
        return ($ddIncementalChange == null || !$ddIncementalChange.isNeedPatch((Object) null, 472690511, new Object[]{view})) ? bind(view, DataBindingUtil.getDefaultComponent()) : (ItemHelpProtocolBeanBinding) $ddIncementalChange.accessDispatch(null, 472690511, view);
    }

    @NonNull
    public static ItemHelpProtocolBeanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch((Object) null, -709367480, new Object[]{view, bindingComponent})) {
            return (ItemHelpProtocolBeanBinding) $ddIncementalChange.accessDispatch(null, -709367480, view, bindingComponent);
        } else if ("layout/item_help_protocol_bean_0".equals(view.getTag())) {
            return new ItemHelpProtocolBeanBinding(bindingComponent, view);
        } else {
            // The message includes the actual tag, which helps spot a view inflated from a
            // different layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }
}
