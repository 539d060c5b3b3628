// Stand-in for the BaiJia playback SDK's copy of PhotoView's attacher (com.github.chrisbanes:PhotoView, not
// served): holds the scale type of its image view and whether a fling may turn the page. The zoom and
// fling gestures of the original are not reproduced, so the scale stays 1 and no scale change is reported.
package com.ixtavan.player.playback.ppt.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {

    private final PhotoView imageView;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private boolean flipEnable = true;
    private OnScaleChangedListener onScaleChangeListener;

    public PhotoViewAttacher(PhotoView imageView) {
        this.imageView = imageView;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // MATRIX is silently ignored in this stub, unlike PhotoView, which throws
        // IllegalStateException for it.
        if (scaleType == null || scaleType == ImageView.ScaleType.MATRIX) {
            return;
        }
        this.scaleType = scaleType;
        imageView.applyScaleType(scaleType);
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setFlipEnable(boolean flipEnable) {
        this.flipEnable = flipEnable;
    }

    public boolean isFlipEnable() {
        return flipEnable;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        this.onScaleChangeListener = listener;
    }

    public float getScale() {
        return 1f;
    }
}
