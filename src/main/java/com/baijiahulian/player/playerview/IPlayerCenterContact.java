/*
 * Declares the center controller. Bound to a player, it shows loading text, errors and warnings,
 * gives feedback while brightness, volume and progress gestures slide, and reports its current
 * state as a CenterViewStatus.
 */
package com.baijiahulian.player.playerview;

import com.baijiahulian.player.bean.VideoItem;

/**
 * The center controller of the player view: loading, errors, warnings and gesture slides.
 */
public interface IPlayerCenterContact {

    interface CenterView {
        void onBind(IPlayer player);

        void updateDefinition();

        void showLoading(String text);

        void dismissLoading();

        /**
         * An error is shown either from a code with a second int, or from a code with a message
         * text.
         */
        void showError(int code, int backup);

        void showError(int code, String error);

        void showWarning(String message);

        void setOrientation(int orientation);

        void onShow();

        void onHide();

        /**
         * The boolean result lets the center view consume a back press.
         */
        boolean onBackTouch();

        void showBrightnessSlide(int progress);

        void showVolumeSlide(int volume, int maxVolume);

        void showProgressSlide(int progressSlice);

        boolean isDialogShowing();

        CenterViewStatus getStatus();

        void onVideoInfoLoaded(VideoItem videoItem);
    }

    /**
     * Adds nothing to the bottom IPlayer.
     */
    interface IPlayer extends IPlayerBottomContact.IPlayer {
    }
}
