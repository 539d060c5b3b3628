package com.quarizo.comppassport.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quarizo.comppassport.R;
import com.quarizo.libwidget.vcedittext.VerificationCodeEditText;

/**
 * Binding of activity_v2_sms (the class name the layout gives its binding): it only holds the views.
 */
public class ActivitySmsBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits set at first, so a binding stays pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final VerificationCodeEditText etVerificationCode;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final TextView tvCountdown;
    @NonNull
    public final LinearLayout llVoice;
    @NonNull
    public final TextView tvVoice;

    static {
        // Slot 0 is the root (tagged layout/activity_v2_sms_0); the views with ids follow.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_phone, 2);
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.et_verification_code, 4);
        sViewsWithIds.put(R.id.btn_register, 5);
        sViewsWithIds.put(R.id.tv_countdown, 6);
        sViewsWithIds.put(R.id.ll_voice, 7);
        sViewsWithIds.put(R.id.tv_voice, 8);
    }

    public ActivitySmsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 9 slots are the root plus eight views with ids. This count and the indices 1 to 8
        // above must change together when a view with an id is added.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.ivBack = (ImageView) bindings[1];
        this.tvPhone = (TextView) bindings[2];
        this.tvTip = (TextView) bindings[3];
        this.etVerificationCode = (VerificationCodeEditText) bindings[4];
        this.btnRegister = (Button) bindings[5];
        this.tvCountdown = (TextView) bindings[6];
        this.llVoice = (LinearLayout) bindings[7];
        this.tvVoice = (TextView) bindings[8];
        // The binding is stored on the root so it can be found again from that view.
        setRootTag(root);
        // This marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags can be written from any thread and read on the UI thread, so every access is
        // locked.
        synchronized (this) {
            // One bit is enough, since the only state is "everything invalid".
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding stays pending from invalidateAll until executeBindings clears the flags.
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
