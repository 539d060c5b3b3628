/*
 * Callback interface through which a BJPlayerView tells its host about playback: progress and seek
 * positions as ints, readiness and the result of loading video info, play and pause, stalls, speed
 * and definition changes, integer error codes, and completion together with the finished video and
 * section items. SimpleOnPlayerViewListener gives empty defaults for all of them.
 */
package com.baijiahulian.player;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;

public interface OnPlayerViewListener {
    void onUpdatePosition(BJPlayerView bjPlayerView, int newPosition);

    void onVideoPrepared(BJPlayerView bjPlayerView);

    void onVideoInfoInitialized(BJPlayerView bjPlayerView, HttpException e);

    void onPause(BJPlayerView bjPlayerView);

    void onPlay(BJPlayerView bjPlayerView);

    void onVideoDefinition(BJPlayerView bjPlayerView, int totalDefinition);

    void onCaton(BJPlayerView bjPlayerView);

    void onSpeedUp(BJPlayerView bjPlayerView, float speedValue);

    void onSeekComplete(BJPlayerView bjPlayerView, int newPosition);

    void onError(BJPlayerView bjPlayerView, int what);

    void onPlayCompleted(BJPlayerView bjPlayerView, VideoItem videoItem, SectionItem sectionItem);

    /**
     * @deprecated 使用OnTokenInvalidContract代替
     */
    @Deprecated
    String getVideoTokenWhenInvalid();
}
