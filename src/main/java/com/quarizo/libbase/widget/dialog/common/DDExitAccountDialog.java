/*
 * Builds a log-out confirm sheet from the shared exit-confirm layout and fills in its message and
 * confirm label in code. showBottomSheetDialog creates the sheet and wires both buttons to
 * whatever listener the field holds at click time, so the listener may be set before or after
 * showing.
 */
package com.quarizo.libbase.widget.dialog.common;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.quarizo.libbase.R;

/**
 * "Log out?" bottom sheet of the settings page. Confirm and cancel go to the listener; cancel also
 * closes the sheet, confirm leaves closing to the caller.
 */
public class DDExitAccountDialog implements IDDDialog {

    public interface OnConfirmClickListener {
        void onConfirmClick();

        void onClickCancel();
    }

    private final Context context;
    /**
     * Null until the first show; each show replaces it, so dismissDialog only reaches the latest
     * sheet.
     */
    private BottomSheetDialog dialog;
    private OnConfirmClickListener listener;

    public DDExitAccountDialog(Context context) {
        this.context = context;
    }

    @Override
    public BottomSheetDialog showBottomSheetDialog() {
        dialog = new BottomSheetDialog(context);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_exit_confirm);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(R.string.dd_base_exit_account_tip);
        ((TextView) dialog.findViewById(R.id.btn_confirm)).setText(R.string.dd_base_exit_account);
        // Confirm does not dismiss; the caller must close the sheet through dismissDialog or the
        // returned dialog.
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirmClick();
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickCancel();
            }
            // Runs after the listener, so the sheet is still showing during onClickCancel.
            dismissDialog();
        });
        dialog.show();
        return dialog;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before the sheet was shown.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
