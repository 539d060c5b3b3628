/*
 * Builds the payment sheet from its own layout and forwards each of the three taps to the listener
 * through lambdas that read the field at click time. The dialog lives only in a local, so the
 * class keeps no handle to it.
 */
package com.quarizo.libbase.widget.dialog.purchase;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

import com.quarizo.libbase.R;
import com.quarizo.libbase.widget.dialog.common.IDDDialog;

/**
 * Payment method sheet: WeChat, Alipay or cancel, each reported to the listener. The sheet does not
 * close itself; the caller dismisses the dialog it got back.
 */
public class DDPayDialog implements IDDDialog {

    public interface OnPayClickListener {
        void onClickAli();

        void onClickWX();

        void onClickCancel();
    }

    private final Context context;
    private OnPayClickListener listener;

    public DDPayDialog(Context context) {
        this.context = context;
    }

    @Override
    public BottomSheetDialog showBottomSheetDialog() {
        // A new sheet per call; calling twice shows two sheets.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_pay);
        // With no listener set, taps on any row are ignored and the sheet stays open.
        dialog.findViewById(R.id.ll_ali_pay).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickAli();
            }
        });
        dialog.findViewById(R.id.ll_wx_pay).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickWX();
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
     * May be set after showing, since the click lambdas read this field when tapped.
     */
    public void setOnPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }
}
