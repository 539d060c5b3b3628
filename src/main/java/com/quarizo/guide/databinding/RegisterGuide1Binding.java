package com.quarizo.guide.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.quarizo.guide.R;
import com.quarizo.libwidget.wheel.picker.PickerUI;

/**
 * Binding of activity_register_guide_1 (the class name the layout gives its binding): it only holds the views.
 */
public class RegisterGuide1Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits set at first, so a binding stays pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout layoutSex;
    @NonNull
    public final ImageView ivSex;
    @NonNull
    public final View layoutBoy;
    @NonNull
    public final View layoutGirl;
    @NonNull
    public final PickerUI pickerAge;
    @NonNull
    public final PickerUI pickerGrade;
    @NonNull
    public final Button btnConfirm;

    static {
        // Slot 0 is the root (tagged layout/activity_register_guide_1_0); the views with ids follow.
        sViewsWithIds.put(R.id.layoutSex, 1);
        sViewsWithIds.put(R.id.ivSex, 2);
        sViewsWithIds.put(R.id.layoutBoy, 3);
        sViewsWithIds.put(R.id.layoutGirl, 4);
        sViewsWithIds.put(R.id.pickerAge, 5);
        sViewsWithIds.put(R.id.pickerGrade, 6);
        sViewsWithIds.put(R.id.btn_confirm, 7);
    }

    public RegisterGuide1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root plus seven views with ids. This count must match the highest index in
        // sViewsWithIds plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.layoutSex = (FrameLayout) bindings[1];
        this.ivSex = (ImageView) bindings[2];
        // layoutBoy and layoutGirl are held as plain View, so the cast fits whatever view type the
        // layout uses for them.
        this.layoutBoy = (View) bindings[3];
        this.layoutGirl = (View) bindings[4];
        this.pickerAge = (PickerUI) bindings[5];
        this.pickerGrade = (PickerUI) bindings[6];
        // Each cast reads the slot the static block gave that view's id. Reordering either side
        // would hand a view to the wrong field.
        this.btnConfirm = (Button) bindings[7];
        setRootTag(root);
        // Sets the dirty bit and requests a rebind; hasPendingBindings stays true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
