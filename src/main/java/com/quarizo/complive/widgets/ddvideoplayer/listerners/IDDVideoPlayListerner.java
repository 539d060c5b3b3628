/*
 * Callback contract through which a DDVideoPlayerView reports playback events (play, pause,
 * stalls, speed changes, preparation, position updates, seeks, completion, errors, definition
 * changes) to its owner. Every callback except getVideoTokenWhenInvalid receives the reporting
 * player, so one listener can serve several players. getVideoTokenWhenInvalid is the only member
 * that passes data back to the player instead of reacting to an event.
 */
package com.quarizo.complive.widgets.ddvideoplayer.listerners;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.quarizo.complive.widgets.ddvideoplayer.DDVideoPlayerView;

public interface IDDVideoPlayListerner {

    void onPlay(DDVideoPlayerView ddVideoplayer);

    void onPause(DDVideoPlayerView ddVideoplayer);

    void onCaton(DDVideoPlayerView ddVideoplayer);

    void onSpeedUp(DDVideoPlayerView ddVideoplayer, float speed);

    void onVideoInfoInitialized(DDVideoPlayerView ddVideoplayer, HttpException exception);

    void onVideoPrepared(DDVideoPlayerView ddVideoplayer);

    void onUpdatePosition(DDVideoPlayerView ddVideoplayer, int position);

    /**
     * Takes no player argument and returns a String, so the implementer supplies the token without
     * knowing which player asked.
     */
    String getVideoTokenWhenInvalid();

    void onPlayCompleted(DDVideoPlayerView ddVideoplayer, VideoItem videoItem, SectionItem sectionItem);

    void onError(DDVideoPlayerView ddVideoplayer, int errorCode);

    void onSeekComplete(DDVideoPlayerView ddVideoplayer, int position);

    void onVideoDefinition(DDVideoPlayerView ddVideoplayer, int definition);

}
