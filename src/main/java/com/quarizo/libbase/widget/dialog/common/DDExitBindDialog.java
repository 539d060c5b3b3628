package com.quarizo.libbase.widget.dialog.common;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.quarizo.libbase.R;

/**
 * Confirm sheet of the bind and code pages ("leave binding?", "send a voice code?"). Its text and
 * buttons can be set after it is shown; both buttons go to the listener and neither closes the
 * sheet by itself.
 */
public class DDExitBindDialog implements IDDDialog {

    public interface OnConfirmClickListener {
        void onConfirmClick();

        void onClickCancel();
    }

    private final Context context;
    private BottomSheetDialog dialog;
    private OnConfirmClickListener listener;

    public DDExitBindDialog(Context context) {
        this.context = context;
    }

    @Override
    public BottomSheetDialog showBottomSheetDialog() {
        // Each call builds a new sheet and keeps only the latest, so the setters and dismiss() act
        // on that one.
        dialog = new BottomSheetDialog(context);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_exit_confirm);
        // The listener is read at tap time, so it can be set or replaced after the sheet is shown;
        // while it is null, taps do nothing.
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirmClick();
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickCancel();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Shows the default text of the bind page: stay (confirm) or leave (cancel).
     */
    public void showContent() {
        setContent(context.getString(R.string.dd_base_exit_bind_tip));
        setConfirmText(context.getString(R.string.dd_base_exit_bind_stay));
        setCancelText(context.getString(R.string.dd_base_exit_bind_leave));
    }

    public void setContent(String content) {
        setText(R.id.tv_content, content);
    }

    public void setConfirmText(String text) {
        setText(R.id.btn_confirm, text);
    }

    public void setCancelText(String text) {
        setText(R.id.btn_cancel, text);
    }

    private void setText(int id, String text) {
        // Before showBottomSheetDialog() there is no sheet, so showContent() and the text setters
        // do nothing. Call them after showing.
        if (dialog == null) {
            return;
        }
        View view = dialog.findViewById(id);
        // An id that is missing or is not a TextView is skipped.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setOnConfirmClickListener.
     */
    public void setConfirmClickListener(OnConfirmClickListener listener) {
        setOnConfirmClickListener(listener);
    }

    /**
     * Does nothing before the sheet is shown or once it is closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismissDialog() {
        dismiss();
    }
}
