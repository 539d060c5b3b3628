/*
 * Binds the item_help_protocol_bean layout to a view hierarchy. The static inflate and bind
 * factories either inflate the layout or accept an existing root view, check its tag and then call
 * the constructor, which maps the root LinearLayout and the title text view into fields. One dirty
 * bit in mDirtyFlags records pending work, and it is guarded by locking on the binding:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it without touching any view. Every method first offers its call to $ddIncementalChange,
 * which may handle it and return early.
 */
package com.quarizo.componentservice.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.quarizo.juvenile.R;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class ItemHelpProtocolBeanBinding extends android.databinding.ViewDataBinding  {

    /**
     * When this is non-null and its isNeedPatch accepts a call, each method passes its arguments
     * to accessDispatch and returns that result instead of running its own body.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * Null tells mapBindings that the layout has no included layouts to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the tv_title view id to slot 1 of the array that mapBindings fills; slot 0 holds the
     * root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.quarizo.libbase.widget.common.DDTextView tvTitle;

    /**
     * Starting at -1 sets every bit, so a new binding reports pending bindings until invalidateAll
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemHelpProtocolBeanBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 2 slots, matching sViewsWithIds: index 0 is the root layout and index 1 is
        // tvTitle.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root layout; setRootTag then ties this binding to root.
        this.rootLayout.setTag(null);
        this.tvTitle = (com.quarizo.libbase.widget.common.DDTextView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -629939219, new Object[]{  })) {
             $ddIncementalChange.accessDispatch(this, -629939219, new Object[]{  });
            return ;
        }
        // The lock on this object is shared with hasPendingBindings and executeBindings, so
        // setting, reading and clearing the flag never interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -300036522, new Object[]{  })) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, -300036522, new Object[]{  })).booleanValue();
        }
        synchronized(this) {
            // Any set bit counts as pending; for example, a flag of 0x1 left by invalidateAll
            // returns true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -690326486, new Object[]{  })) {
             $ddIncementalChange.accessDispatch(this, -690326486, new Object[]{  });
            return ;
        }
        // Swaps the flags out to zero under the lock; no view is updated from them, because the
        // layout has nothing to bind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemHelpProtocolBeanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(null, -2127829254, new Object[]{ inflater, root,( attachToRoot),  })) {
            return (ItemHelpProtocolBeanBinding) $ddIncementalChange.accessDispatch(null, -2127829254, new Object[]{ inflater, root,( attachToRoot),  });
        }
        // Falls through to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHelpProtocolBeanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(null, 1730966753, new Object[]{ inflater, root,( attachToRoot), bindingComponent,  })) {
            return (ItemHelpProtocolBeanBinding) $ddIncementalChange.accessDispatch(null, 1730966753, new Object[]{ inflater, root,( attachToRoot), bindingComponent,  });
        }
        // DataBindingUtil inflates the layout under the given parent and attaches it only if
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, com.quarizo.juvenile.R.layout.item_help_protocol_bean, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHelpProtocolBeanBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(null, 765964135, new Object[]{ inflater,  })) {
            return (ItemHelpProtocolBeanBinding) $ddIncementalChange.accessDispatch(null, 765964135, new Object[]{ inflater,  });
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHelpProtocolBeanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(null, 88761614, new Object[]{ inflater, bindingComponent,  })) {
            return (ItemHelpProtocolBeanBinding) $ddIncementalChange.accessDispatch(null, 88761614, new Object[]{ inflater, bindingComponent,  });
        }
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // still applies.
        return bind(inflater.inflate(com.quarizo.juvenile.R.layout.item_help_protocol_bean, null, false), bindingComponent);
    }
    @NonNull
    public static ItemHelpProtocolBeanBinding bind(@NonNull android.view.View view) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(null, -612389139, new Object[]{ view,  })) {
            return (ItemHelpProtocolBeanBinding) $ddIncementalChange.accessDispatch(null, -612389139, new Object[]{ view,  });
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHelpProtocolBeanBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(null, -1544315628, new Object[]{ view, bindingComponent,  })) {
            return (ItemHelpProtocolBeanBinding) $ddIncementalChange.accessDispatch(null, -1544315628, new Object[]{ view, bindingComponent,  });
        }
        // A view that was not inflated from this layout's root fails here; for example, a view
        // with no tag throws with the message "view tag isn't correct on view:null".
        if (!"layout/item_help_protocol_bean_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHelpProtocolBeanBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 789601978, new Object[]{ new Integer(localFieldId), object, new Integer(fieldId),  })) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, 789601978, new Object[]{ new Integer(localFieldId), object, new Integer(fieldId),  })).booleanValue();
        }
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 955195774, new Object[]{ new Integer(variableId), variable,  })) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, 955195774, new Object[]{ new Integer(variableId), variable,  })).booleanValue();
        }
        // Reports every variable id as accepted and stores nothing from the value.
        boolean variableSet = true;
        return variableSet;
    }
}
