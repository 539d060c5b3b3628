/*
 * Holds the views of activity_help for code that inflates or binds that layout. The constructor
 * maps the layout's root and its three views with ids into an array by slot, then casts them into
 * the fields. There are no variables, so the dirty-flag cycle only marks one pending pass in
 * invalidateAll and clears it in executeBindings. No view is ever written.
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

/**
 * Data binding for activity_help; it declares no variables and exposes the views with ids.
 */
public class ActivityHelpBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.tv_contact, 2);
        sViewsWithIds.put(R.id.tv_email, 3);
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView tvEmail;
    /**
     * The root LinearLayout sits in slot 0 and is private because nothing reads it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, meaning everything is pending, until invalidateAll narrows it to
     * one bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityHelpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size 4 covers the root plus the three views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.tvContact = (TextView) bindings[2];
        this.tvEmail = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag from the layout, and setRootTag then marks the root as belonging
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which has nothing to apply.
        invalidateAll();
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_help, root, attachToRoot);
    }

    @NonNull
    public static ActivityHelpBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component set on DataBindingUtil.
        return new ActivityHelpBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags here is done under this object's lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag, since there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
}
