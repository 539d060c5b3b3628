/*
 * Exposes the views of a list-item layout as fields: a LinearLayout root holding a cover image, a
 * content LinearLayout and six text views. The constructor walks the view tree once, places each
 * mapped view in a fixed slot, casts the slots into fields, tags the root and calls invalidateAll.
 * Rebinding has no variables to apply, so executeBindings only clears the dirty flags under this
 * object's lock. setVariable returns true for any id without storing the value, and onFieldChange
 * always reports no change.
 */
package com.quarizo.componentservice.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.quarizo.componentservice.R;
import com.quarizo.libbase.widget.common.DDCoreImageView;
import com.quarizo.libwidget.textview.IGCTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LessonItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @NonNull
    public final DDCoreImageView coverImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final IGCTextView learnedCountText;

    @NonNull
    public final IGCTextView lessonCountText;

    @NonNull
    public final IGCTextView lessonTitleText;

    /**
     * Begins at -1 with every bit set, so the item reports pending bindings until executeBindings
     * has run once.
     */
    private long dirtyFlags = -1;

    @NonNull
    public final IGCTextView priceText;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final IGCTextView subTitleText;

    @NonNull
    public final IGCTextView tryListenText;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    // maps layout view ids to their binding indexes
    static {
        // Eight ids fill slots 1 to 8; slot 0 is reserved for the root.
        viewIds.put(R.id.id_book_cover, 1);
        viewIds.put(R.id.id_linear_content, 2);
        viewIds.put(R.id.id_lesson_title, 3);
        viewIds.put(R.id.id_price, 4);
        viewIds.put(R.id.id_sub_title, 5);
        viewIds.put(R.id.id_lesson_count, 6);
        viewIds.put(R.id.id_learned_count, 7);
        viewIds.put(R.id.id_try_listen, 8);
    }

    public LessonItemBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        
        // A size of 9 is eight mapped views plus the root; changing a view's type in the layout
        // requires the matching cast below to change too.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIds);
        this.coverImage = (DDCoreImageView) bindings[1];
        this.learnedCountText = (IGCTextView) bindings[7];
        this.lessonCountText = (IGCTextView) bindings[6];
        this.lessonTitleText = (IGCTextView) bindings[3];
        this.contentLayout = (LinearLayout) bindings[2];
        this.priceText = (IGCTextView) bindings[4];
        this.subTitleText = (IGCTextView) bindings[5];
        this.tryListenText = (IGCTextView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared only after all slots are read, then setRootTag stores this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as handled, the method returns without touching the
        // flags.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are swapped to 0 inside the lock so that a parallel invalidateAll either lands
        // before the reset or stays pending after it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
