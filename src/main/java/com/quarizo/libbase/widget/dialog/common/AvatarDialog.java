package com.quarizo.libbase.widget.dialog.common;

import android.content.Context;

/**
 * Builds the photo/video source sheet: {@code build("拍照")} or {@code build("视频")} names the first
 * choice.
 */
public class AvatarDialog {

    private final Context context;

    public AvatarDialog(Context context) {
        this.context = context;
    }

    public IDDDialog build(String takeTitle) {
        // A new sheet on every call; an empty title keeps the layout's label.
        return new DDAvatarDialog(context, takeTitle);
    }
}
