/*
 * Shows a bottom sheet asking the user to confirm a purchase, with a tip naming the item, and
 * forwards confirm and cancel taps to an optional listener. showBottomSheetDialog must run first,
 * because it creates the binding and dialog that showTip and dismiss use.
 */
package com.example.ddbase.widget.dialog.common;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.example.ddbase.BaseResources;
import com.example.ddbase.databinding.DialogPurchaseBinding;

public class DDPurchaseDialog implements View.OnClickListener, IDDDialog {

    Context context;
    DialogPurchaseBinding binding;
    BottomSheetDialog dialog;

    private OnConfirmClickListener listener;

    public interface OnConfirmClickListener {
        void onConfirmClick();
        void onClickCancel();
    }

    public DDPurchaseDialog(Context context) {
        this.context = context;
    }

    @Override
    public BottomSheetDialog showBottomSheetDialog() {
        dialog = new BottomSheetDialog(context);
        dialog.setCancelable(true);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), BaseResources.Layout.dialog_purchase, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        binding.btnConfirm.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        return dialog;
    }

    public void showTip(int type,String targetTitle){
        // If type is neither 100 nor 200, the template stays "$1" and the tip becomes targetTitle
        // alone. Otherwise every literal $1 in the string resource is replaced by the title. A
        // null targetTitle makes replace throw.
        String tip = "$1";
        if(100 == type){ //book
            tip = context.getString(BaseResources.Strings.listen_book_tip_purchase);
        }
        else if(200 == type){ //course
            tip = context.getString(BaseResources.Strings.listen_course_tip_purchase);
        }
        tip = tip.replace("$1",targetTitle);
        binding.tvTip.setText(tip);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Taps only notify the listener; closing the sheet is left to the caller through dismiss.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == BaseResources.Id.btn_confirm) {
            if (null != listener) listener.onConfirmClick();
        } else if (id == BaseResources.Id.btn_cancel) {
            if (null != listener) listener.onClickCancel();
        }
    }

    public void setListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

}
