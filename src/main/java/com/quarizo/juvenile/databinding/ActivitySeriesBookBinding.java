/*
 * Gives the series book screen typed access to the views of activity_series_book, with no data
 * bound to them: a refresh layout, a RecyclerView, a bottom LinearLayout and two TextViews. Every
 * inflate overload ends in bind, which checks the root's layout tag. The constructor then maps the
 * tree into six slots and casts each one into its field. Since nothing is bound or observed, a
 * rebind just clears the dirty flag.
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
import android.widget.TextView;

import com.quarizo.juvenile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * This is a data binding for activity_series_book and declares no variables: it exposes the views with ids.
 */
public class ActivitySeriesBookBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the bindings[] casts in the constructor: for example,
        // R.id.btn_buy goes to slot 5 and becomes btnBuy.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.bottom_layout, 3);
        sViewsWithIds.put(R.id.btn_try, 4);
        sViewsWithIds.put(R.id.btn_buy, 5);
    }

    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView btnBuy;
    @NonNull
    public final TextView btnTry;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the first executeBindings treats everything as changed.
     */
    private long mDirtyFlags = -1L;

    public ActivitySeriesBookBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 5 are the views with ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.bottomLayout = (LinearLayout) bindings[3];
        this.btnTry = (TextView) bindings[4];
        this.btnBuy = (TextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root so setRootTag can attach this binding to it instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from the start, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this binding uses.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound; reading and clearing the flags under the lock keeps a later
            // invalidate from being lost.
            mDirtyFlags = 0;
        }
    }

    /**
     * Every inflate overload funnels into bind(View, DataBindingComponent), so the tag check there
     * covers all of them. The overloads given no component use DataBindingUtil's default one.
     */
    @NonNull
    public static ActivitySeriesBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySeriesBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_series_book, root, attachToRoot), bindingComponent);
    }

    @NonNull
    public static ActivitySeriesBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySeriesBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the inflated root is not attached, and its layout_ attributes are
        // not applied against any parent.
        return bind(inflater.inflate(R.layout.activity_series_book, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySeriesBookBinding bind(@NonNull View view) {
        // Runs the same tag check as the two-argument bind, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySeriesBookBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view would map to the wrong
        // slots.
        if (!"layout/activity_series_book_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySeriesBookBinding(bindingComponent, view);
    }
}
