/*
 * Declares the contract between the bottom control bar and the player it drives. The bar is bound
 * to an IPlayer, then receives buffering, position, duration, play state and orientation updates.
 * It calls back into the player to play, pause, seek, switch orientation and change rate or
 * definition. The center and top contracts extend this IPlayer, so one player object can be bound
 * to all three bars.
 */
package com.baijiahulian.player.playerview;

import com.baijiahulian.player.bean.VideoItem;

/**
 * The bottom controller (progress, play button) and the player controls it drives. The top and
 * center controllers drive the same controls.
 */
public interface IPlayerBottomContact {

    interface BottomView {
        /**
         * Called before the update methods; it gives the view the player it calls back into.
         */
        void onBind(IPlayer player);

        void onBufferingUpdate(int percent);

        void setCurrentPosition(int position);

        void setDuration(int duration);

        void setIsPlaying(boolean isPlaying);

        void setOrientation(int orientation);
    }

    interface IPlayer {
        void playVideo();

        void playVideo(int seekPosition);

        void pauseVideo();

        void switchOrientation();

        void seekVideo(int position);

        boolean hasNext();

        boolean isPlaying();

        int getOrientation();

        boolean onBackPressed();

        int getDuration();

        int getCurrentPosition();

        void setEnableNetWatcher(boolean enableNetWatcher);

        void setVideoDefinition(int definition);

        void setVideoRate(int rate);

        /**
         * Rate has both an int and a float form, each with a matching getter.
         */
        void setVideoRate(float rate);

        int getVideoRate();

        float getVideoRateInFloat();

        int getVideoDefinition();

        VideoItem getVideoItem();

        void onPlaySection(int index);

        void ijkInternalError();

        void hideTopAndBottom();

        void showTopAndBottom();

        boolean isPlayLocalVideo();
    }
}
