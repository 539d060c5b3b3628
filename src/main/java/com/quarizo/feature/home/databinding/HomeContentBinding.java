/*
 * Binds the home content layout's views to typed fields for data binding, with no variables or
 * observable fields to update. The constructor has mapBindings walk the inflated root and fill an
 * 11-slot array, placing each id-bearing view at the index sViewsWithIds gives it, then casts each
 * slot into its field. invalidateAll, hasPendingBindings and executeBindings share dirtyFlags
 * under this object's lock: invalidateAll marks work pending and schedules a rebind, and
 * executeBindings clears the mark without touching any view.
 */
package com.quarizo.feature.home.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarizo.feature.home.R;
import com.quarizo.libbase.widget.common.DDImageView;
import com.quarizo.libbase.widget.toolbars.CoreToolBarDefault;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeContentBinding extends ViewDataBinding {
    /**
     * Hook read by PatchProxy.proxy; when a patch claims a method, the patch's result replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final DDImageView coverImage;
    @NonNull
    public final FrameLayout contentDataView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final CoreToolBarDefault toolbar;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    /**
     * -1 is non-zero, so a binding counts as pending from construction until executeBindings first
     * clears it.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.id_content_data_view, 1);
        // Ids come from several modules' R classes; if the inflated layout has no view with one of
        // them, that slot stays null and so does its field.
        sViewsWithIds.put(com.quarizo.juvenile.R.id.refreshLayoutPop, 2);
        sViewsWithIds.put(com.quarizo.juvenile.R.id.app_bar_layout, 3);
        sViewsWithIds.put(com.quarizo.juvenile.R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(com.quarizo.guide.R.id.iv_cover, 5);
        sViewsWithIds.put(com.quarizo.guide.R.id.tv_title, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(com.quarizo.guide.R.id.tvSubTitle, 8);
        sViewsWithIds.put(com.quarizo.core.R.id.toolbar, 9);
        sViewsWithIds.put(com.quarizo.guide.R.id.recyclerView, 10);
    }

    public HomeContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no local observable fields, which is why onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[3];
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[4];
        this.dividerView = (View) bindings[7];
        this.contentDataView = (FrameLayout) bindings[1];
        this.coverImage = (DDImageView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[10];
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.toolbar = (CoreToolBarDefault) bindings[9];
        this.subtitleText = (TextView) bindings[8];
        this.titleText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch claims this call it runs instead, and no flag is set or rebind requested
        // here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Reading and zeroing under the same lock invalidateAll uses means an invalidation
            // arriving afterwards stays pending for the next pass.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
