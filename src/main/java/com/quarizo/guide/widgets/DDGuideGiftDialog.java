/*
 * Shows a cancelable bottom sheet naming the gift the user chose, with confirm and cancel buttons.
 * showBottomSheetDialog must run first, because it creates both the dialog and the binding that
 * showGiftName and dismissDialog dereference. Button clicks go through onClick to the registered
 * OnConfirmClickListener and record an analytics event, while showGiftName records its own event
 * and fills in the text.
 */
package com.quarizo.guide.widgets;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;

import com.quarizo.guide.R;
import com.quarizo.guide.databinding.DialogGuideGiftBinding;
import com.quarizo.libbase.widget.dialog.common.IDDDialog;
import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.netsupport.autopoint.AutoPointHelper2;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class DDGuideGiftDialog implements View.OnClickListener, IDDDialog {
    static DDIncementalChange $ddIncementalChange;

    private Context context;
    private BottomSheetDialog dialog;
    private DialogGuideGiftBinding binding;
    private OnConfirmClickListener confirmListener;

    private String giftName = "";

    public DDGuideGiftDialog(Context context) {
        this.context = context;
    }

    @Override
    public BottomSheetDialog showBottomSheetDialog() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2032031275, new Object[0])) {
            return (BottomSheetDialog) $ddIncementalChange.accessDispatch(this, -2032031275);
        }
        dialog = new BottomSheetDialog(context);
        // Because the sheet is cancelable, the back key can close it without reaching onClick, so
        // the listener gets neither callback in that case.
        dialog.setCancelable(true);
        // Inflated with no parent and left unattached; setContentView on the next line places the
        // root in the dialog.
        binding = DataBindingUtil.inflate(AutoPointInflater.from(context), R.layout.dialog_guide_gift, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        binding.btnConfirm.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        return dialog;
    }

    /**
     * 显示礼物名称
     */
    public void showGiftName(String giftName) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1669199577, new Object[]{giftName})) {
            $ddIncementalChange.accessDispatch(this, -1669199577, giftName);
            return;
        }

        // Null or empty input becomes an empty string, so neither the tracked parameter nor the
        // shown text carries null.
        if (TextUtils.isEmpty(giftName)) {
            giftName = "";
        }

        Map<String, Object> params = new HashMap<>();
        params.put("bookName", giftName);
        AutoPointHelper2.trackEvent("sndd_gift", params);

        // MessageFormat puts the name in place of {0}; for example, "X" gives "你选的礼物是X".
        binding.tvGiftName.setText(MessageFormat.format("你选的礼物是{0}", giftName));
    }

    /**
     * 隐藏弹窗
     */
    public void dismissDialog() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1373052399, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, -1373052399);
            return;
        }
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{view})) {
            $ddIncementalChange.accessDispatch(this, -1912803358, view);
            return;
        }
        // A click does not close the sheet here; the listener must call dismissDialog if the sheet
        // should go away.
        int id = view.getId();
        if (id == R.id.btn_confirm) {
            // The event is tracked only when a listener is set, and only after the callback
            // returns, so a callback that throws skips the event.
            if (confirmListener != null) {
                confirmListener.onConfirmClick();
                AutoPointHelper2.trackEvent("sndd_gift_ok", null);
            }
        } else if (id == R.id.btn_cancel) {
            if (confirmListener != null) {
                confirmListener.onClickCancel();
                AutoPointHelper2.trackEvent("sndd_gift_cancle", null);
            }
        }
    }

    /**
     * 弹窗确认、取消按钮点击监听
     */
    public interface OnConfirmClickListener {
        void onConfirmClick();

        void onClickCancel();
    }

    /**
     * 设置弹窗按钮点击回调
     */
    public void setConfirmListener(OnConfirmClickListener listener) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 606432578, new Object[]{listener})) {
            $ddIncementalChange.accessDispatch(this, 606432578, listener);
            return;
        }
        this.confirmListener = listener;
    }
}
