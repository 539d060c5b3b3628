/*
 * View binding for the course description list item, in the form the Android data binding library
 * generates: it resolves the layout's tagged views into public fields once, in the constructor.
 * The layout declares no variables or expressions, so the dirty-flag machinery runs but never
 * writes to a view. Callers obtain instances through the static inflate or bind methods, and the
 * binder code then sets texts, images and visibility on the fields directly.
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

import com.quarizo.juvenile.R;
import com.quarizo.libbase.widget.AutoFitImageView;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libwidget.textview.IGCTextView;

public class ItemCourseDetailDescListBeanBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id in the layout to its slot in the array returned by mapBindings; slot 0 is
     * reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AutoFitImageView img;
    @NonNull
    public final DDImageView ivZoomIn;
    @NonNull
    public final View line;
    @NonNull
    public final IGCTextView tvDesc;
    @NonNull
    public final IGCTextView tvSubTitle;
    @NonNull
    public final IGCTextView tvTitle;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set so the binding counts as pending before the constructor runs;
     * invalidateAll then narrows it to the single bit 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ll_title_bar id lands in slot 1, which the constructor casts to IGCTextView and
        // exposes as tvTitle, so the field and the id names differ.
        sViewsWithIds.put(R.id.ll_title_bar, 1);
        sViewsWithIds.put(R.id.tv_sub_title, 2);
        sViewsWithIds.put(R.id.img, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.iv_zoom_in, 5);
        sViewsWithIds.put(R.id.line, 6);
    }

    public ItemCourseDetailDescListBeanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 is the slot count, root at 0 plus the six ids registered in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.img = (AutoFitImageView) bindings[3];
        this.ivZoomIn = (DDImageView) bindings[5];
        this.line = (View) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, which bind() checked, so that string no longer sits on the
        // view once it is bound.
        this.mboundView0.setTag(null);
        this.tvDesc = (IGCTextView) bindings[4];
        this.tvSubTitle = (IGCTextView) bindings[2];
        this.tvTitle = (IGCTextView) bindings[1];
        // Stores this binding on the root view so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks everything dirty and schedules a rebind through the base class.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, that is until executeBindings has run once after
            // the last invalidateAll.
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flags under the lock; no view is written because the layout has no
        // binding expressions.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }

    @NonNull
    public static ItemCourseDetailDescListBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseDetailDescListBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This path lets DataBindingUtil inflate and attach the layout, and it returns the binding
        // it created.
        return (ItemCourseDetailDescListBeanBinding) DataBindingUtil.inflate(inflater, R.layout.item_course_detail_desc_list_bean, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCourseDetailDescListBeanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseDetailDescListBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind(), so the tag check below applies.
        return bind(inflater.inflate(R.layout.item_course_detail_desc_list_bean, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCourseDetailDescListBeanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseDetailDescListBeanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root carries this tag from data binding processing; a view inflated from
        // another layout, or whose tag was changed, throws instead of binding.
        if ("layout/item_course_detail_desc_list_bean_0".equals(view.getTag())) {
            return new ItemCourseDetailDescListBeanBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
