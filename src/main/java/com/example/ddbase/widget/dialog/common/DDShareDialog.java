/*
 * Shows a bottom sheet with WeChat, WeChat group, QQ, Weibo and cancel entries, and relays each
 * tap to an optional onShareClickListener. showBottomSheetDialog inflates the layout through data
 * binding, shows the sheet and registers this object as the click handler on all five views.
 * onClick then maps the tapped view's id to the matching callback.
 */
package com.example.ddbase.widget.dialog.common;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.example.ddbase.BaseResources;
import com.example.ddbase.databinding.DialogShareBinding;

public class DDShareDialog implements View.OnClickListener, IDDDialog {

    Context context;

    /**
     * Read at click time, so it may be set before or after the sheet is shown; while it is null,
     * taps are ignored.
     */
    private onShareClickListener listener;

    public void setOnShareClickListener(onShareClickListener listener) {
        this.listener = listener;
    }

    public interface onShareClickListener {
        void onClickWeChat();
        void onClickWeChatGroup();
        void onClickQQ();
        void onClickWeiBo();
        void onClickCancel();
    }

    public DDShareDialog(Context context) {
        this.context = context;
    }

    @Override
    public BottomSheetDialog showBottomSheetDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setCancelable(true);
        // The binding is kept only locally. No tap dismisses the sheet here, so the returned
        // dialog is the caller's only handle for closing it.
        DialogShareBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), BaseResources.Layout.dialog_share, null, false);
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();
        binding.llShareWechat.setOnClickListener(this);
        binding.llShareWechatGroup.setOnClickListener(this);
        binding.llShareQq.setOnClickListener(this);
        binding.llShareWeibo.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        return bottomSheetDialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == BaseResources.Id.ll_share_wechat) {
            if (null != listener) listener.onClickWeChat();
        } else if (id == BaseResources.Id.ll_share_wechat_group) {
            if (null != listener) listener.onClickWeChatGroup();
        } else if (id == BaseResources.Id.ll_share_qq) {
            if (null != listener) listener.onClickQQ();
        } else if (id == BaseResources.Id.ll_share_weibo) {
            if (null != listener) listener.onClickWeiBo();
        } else if (id == BaseResources.Id.btn_cancel) {
            if (null != listener) listener.onClickCancel();
        }
    }
}
