/*
 * Data-binding class for the item_help_protocol_bean layout that holds the root LinearLayout and
 * the title text view. The layout declares no variables, so binding only tracks a dirty flag: the
 * constructor and invalidateAll set the flag and request a rebind, and executeBindings clears it
 * without touching any view. Every inflate overload ends in DataBindingUtil.inflate or in bind,
 * and bind accepts only a view tagged as this layout's root. Each public entry point lets
 * PatchProxy answer first and returns its result when it reports support.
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

import com.quarizo.guide.R;
import com.quarizo.libwidget.textview.IGCTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ItemHelpProtocolBeanBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Built once in the static block and passed to mapBindings so that the title view is put
        // in slot 1.
        sViewsWithIds = new SparseIntArray();
        // The R class is from com.quarizo.guide, while the layout is referenced from
        // com.quarizo.juvenile.R, so the ids must agree between the two.
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings reports true before invalidateAll has run.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final IGCTextView tvTitle;

    public ItemHelpProtocolBeanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at index 0 and the title view at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after bind has checked it; setRootTag below then stores
        // this binding on the root.
        this.mboundView0.setTag(null);
        // The cast requires the tv_title view in the layout to be an IGCTextView; any other view
        // type throws ClassCastException here.
        this.tvTitle = (IGCTextView) bindings[1];
        setRootTag(root);
        // Sets the dirty bit and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result skips both the flag reset and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // A single bit is enough because there are no variables to track one by one.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true until executeBindings has run after the last invalidateAll.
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
        // Reading and clearing under the lock means a concurrent invalidateAll is either seen in
        // this pass or left set for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as handled and the value is dropped, because the layout
        // declares none.
        return true;
    }


    @NonNull
    public static ItemHelpProtocolBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8735, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemHelpProtocolBeanBinding.class);
        // Uses DataBindingUtil's default component when the caller gives none.
        return proxyResult.isSupported ? (ItemHelpProtocolBeanBinding) proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHelpProtocolBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        PatchProxyResult proxyResult;
        // attachToRoot is boxed as a Byte of 1 or 0 so that all four arguments reach PatchProxy as
        // objects.
        proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0), bindingComponent}, null, changeQuickRedirect, true, 8736, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE, DataBindingComponent.class}, ItemHelpProtocolBeanBinding.class);
        // The layout id comes from com.quarizo.juvenile.R, not from the imported guide R.
        return proxyResult.isSupported ? (ItemHelpProtocolBeanBinding) proxyResult.result : (ItemHelpProtocolBeanBinding) DataBindingUtil.inflate(inflater, com.quarizo.juvenile.R.layout.item_help_protocol_bean, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHelpProtocolBeanBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 8737, new Class[]{LayoutInflater.class}, ItemHelpProtocolBeanBinding.class);
        // Supplies the default component and moves on to the parentless overload.
        return proxyResult.isSupported ? (ItemHelpProtocolBeanBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHelpProtocolBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{inflater, bindingComponent}, null, changeQuickRedirect, true, 8738, new Class[]{LayoutInflater.class, DataBindingComponent.class}, ItemHelpProtocolBeanBinding.class);
        // Inflates with no parent, then binds, so the root tag is checked before a binding is
        // built.
        return proxyResult.isSupported ? (ItemHelpProtocolBeanBinding) proxyResult.result : bind(inflater.inflate(com.quarizo.juvenile.R.layout.item_help_protocol_bean, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHelpProtocolBeanBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 8739, new Class[]{View.class}, ItemHelpProtocolBeanBinding.class);
        // Delegates to the two-argument bind with the default component.
        return proxyResult.isSupported ? (ItemHelpProtocolBeanBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHelpProtocolBeanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        PatchProxyResult proxyResult;
        proxyResult = PatchProxy.proxy(new Object[]{view, bindingComponent}, null, changeQuickRedirect, true, 8740, new Class[]{View.class, DataBindingComponent.class}, ItemHelpProtocolBeanBinding.class);
        if (proxyResult.isSupported) {
            return (ItemHelpProtocolBeanBinding) proxyResult.result;
        }
        // A missing or different tag throws, and the message includes the tag that was found.
        if (!"layout/item_help_protocol_bean_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views, clears the root tag and marks the binding dirty.
        return new ItemHelpProtocolBeanBinding(bindingComponent, view);
    }
}
