/*
 * Holds the views of the pet zone screen for its activity. The constructor has mapBindings walk
 * the view tree into a ten-slot array, with slot 0 the root and slots 1 to 9 the views with ids.
 * Each slot is then cast into its public field, and the binding is tied to the root by setRootTag.
 * invalidateAll marks the binding dirty and requests a rebind. executeBindings binds nothing and
 * only clears the flags, so hasPendingBindings is false after the first pass until the next
 * invalidateAll.
 */
package com.quarizo.comppet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quarizo.libbase.R;

/**
 * Binding of activity_dd_pet_zoom (the pet zone): it only holds the views.
 */
public class ActivityDdPetZoomBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot number; mapBindings puts the view with that id into the slot
     * given here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits set at first, so a binding stays pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final View viewStatusBar;
    @NonNull
    public final ImageView ivExit;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final ImageView ivNameEditor;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final ImageView ivPet;
    @NonNull
    public final TextView tvSkill1;
    @NonNull
    public final LinearLayout llAnim;
    @NonNull
    public final RecyclerView rvSkill;

    static {
        // Slot 0 is the root (tagged layout/activity_dd_pet_zoom_0); the views with ids follow.
        sViewsWithIds.put(R.id.view_status_bar, 1);
        sViewsWithIds.put(R.id.iv_exit, 2);
        sViewsWithIds.put(R.id.tv_nickname, 3);
        sViewsWithIds.put(R.id.iv_name_editor, 4);
        sViewsWithIds.put(R.id.tv_score, 5);
        sViewsWithIds.put(R.id.iv_pet, 6);
        sViewsWithIds.put(R.id.tv_skill_1, 7);
        sViewsWithIds.put(R.id.ll_anim, 8);
        sViewsWithIds.put(R.id.rv_skill, 9);
    }

    public ActivityDdPetZoomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 is the count of observed local fields, as nothing observable is tracked.
        super(bindingComponent, root, 0);
        // 10 is the root slot plus nine id'd views. The size must exceed the highest slot in
        // sViewsWithIds, which is 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        // The casts follow the slot order of the static block. A view of another class under one
        // of these ids throws ClassCastException here.
        this.viewStatusBar = (View) bindings[1];
        this.ivExit = (ImageView) bindings[2];
        this.tvNickname = (TextView) bindings[3];
        this.ivNameEditor = (ImageView) bindings[4];
        this.tvScore = (TextView) bindings[5];
        this.ivPet = (ImageView) bindings[6];
        this.tvSkill1 = (TextView) bindings[7];
        this.llAnim = (LinearLayout) bindings[8];
        this.rvSkill = (RecyclerView) bindings[9];
        // Ties this binding to the root view, so the binding can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set, not all bits; any nonzero value reads as pending in
            // hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        // Asks for executeBindings to run later rather than binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
