package com.quarizo.componentservice.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dd.ShadowLayout;
import com.quarizo.componentservice.R;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libbase.widget.home.DdHomeImageView;
import com.quarizo.libwidget.textview.IGCTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds typed references to the six id-bearing views of a course card whose root is a
 * ShadowLayout. The views are resolved once in the constructor. A lock-guarded dirty-flag word
 * then tracks whether a rebind is pending. invalidateAll marks it, executeBindings resets it, and
 * hasPendingBindings tests it.
 */
public class CourseCardBinding extends ViewDataBinding {
    public static ChangeQuickRedirect patchRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bg_color, 1);
        sViewsWithIds.put(R.id.iv_bg_right, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_course_amount, 4);
        sViewsWithIds.put(R.id.tv_course_price, 5);
        sViewsWithIds.put(R.id.iv_play, 6);
    }
    @NonNull
    public final DdHomeImageView bgColor;
    @NonNull
    public final DDImageView bgRightImage;
    @NonNull
    public final IGCTextView courseAmount;
    @NonNull
    public final IGCTextView coursePrice;
    @NonNull
    public final DDImageView playIcon;
    @NonNull
    public final IGCTextView title;

    /**
     * The initial value of -1 has all bits set, so a pending rebind is reported from construction
     * onward.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root is kept private, unlike the children, and is read from slot 0 of the mapped array.
     */
    @NonNull
    private final ShadowLayout rootLayout;

    public CourseCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds);
        this.bgColor = (DdHomeImageView) bindings[1];
        this.bgRightImage = (DDImageView) bindings[2];
        this.playIcon = (DDImageView) bindings[6];
        this.rootLayout = (ShadowLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        this.courseAmount = (IGCTextView) bindings[4];
        this.coursePrice = (IGCTextView) bindings[5];
        this.title = (IGCTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch redirect handles the call, the flags stay as they were and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 2312, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Bit 0x1 is the only flag this class sets. Any nonzero value counts as pending.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting inside the lock means a concurrent invalidateAll either lands before the
            // reset and is cleared, or lands after it and remains pending.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change notification is ignored.
        return false;
    }
}
