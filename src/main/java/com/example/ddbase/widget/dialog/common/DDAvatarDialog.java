/*
 * Shows a bottom sheet offering take photo, gallery and cancel, and forwards each tap to an
 * optional listener. showBottomSheetDialog builds and shows the sheet, finds its three views and
 * registers this object as their click handler. onClick then maps the tapped view's id to one
 * listener method. The listener is read at click time, so setListener may be called before or
 * after the sheet is shown.
 */
package com.example.ddbase.widget.dialog.common;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.ddbase.BaseResources;

public class DDAvatarDialog implements View.OnClickListener, IDDDialog {

    Context context;
    LinearLayout takePhotoLayout;
    LinearLayout galleryLayout;
    Button cancelButton;

    private onAvatarClickListener listener;

    public interface onAvatarClickListener {
        void onClickTakePhoto();

        void onClickGallery();

        void onClickCancel();
    }

    public DDAvatarDialog(Context context) {
        this.context = context;
    }

    @Override
    public BottomSheetDialog showBottomSheetDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setCancelable(true);
        dialog.setContentView(BaseResources.Layout.dialog_avatar);
        dialog.show();
        // The views are looked up after setContentView. If the layout lacks one of these ids,
        // findViewById returns null and the setOnClickListener calls below fail.
        takePhotoLayout = dialog.findViewById(BaseResources.Id.ll_take_photo);
        galleryLayout = dialog.findViewById(BaseResources.Id.ll_gallery);
        cancelButton = dialog.findViewById(BaseResources.Id.btn_cancel);
        takePhotoLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Taps only notify the listener and never close the sheet; the caller uses the returned
        // dialog for that.
        int id = v.getId();
        if (id == BaseResources.Id.ll_take_photo) {
            if (null != listener) listener.onClickTakePhoto();
        } else if (id == BaseResources.Id.ll_gallery) {
            if (null != listener) listener.onClickGallery();
        } else if (id == BaseResources.Id.btn_cancel) {
            if (null != listener) listener.onClickCancel();
        }
    }

    public void setListener(onAvatarClickListener listener) {
        this.listener = listener;
    }
}
