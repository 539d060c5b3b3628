/*
 * Purchase confirmation bottom sheet built with data binding. It has a tip text, a confirm button
 * and a cancel button. showBottomSheetDialog creates the dialog and binding, and setTip,
 * setTipText and dismissDialog all use them. This means those three may only be called after it.
 * Button clicks go to onClick, which forwards them to OnConfirmClickListener without closing the
 * sheet. Each method defers to the static $ddIncementalChange hook when that hook is set and
 * claims the call.
 */
package com.quarizo.libbase.widget.dialog.common;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.quarizo.libbase.R;
import com.quarizo.libbase.databinding.DialogPurchaseBinding;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;

public class DDPurchaseDialog implements View.OnClickListener, IDDDialog {
    /*package*/ static DDIncementalChange $ddIncementalChange;


    public interface OnConfirmClickListener {
        public abstract void onConfirmClick();

        public abstract void onClickCancel();
    }

    /**
     * Stays null until showBottomSheetDialog runs, and is replaced on every later call.
     */
    BottomSheetDialog dialog;
    Context context;
    DialogPurchaseBinding binding;

    public DDPurchaseDialog(Context context) {
        this.context = context;
    }

    @Override
    public BottomSheetDialog showBottomSheetDialog() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2032031275, new Object[0])) {
            return (BottomSheetDialog) $ddIncementalChange.accessDispatch(this, -2032031275);
        } else {
            dialog = new BottomSheetDialog(context);
            dialog.setCancelable(true);
            // Inflated with no parent and attachToRoot false. The detached root then becomes the
            // dialog's content view.
            binding = DataBindingUtil.inflate(AutoPointInflater.from(context), R.layout.dialog_purchase, null, false);
            View contentView = binding.getRoot();
            dialog.setContentView(contentView);
            dialog.show();
            // The listeners are attached after show, but they are still in place before any user
            // tap can arrive.
            binding.btnConfirm.setOnClickListener(this);
            binding.btnCancel.setOnClickListener(this);
            return dialog;
        }
    }

    /**
     * 设置弹窗文案
     *
     * @param type 100书籍，200课程
     * @param name 书籍名称|| 课程名称
     */
    public void setTip(int type, String name) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1819472304, new Object[]{type, name})) {
            $ddIncementalChange.accessDispatch(this, -1819472304, type, name);
        } else {
            // The placeholder is the default, so a type other than 100 or 200 shows name by
            // itself. For example, setTip(300, "A") shows "A".
            String tip = "$1";
            if (100 == type) {
                tip = context.getString(R.string.listen_book_tip_purchase);
            } else if (200 == type) {
                tip = context.getString(R.string.listen_course_tip_purchase);
            }
            // Replaces every "$1" in the chosen string. For example, type 100 with name "B" puts
            // "B" into listen_book_tip_purchase. name must not be null, because String.replace
            // throws on a null argument.
            tip = tip.replace("$1", name);
            binding.tvTip.setText(tip);
        }

    }

    /**
     * 设置弹窗文案
     */
    public void setTipText(String text) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1669199577, new Object[]{text})) {
            $ddIncementalChange.accessDispatch(this, -1669199577, text);
        } else {
            // Overwrites whatever setTip set, because both write to the same tvTip view.
            binding.tvTip.setText(text);
        }
    }

    public void dismissDialog() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1373052399, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1373052399);
        } else {
            // Closes only the sheet made by the last showBottomSheetDialog call.
            dialog.dismiss();
        }
    }

    /**
     * The sheet stays open after either button. The listener or the caller closes it, for example
     * through dismissDialog.
     */
    @Override
    public void onClick(View v) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
            $ddIncementalChange.accessDispatch(this, -1912803358, v);
        } else {
            int id = v.getId();
            if (id == R.id.btn_confirm) {
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirmClick();
                }
            } else if (id == R.id.btn_cancel) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClickCancel();
                }
            }
        }
    }

    /**
     * Read at click time, so it can be set before or after showing. While it is null, the buttons
     * do nothing.
     */
    private OnConfirmClickListener confirmClickListener;


    public void setConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1364166137, new Object[]{confirmClickListener})) {
            $ddIncementalChange.accessDispatch(this, 1364166137, confirmClickListener);
        } else {
            this.confirmClickListener = confirmClickListener;
        }
    }
}
