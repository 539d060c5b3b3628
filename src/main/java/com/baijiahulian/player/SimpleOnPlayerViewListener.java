/*
 * No-op adapter for OnPlayerViewListener: every event callback has an empty body, so a host can
 * subclass it and override only the events it cares about instead of implementing the whole
 * interface.
 */
package com.baijiahulian.player;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;

public class SimpleOnPlayerViewListener implements OnPlayerViewListener {
    @Override
    public void onUpdatePosition(BJPlayerView bjPlayerView, int newPosition) {

    }

    @Override
    public void onVideoPrepared(BJPlayerView bjPlayerView) {

    }

    @Override
    public void onVideoInfoInitialized(BJPlayerView bjPlayerView, HttpException error) {

    }

    @Override
    public void onPause(BJPlayerView bjPlayerView) {

    }

    @Override
    public void onPlay(BJPlayerView bjPlayerView) {

    }

    @Override
    public void onVideoDefinition(BJPlayerView bjPlayerView, int totalDefinition) {

    }

    @Override
    public void onCaton(BJPlayerView bjPlayerView) {

    }

    @Override
    public void onSpeedUp(BJPlayerView bjPlayerView, float speedValue) {

    }

    @Override
    public void onSeekComplete(BJPlayerView bjPlayerView, int newPosition) {

    }

    @Override
    public void onError(BJPlayerView bjPlayerView, int what) {

    }

    @Override
    public void onPlayCompleted(BJPlayerView bjPlayerView, VideoItem videoItem, SectionItem sectionItem) {

    }

    @Deprecated
    @Override
    public String getVideoTokenWhenInvalid() {
        // The deprecated token query returns an empty string rather than null, so code that reads
        // this default always gets a non-null value.
        return "";
    }
}
