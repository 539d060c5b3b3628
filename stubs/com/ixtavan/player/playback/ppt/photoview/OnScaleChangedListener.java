// Stand-in for the BaiJia playback SDK's copy of PhotoView (com.github.chrisbanes:PhotoView, not served),
// kept under com.ixtavan.player.playback.ppt.photoview: the listener of a scale change.
package com.ixtavan.player.playback.ppt.photoview;

public interface OnScaleChangedListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
