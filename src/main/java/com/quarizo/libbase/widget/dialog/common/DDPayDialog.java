/*
 * Payment bottom sheet offering two pay options and a cancel button. showBottomSheetDialog builds
 * and shows a new BottomSheetDialog, then keeps references to its three clickable views. Clicks go
 * to onClick, which forwards them to the OnPayClickListener. The dialog is never dismissed here;
 * callers close it through the dialog they got back. Each method defers to the static
 * $ddIncementalChange hook when that hook is set and claims the call.
 */
package com.quarizo.libbase.widget.dialog.common;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quarizo.libbase.R;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class DDPayDialog implements View.OnClickListener, IDDDialog {
    /*package*/ static DDIncementalChange $ddIncementalChange;


    public interface OnPayClickListener {
        public abstract void onClickAli();

        public abstract void onClickWX();

        public abstract void onClickCancel();
    }

    private OnPayClickListener payClickListener;
    private LinearLayout aliPayLayout;
    private LinearLayout wxPayLayout;
    private Button cancelButton;

    /**
     * Used only to build the BottomSheetDialog, so it must be usable for showing a dialog.
     */
    private Context context;

    public DDPayDialog(Context context) {
        this.context = context;
    }

    @Override
    public BottomSheetDialog showBottomSheetDialog() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2032031275, new Object[0])) {
            return (BottomSheetDialog) $ddIncementalChange.accessDispatch(this, -2032031275);
        } else {
            // Each call makes a new dialog and overwrites the view fields, so only the latest
            // sheet's views are kept.
            BottomSheetDialog dialog = new BottomSheetDialog(context);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_pay);
            // Shown before findViewById. The lookups only need setContentView to have run, so they
            // still find the views.
            dialog.show();

            aliPayLayout = (LinearLayout) dialog.findViewById(R.id.ll_ali_pay);
            wxPayLayout = (LinearLayout) dialog.findViewById(R.id.ll_wx_pay);
            cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);

            aliPayLayout.setOnClickListener(this);
            wxPayLayout.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            return dialog;
        }
    }

    /**
     * Clicks only reach the listener; the sheet stays open until the caller dismisses it. With no
     * listener set, clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
            $ddIncementalChange.accessDispatch(this, -1912803358, v);
        } else {
            int id = v.getId();
            if (id == R.id.ll_ali_pay) {
                if (payClickListener != null) {
                    payClickListener.onClickAli();
                }
            } else if (id == R.id.ll_wx_pay) {
                if (payClickListener != null) {
                    payClickListener.onClickWX();
                }
            } else if (id == R.id.btn_cancel) {
                if (payClickListener != null) {
                    payClickListener.onClickCancel();
                }
            }
        }
    }

    /**
     * Read at click time, so it may be set before or after the sheet is shown.
     */
    public void setPayClickListener(OnPayClickListener payClickListener) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1830689446, new Object[]{payClickListener})) {
            $ddIncementalChange.accessDispatch(this, -1830689446, payClickListener);
        } else {
            this.payClickListener = payClickListener;
        }
    }
}
