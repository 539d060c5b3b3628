/*
 * A ContentDialog with one confirm button; confirming and closing are each reported to a single
 * optional listener, and neither does anything without one.
 */
package com.example.ddbase.widget.petdialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.example.ddbase.R;

// 宠物离家出走
public class DdDialogPetGone extends ContentDialog {
    OnConfirmClickListener confirmListener;

    public DdDialogPetGone(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.dialog_pet_gone, null);
        Button btnConfirm =view.findViewById(R.id.btn_confirm);
        // Confirm only notifies the listener; it does not close the dialog here.
        btnConfirm.setOnClickListener(new com.vondear.rxtools.interfaces.a_2() {
            @Override
            public void a(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirmClick();
                }
            }
        });
        return view;
    }

    /**
     * Forwards the base class's close hook to onClose.
     */
    @Override
    public void onDialogClose() {
        if (confirmListener != null) {
            confirmListener.onClose();
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        // Replaces any earlier listener; both callbacks read the field when they fire.
        this.confirmListener = listener;
    }

    public interface OnConfirmClickListener {

        void onConfirmClick();

        void onClose();
    }
}
