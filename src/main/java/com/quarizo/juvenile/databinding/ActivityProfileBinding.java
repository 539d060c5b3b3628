/*
 * Gives the profile screen typed access to the views of the activity_profile layout, with no data
 * bound to them. The constructor has mapBindings walk the inflated tree once and fill 27 slots,
 * slot 0 for the root and one per id listed in the static block. It then casts each slot into its
 * field, tags the root with this binding and marks it dirty. Because no variables or observable
 * fields exist, a rebind only clears the dirty flag. inflate goes through DataBindingUtil, while
 * bind builds the binding straight on the view it is given.
 */
package com.quarizo.juvenile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quarizo.juvenile.R;
import com.quarizo.libbase.widget.common.DDCoreImageView;
import com.quarizo.libbase.widget.toolbars.CoreToolBarDefault;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Data binding for activity_profile; it declares no variables and exposes the views with ids.
 */
public class ActivityProfileBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. The slot numbers must match
     * the casts in the constructor: for example, R.id.itemSetting goes to slot 26 and is read back
     * as bindings[26].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.layoutUserHeader, 4);
        sViewsWithIds.put(R.id.imgHeadBg, 5);
        sViewsWithIds.put(R.id.imgAvatar, 6);
        sViewsWithIds.put(R.id.tvNickName, 7);
        sViewsWithIds.put(R.id.layoutLogoutHeader, 8);
        sViewsWithIds.put(R.id.layoutLoginInfo, 9);
        sViewsWithIds.put(R.id.tvStudyDays, 10);
        sViewsWithIds.put(R.id.tvStudyItems, 11);
        sViewsWithIds.put(R.id.tvStudyMinutes, 12);
        sViewsWithIds.put(R.id.itemEntry, 13);
        sViewsWithIds.put(R.id.itemAccount, 14);
        sViewsWithIds.put(R.id.tvBalance, 15);
        sViewsWithIds.put(R.id.layoutLoginItems, 16);
        sViewsWithIds.put(R.id.itemComment, 17);
        sViewsWithIds.put(R.id.viewCommentDot, 18);
        sViewsWithIds.put(R.id.itemScore, 19);
        sViewsWithIds.put(R.id.tvIntegrate, 20);
        sViewsWithIds.put(R.id.itemCdk, 21);
        sViewsWithIds.put(R.id.layoutLogoutItems, 22);
        sViewsWithIds.put(R.id.itemRepeatEntry, 23);
        sViewsWithIds.put(R.id.itemFeedback, 24);
        sViewsWithIds.put(R.id.itemService, 25);
        sViewsWithIds.put(R.id.itemSetting, 26);
    }

    @NonNull
    public final CoreToolBarDefault toolbar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FrameLayout layoutUserHeader;
    @NonNull
    public final DDCoreImageView imgHeadBg;
    @NonNull
    public final DDCoreImageView imgAvatar;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final LinearLayout layoutLogoutHeader;
    @NonNull
    public final LinearLayout layoutLoginInfo;
    @NonNull
    public final TextView tvStudyDays;
    @NonNull
    public final TextView tvStudyItems;
    @NonNull
    public final TextView tvStudyMinutes;
    @NonNull
    public final LinearLayout itemEntry;
    @NonNull
    public final LinearLayout itemAccount;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final LinearLayout layoutLoginItems;
    @NonNull
    public final LinearLayout itemComment;
    @NonNull
    public final View viewCommentDot;
    @NonNull
    public final LinearLayout itemScore;
    @NonNull
    public final TextView tvIntegrate;
    @NonNull
    public final LinearLayout itemCdk;
    @NonNull
    public final LinearLayout layoutLogoutItems;
    @NonNull
    public final LinearLayout itemRepeatEntry;
    @NonNull
    public final LinearLayout itemFeedback;
    @NonNull
    public final LinearLayout itemService;
    @NonNull
    public final LinearLayout itemSetting;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 1; zero means
     * nothing is waiting to be rebound.
     */
    private long mDirtyFlags = -1L;

    public ActivityProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 27 is one root slot plus the 26 ids above. A cast below throws ClassCastException if the
        // layout gives one of these ids to a view of another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.toolbar = (CoreToolBarDefault) bindings[1];
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.scrollView = (NestedScrollView) bindings[3];
        this.layoutUserHeader = (FrameLayout) bindings[4];
        this.imgHeadBg = (DDCoreImageView) bindings[5];
        this.imgAvatar = (DDCoreImageView) bindings[6];
        this.tvNickName = (TextView) bindings[7];
        this.layoutLogoutHeader = (LinearLayout) bindings[8];
        this.layoutLoginInfo = (LinearLayout) bindings[9];
        this.tvStudyDays = (TextView) bindings[10];
        this.tvStudyItems = (TextView) bindings[11];
        this.tvStudyMinutes = (TextView) bindings[12];
        this.itemEntry = (LinearLayout) bindings[13];
        this.itemAccount = (LinearLayout) bindings[14];
        this.tvBalance = (TextView) bindings[15];
        this.layoutLoginItems = (LinearLayout) bindings[16];
        this.itemComment = (LinearLayout) bindings[17];
        this.viewCommentDot = (View) bindings[18];
        this.itemScore = (LinearLayout) bindings[19];
        this.tvIntegrate = (TextView) bindings[20];
        this.itemCdk = (LinearLayout) bindings[21];
        this.layoutLogoutItems = (LinearLayout) bindings[22];
        this.itemRepeatEntry = (LinearLayout) bindings[23];
        this.itemFeedback = (LinearLayout) bindings[24];
        this.itemService = (LinearLayout) bindings[25];
        this.itemSetting = (LinearLayout) bindings[26];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag the inflater left on the root; setRootTag then links the root back
        // to this binding so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind, so hasPendingBindings is true from
        // the start.
        invalidateAll();
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and returns the binding class registered for it,
        // cast to this type.
        return DataBindingUtil.inflate(inflater, R.layout.activity_profile, root, attachToRoot);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view) {
        // No check of the view's tag is made here, so the caller must hand in the root of an
        // inflated activity_profile. Any other tree fills the slots with the wrong views or fails
        // a cast.
        return new ActivityProfileBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending; 1 is the only flag this binding has.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is reported as not set.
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
            // With nothing to bind, clearing the flag under the same lock invalidateAll uses is
            // the whole rebind; hasPendingBindings turns false after this.
            mDirtyFlags = 0;
        }
    }
}
