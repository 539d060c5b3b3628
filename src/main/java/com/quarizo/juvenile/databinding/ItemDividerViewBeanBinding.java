/*
 * Data-binding class for the item_divider_view_bean layout that exposes the root LinearLayout and
 * the divider view. The layout declares no variables, so a rebind has nothing to write. The
 * constructor maps views into a two-slot array, swaps the root's layout tag for the binding, and
 * calls invalidateAll. invalidateAll sets one dirty bit and requests a rebind, and executeBindings
 * only clears the flags. The static inflate overloads end in either DataBindingUtil.inflate or
 * bind, and bind checks the root's tag before it constructs the binding. Each public entry point
 * asks PatchProxy first and returns its result when supported.
 */
package com.quarizo.juvenile.databinding;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ItemDividerViewBeanBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id id_view_divider goes to slot 1 of the bindings array, and the root
        // takes slot 0.
        sViewsWithIds.put(R.id.id_view_divider, 1);
    }

    @NonNull
    public final View idViewDivider;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit starts set, so the binding counts as pending even before the constructor's
     * invalidateAll. After that only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;

    public ItemDividerViewBeanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 is the slot count: index 0 for the root and index 1 for the divider view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.idViewDivider = (View) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that bind checked; setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flags are written under the same lock that hasPendingBindings and executeBindings
        // use, and requestRebind is called after the lock is released.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction or invalidateAll until executeBindings has cleared the
        // flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset together under the lock. The value read is not used,
        // because no view in this layout is bound to an expression.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never calls for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled and ignores the value, since the layout declares no
        // variables.
        return true;
    }


    @NonNull
    public static ItemDividerViewBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8728, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemDividerViewBeanBinding.class);
        // With no component given, DataBindingUtil's default component is passed on.
        return proxyResult.isSupported ? (ItemDividerViewBeanBinding) proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDividerViewBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0), bindingComponent}, null, changeQuickRedirect, true, 8729, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE, DataBindingComponent.class}, ItemDividerViewBeanBinding.class);
        // The parent and the attachToRoot flag pass straight to DataBindingUtil.inflate, which
        // builds the binding for this layout id.
        return proxyResult.isSupported ? (ItemDividerViewBeanBinding) proxyResult.result : (ItemDividerViewBeanBinding) DataBindingUtil.inflate(inflater, R.layout.item_divider_view_bean, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemDividerViewBeanBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 8730, new Class[]{LayoutInflater.class}, ItemDividerViewBeanBinding.class);
        // Falls back to the default component, then inflates without a parent.
        return proxyResult.isSupported ? (ItemDividerViewBeanBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDividerViewBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{inflater, bindingComponent}, null, changeQuickRedirect, true, 8731, new Class[]{LayoutInflater.class, DataBindingComponent.class}, ItemDividerViewBeanBinding.class);
        // Inflates with a null parent and no attachment, then goes through bind, so the tag check
        // still applies.
        return proxyResult.isSupported ? (ItemDividerViewBeanBinding) proxyResult.result : bind(inflater.inflate(R.layout.item_divider_view_bean, null, false), bindingComponent);
    }

    @NonNull
    public static ItemDividerViewBeanBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 8732, new Class[]{View.class}, ItemDividerViewBeanBinding.class);
        // Delegates to the two-argument bind with DataBindingUtil's default component.
        return proxyResult.isSupported ? (ItemDividerViewBeanBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDividerViewBeanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{view, bindingComponent}, null, changeQuickRedirect, true, 8733, new Class[]{View.class, DataBindingComponent.class}, ItemDividerViewBeanBinding.class);
        if (proxyResult.isSupported) {
            return (ItemDividerViewBeanBinding) proxyResult.result;
        }
        // Only a view inflated from this exact layout carries this root tag. Any other view
        // throws, and so does a root whose tag an earlier binding has already cleared.
        if (!"layout/item_divider_view_bean_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor does the view mapping and the first invalidation.
        return new ItemDividerViewBeanBinding(bindingComponent, view);
    }
}
