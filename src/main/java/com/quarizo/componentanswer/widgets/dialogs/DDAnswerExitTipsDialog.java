/*
 * Shows a cancelable bottom sheet that asks the user to confirm leaving the quiz, and passes the
 * two button taps to one registered listener. showBottomSheetDialog builds a new sheet and binding
 * on each call, picks the tip text from the firstAttempt flag set in the constructor, and returns
 * the sheet already shown. onClick reads the listener at click time, so it may be set before or
 * after showing. dismiss acts only on the most recently built sheet.
 */
package com.quarizo.componentanswer.widgets.dialogs;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.quarizo.componentanswer.R;
import com.quarizo.componentanswer.databinding.DialogTipsBinding;
import com.quarizo.libbase.widget.dialog.common.IDDDialog;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DDAnswerExitTipsDialog implements View.OnClickListener, IDDDialog {
    /**
     * Static hook consulted by every PatchProxy.proxy call; when the result is marked supported,
     * the patched result replaces the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    Context context;
    BottomSheetDialog bottomSheetDialog;
    DialogTipsBinding binding;
    /**
     * Fixed by the constructor; it selects which prompt the sheet shows.
     */
    boolean firstAttempt = false;

    public DDAnswerExitTipsDialog(Context context, boolean firstAttempt) {
        this.context = context;
        this.firstAttempt = firstAttempt;
    }

    @Override
    public BottomSheetDialog showBottomSheetDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2237, new Class[0], BottomSheetDialog.class);
        if (result.isSupported) {
            return (BottomSheetDialog) result.result;
        }
        // Each call replaces the stored sheet and binding, so dismiss only reaches the sheet from
        // the latest call.
        bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setCancelable(true);
        binding = (DialogTipsBinding) DataBindingUtil.inflate(AutoPointInflater.from(context), R.layout.dd_answer_exit_tips_dialog, null, false);
        bottomSheetDialog.setContentView(binding.getRoot());
        // The sheet is shown before the listeners and text are set; those calls still apply
        // because they update the live views.
        bottomSheetDialog.show();
        binding.btnConfirm.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.tvTips.setVisibility(View.VISIBLE);
        // True selects the prompt saying only the first attempt earns a reward; false selects the
        // plain exit confirmation.
        if (firstAttempt) {
            binding.tvTips.setText("第一次答题才有奖励，确定现在放弃吗？");
        } else {
            binding.tvTips.setText("确认退出答题?");
        }
        // Makes the support library's bottom-sheet container transparent, so only the inflated
        // layout's own background is drawn.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        return bottomSheetDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        AutoPointHelper.getInstance().trackClick(v);
        // The patched path still reports the click to analytics before returning, so each click is
        // reported once on either path.
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2238, new Class[]{View.class}, void.class).isSupported) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        // With no listener set, both buttons do nothing; taps on any other view id are ignored.
        if (id == R.id.btn_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirmClick();
            }
        } else if (id == R.id.btn_cancel) {
            if (confirmListener != null) {
                confirmListener.onClickCancel();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private OnConfirmClickListener confirmListener;

    public void setOnConfirmClickListener(OnConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();

        void onClickCancel();
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2239, new Class[0], void.class).isSupported) {
            return;
        }
        // Does nothing if showBottomSheetDialog has not run yet or the sheet is already closed.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }
}
