package com.quarizo.juvenile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarizo.juvenile.R;

/**
 * This is a data binding for item_play_list and declares no variables: it exposes the views with ids.
 */
public class ItemPlayListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the casts in the constructor, not the order in which the
        // fields are declared.
        sViewsWithIds.put(R.id.playStateView, 1);
        sViewsWithIds.put(R.id.tvAudioName, 2);
        sViewsWithIds.put(R.id.tvDuration, 3);
        sViewsWithIds.put(R.id.downloadedIcon, 4);
        sViewsWithIds.put(R.id.extraView, 5);
    }

    /**
     * Fields are listed by name. Their slots follow the map above, for example playStateView is 1
     * and extraView is 5.
     */
    @NonNull
    public final ImageView downloadedIcon;
    @NonNull
    public final View extraView;
    @NonNull
    public final ImageView playStateView;
    @NonNull
    public final TextView tvAudioName;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the first executeBindings treats everything as changed.
     */
    private long mDirtyFlags = -1L;

    public ItemPlayListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 5 are the views with ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.playStateView = (ImageView) bindings[1];
        this.tvAudioName = (TextView) bindings[2];
        this.tvDuration = (TextView) bindings[3];
        this.downloadedIcon = (ImageView) bindings[4];
        this.extraView = (View) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit is enough, because nothing depends on separate fields.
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
        // No variables are declared, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound; reading and clearing the flags under the lock keeps a later
            // invalidate from being lost.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The overload taking a component is the one that inflates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The inflated view goes through bind, so its layout tag is checked before the casts run.
        return bind(inflater.inflate(R.layout.item_play_list, root, attachToRoot), bindingComponent);
    }

    @NonNull
    public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null root with attachToRoot false returns the layout detached, and the root's layout
        // params are not applied.
        return bind(inflater.inflate(R.layout.item_play_list, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPlayListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPlayListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view would map to the wrong
        // slots.
        if (!"layout/item_play_list_0".equals(view.getTag())) {
            // The message includes the tag that was found, so the mismatched view can be
            // identified.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPlayListBinding(bindingComponent, view);
    }
}
