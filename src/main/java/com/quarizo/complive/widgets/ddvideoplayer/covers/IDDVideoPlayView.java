/*
 * Callback contract for a video play view's hide, show, share, frame-switch and play-screen
 * actions.
 */
package com.quarizo.complive.widgets.ddvideoplayer.covers;

public interface IDDVideoPlayView {

    void onHide();

    void onShow();

    void onShare();

    void onFrameSwitch();

    void onPlayScreen();

}
