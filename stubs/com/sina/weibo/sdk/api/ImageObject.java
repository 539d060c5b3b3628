// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: the picture of a Weibo post,
// as a bitmap or a file path (h).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    public String h;
    private Bitmap bitmap;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
