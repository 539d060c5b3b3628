/*
 * View binding for the course list item, in the form the Android data binding library generates:
 * the constructor resolves the layout's tagged views into public fields. The layout declares no
 * variables or expressions, so rebinds only clear dirty flags and never write to a view. Instances
 * come from the static inflate or bind methods, and calling code fills the cover, tag, duration,
 * star and answer-button views through these fields.
 */
package com.quarizo.ddcourse.databinding;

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
import android.widget.RelativeLayout;

import com.quarizo.juvenile.R;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.textview.IGCTextView;

public class ItemCourseDetailListBeanBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id in the layout to its slot in the array returned by mapBindings; slot 0 is
     * the root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final IGCTextView btnAnswer;
    @NonNull
    public final DDImageView ivCover;
    @NonNull
    public final DDImageView ivStar0;
    @NonNull
    public final DDImageView ivStar1;
    @NonNull
    public final DDImageView ivStar2;
    @NonNull
    public final DDImageView ivTag;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlBtnanswer;
    @NonNull
    public final IGCTextView tvDuration;
    @NonNull
    public final IGCTextView tvTitle;
    /**
     * Starts at -1 (all bits set) so the binding counts as pending before construction finishes;
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The imageRl id takes slot 1, which the constructor casts to DDImageView and exposes as
        // ivCover.
        sViewsWithIds.put(R.id.imageRl, 1);
        sViewsWithIds.put(R.id.iv_tag, 2);
        // The ll_title_bar id takes slot 3, which becomes tvTitle as an IGCTextView.
        sViewsWithIds.put(R.id.ll_title_bar, 3);
        sViewsWithIds.put(R.id.tv_duration, 4);
        sViewsWithIds.put(R.id.iv_star_0, 5);
        sViewsWithIds.put(R.id.iv_star_1, 6);
        sViewsWithIds.put(R.id.iv_star_2, 7);
        sViewsWithIds.put(R.id.rlBtnanswer, 8);
        sViewsWithIds.put(R.id.btn_answer, 9);
    }

    public ItemCourseDetailListBeanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root at 0 plus the nine ids registered in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnAnswer = (IGCTextView) bindings[9];
        this.ivCover = (DDImageView) bindings[1];
        this.ivStar0 = (DDImageView) bindings[5];
        this.ivStar1 = (DDImageView) bindings[6];
        this.ivStar2 = (DDImageView) bindings[7];
        this.ivTag = (DDImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() checked, so that string no longer sits on the root
        // once it is bound.
        this.mboundView0.setTag(null);
        this.rlBtnanswer = (RelativeLayout) bindings[8];
        this.tvDuration = (IGCTextView) bindings[4];
        this.tvTitle = (IGCTextView) bindings[3];
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit and asks the base class to schedule executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears the flags.
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Resets the dirty flags under the lock; there are no binding expressions, so no view
        // changes here.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @NonNull
    public static ItemCourseDetailListBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseDetailListBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaches it to root and creates the
        // binding.
        return (ItemCourseDetailListBeanBinding) DataBindingUtil.inflate(inflater, R.layout.item_course_detail_list_bean, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCourseDetailListBeanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseDetailListBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind(), so the layout tag check applies.
        return bind(inflater.inflate(R.layout.item_course_detail_list_bean, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCourseDetailListBeanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseDetailListBeanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag from data binding processing; any other view
        // throws a RuntimeException that names the tag it found.
        if ("layout/item_course_detail_list_bean_0".equals(view.getTag())) {
            return new ItemCourseDetailListBeanBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
