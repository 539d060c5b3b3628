/*
 * Holds direct references to the nine views of the little player layout, plus a dirty flag for
 * rebinding, and binds no variables or observed fields. The constructor resolves every view once
 * through mapBindings using the id-to-slot table. It then calls invalidateAll, which sets the flag
 * and requests a rebind. executeBindings later only clears the flag, so hasPendingBindings stays
 * false until the next invalidateAll.
 */
package com.quarizo.juvenile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarizo.juvenile.R;
import com.quarizo.libbase.widget.common.DDImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LittlePlayerBinding extends ViewDataBinding {

  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.backButton, 1);
    viewIds.put(R.id.ivLittleCover, 2);
    viewIds.put(R.id.ivLittleLeftBtn, 3);
    viewIds.put(R.id.ivLittlePlay, 4);
    viewIds.put(R.id.topPlayButton, 5);
    viewIds.put(R.id.ivLittleRightBtn, 6);
    viewIds.put(R.id.ivLittleWord, 7);
    viewIds.put(R.id.ivLittlePlayShare, 8);
  }

  @NonNull
  public final DDImageView backButton;
  @NonNull
  public final DDImageView littleCover;
  @NonNull
  public final DDImageView littleLeftButton;
  @NonNull
  public final RelativeLayout littlePlayContainer;
  @NonNull
  public final DDImageView littlePlayShare;
  @NonNull
  public final DDImageView littleRightButton;
  @NonNull
  public final DDImageView littleWord;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final DDImageView topPlayButton;
  /**
   * Starts at -1 with all bits set, so hasPendingBindings is already true before the constructor
   * reaches invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public LittlePlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIds);
    this.backButton = (DDImageView) bindings[1];
    this.littleCover = (DDImageView) bindings[2];
    this.littleLeftButton = (DDImageView) bindings[3];
    // Slot 4 holds the ivLittlePlay view, so that id must name a RelativeLayout or this cast
    // throws ClassCastException.
    this.littlePlayContainer = (RelativeLayout) bindings[4];
    this.littlePlayShare = (DDImageView) bindings[8];
    this.littleRightButton = (DDImageView) bindings[6];
    this.littleWord = (DDImageView) bindings[7];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.topPlayButton = (DDImageView) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the patch redirect handles this call, the method returns at once without setting the
    // flag or requesting a rebind.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8769, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized (this) {
      // Sets only bit 0, replacing the -1 set at construction.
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
    synchronized (this) {
      // Copies and clears the flags under the lock; nothing reads the copy, since no variables or
      // fields are bound.
      long dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No ids are handled, so every field change reports false and never marks the binding dirty.
    switch (localFieldId) {
    }
    return false;
  }
}
