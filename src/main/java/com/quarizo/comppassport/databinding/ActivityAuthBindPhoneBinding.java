package com.quarizo.comppassport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quarizo.comppassport.R;

/**
 * Binding of activity_auth_bind_phone (bind a phone to a third-party account): it only holds the views.
 */
public class ActivityAuthBindPhoneBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits set at first, so a binding stays pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final ImageView backView;
    @NonNull
    public final TextView countryCodeText;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final ImageView clearView;
    @NonNull
    public final Button bindButton;

    static {
        // Slot 0 is the root (tagged layout/activity_auth_bind_phone_0); the views with ids follow.
        sViewsWithIds.put(R.id.backView, 1);
        sViewsWithIds.put(R.id.countryCodeText, 2);
        sViewsWithIds.put(R.id.phoneEdit, 3);
        sViewsWithIds.put(R.id.clearView, 4);
        sViewsWithIds.put(R.id.bindButton, 5);
    }

    public ActivityAuthBindPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 6 slots are the root plus five views with ids. The count must be one more than the
        // highest index in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.backView = (ImageView) bindings[1];
        this.countryCodeText = (TextView) bindings[2];
        this.phoneEdit = (EditText) bindings[3];
        this.clearView = (ImageView) bindings[4];
        this.bindButton = (Button) bindings[5];
        // The binding is stored on the root so it can be found again from that view.
        setRootTag(root);
        // This marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags can be written from any thread, while executeBindings runs on the UI thread, so
        // every access is locked.
        synchronized (this) {
            // One bit is enough, since the only state is "everything invalid".
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding stays pending from invalidateAll until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout binds no observable fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data; the views are only held for the screen.
            mDirtyFlags = 0;
        }
    }
}
