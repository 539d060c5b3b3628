/*
 * Builds a new bottom sheet from the dialog_avatar layout on each showBottomSheetDialog call.
 * Clicks on its three views are routed through one onClick, by view id, to the listener. The
 * listener can be set before or after showing, because onClick reads it at click time.
 */
package com.quarizo.libbase.widget.dialog.common;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarizo.libbase.R;

/**
 * Bottom sheet with "take (photo or video)", "choose from gallery" and "cancel". Taps go to the
 * listener; the sheet never closes itself, so the caller dismisses the dialog it got back.
 */
public class DDAvatarDialog implements View.OnClickListener, IDDDialog {

    public interface onAvatarClickListener {
        void onClickTakePhoto();

        void onClickGallery();

        void onClickCancel();
    }

    private final Context context;
    /**
     * Label of the first choice ("拍照", "视频"); empty keeps the layout's own label.
     */
    private final String takeTitle;
    private onAvatarClickListener listener;

    public DDAvatarDialog(Context context) {
        // Passes an empty title, so the layout's own label stays.
        this(context, "");
    }

    public DDAvatarDialog(Context context, String takeTitle) {
        this.context = context;
        this.takeTitle = takeTitle;
    }

    @Override
    public BottomSheetDialog showBottomSheetDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_avatar);
        dialog.show();
        LinearLayout takePhotoLayout = dialog.findViewById(R.id.ll_take_photo);
        LinearLayout galleryLayout = dialog.findViewById(R.id.ll_gallery);
        Button cancelButton = dialog.findViewById(R.id.btn_cancel);
        TextView takeText = dialog.findViewById(R.id.tv_take_photo);
        // TextUtils.isEmpty treats null like empty, so a null title also keeps the layout's label.
        if (!TextUtils.isEmpty(takeTitle) && takeText != null) {
            takeText.setText(takeTitle);
        }
        takePhotoLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Returned so the caller can dismiss it, since no click closes it.
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Clicks made while no listener is set are dropped, and the sheet stays open.
        if (listener == null) {
            return;
        }
        // One listener serves all three views, so the view id picks the callback. Any other id
        // calls nothing.
        int id = v.getId();
        if (id == R.id.ll_take_photo) {
            listener.onClickTakePhoto();
        } else if (id == R.id.ll_gallery) {
            listener.onClickGallery();
        } else if (id == R.id.btn_cancel) {
            listener.onClickCancel();
        }
    }

    public void setOnAvatarClickListener(onAvatarClickListener listener) {
        this.listener = listener;
    }
}
