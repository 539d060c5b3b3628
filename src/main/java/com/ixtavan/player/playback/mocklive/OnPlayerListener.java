package com.ixtavan.player.playback.mocklive;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;

/**
 * What a playback room reports about its player to the screen: video info, preparation, play,
 * pause, positions (seconds), seeks, speed, definition, completion and errors.
 */
public interface OnPlayerListener {

    /**
     * speedUp is passed on as the player reports it.
     */
    void onSpeedUp(BJPlayerView playerView, float speedUp);

    void onVideoDefinition(BJPlayerView playerView, int definition);

    /**
     * e reports a failed info request; check it before trusting duration.
     */
    void onVideoInfoInitialized(BJPlayerView playerView, long duration, HttpException e);

    /**
     * Position in seconds, like the one given to onSeekComplete.
     */
    void onUpdatePosition(BJPlayerView playerView, int position);

    void onSeekComplete(BJPlayerView playerView, int position);

    void onPlayCompleted(BJPlayerView playerView, VideoItem item, SectionItem nextSection);

    void onVideoPrepared(BJPlayerView playerView);

    void onPause(BJPlayerView playerView);

    void onPlay(BJPlayerView playerView);

    void onError(BJPlayerView playerView, int code);
}
