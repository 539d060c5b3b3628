package com.quarizo.comppet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quarizo.libbase.R;

/**
 * Binding of item_pet_skill_item (the class name the skill row reads its binding as): it only holds the views.
 */
public class ItemPetSkillBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The slot numbers must match the indices
     * read in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits set at first, so a binding stays pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final ImageView ivSkillIcon;
    @NonNull
    public final TextView tvSkillName;
    @NonNull
    public final TextView tvSkillLevel;
    @NonNull
    public final View viewSkillDesc;
    @NonNull
    public final TextView tvSkillEffect;
    @NonNull
    public final LinearLayout layoutSkillUp;
    @NonNull
    public final TextView tvUpgradeIntegral;
    @NonNull
    public final TextView tvUpgrade;
    @NonNull
    public final TextView tvFullLevel;

    static {
        // Slot 0 is the root (tagged layout/item_pet_skill_item_0); the views with ids follow.
        sViewsWithIds.put(R.id.iv_skill_icon, 1);
        sViewsWithIds.put(R.id.tv_skill_name, 2);
        sViewsWithIds.put(R.id.tv_skill_level, 3);
        sViewsWithIds.put(R.id.view_skill_desc, 4);
        sViewsWithIds.put(R.id.tv_skill_effect, 5);
        sViewsWithIds.put(R.id.layout_skill_up, 6);
        sViewsWithIds.put(R.id.tv_upgrade_integral, 7);
        sViewsWithIds.put(R.id.tv_upgrade, 8);
        sViewsWithIds.put(R.id.tv_full_level, 9);
    }

    public ItemPetSkillBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 10 slots: the root at 0 and the nine views at 1 to 9. A new view needs a
        // larger count here, a put above and a matching cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.ivSkillIcon = (ImageView) bindings[1];
        this.tvSkillName = (TextView) bindings[2];
        this.tvSkillLevel = (TextView) bindings[3];
        this.viewSkillDesc = (View) bindings[4];
        this.tvSkillEffect = (TextView) bindings[5];
        this.layoutSkillUp = (LinearLayout) bindings[6];
        this.tvUpgradeIntegral = (TextView) bindings[7];
        this.tvUpgrade = (TextView) bindings[8];
        this.tvFullLevel = (TextView) bindings[9];
        // Ties this binding to the root view so the binding can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, here, in hasPendingBindings and in
        // executeBindings.
        synchronized (this) {
            // One bit is enough. Any nonzero value keeps hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it now.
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
