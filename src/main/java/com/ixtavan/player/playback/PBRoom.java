/*
 * Playback room contract: a LiveRoom extended with media URLs and the packaged signal file,
 * binding of a player view, and play, pause, seek and speed controls. It also exposes Rx
 * observables for video and media status, an offline flag, listeners for token expiry and player
 * events, room entry through a launch listener and a TA-only message mode switch.
 */
package com.ixtavan.player.playback;

import com.ixtavan.player.playback.mocklive.OnPlayerListener;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.launch.LPLaunchListener;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.OnTokenInvalidContract;

import rx.Observable;

public interface PBRoom extends LiveRoom {

    String getVideoUrl();

    String getAudioUrl();

    String getPackageSignalFile();

    void bindPlayerView(BJPlayerView playerView);
    void speedUp(float speed);
    void play();
    void pause();
    void seekTo(int second);
    boolean isPlaying();

    Observable<Boolean> getObservableOfVideoStatus();

    Observable<Boolean> getObservableOfPlayMedia();

    boolean isPlayBackOffline();

    void setOnPlaybackTokenInvalidListener(OnTokenInvalidContract.onPlaybackTokenInvalidListener listener);

    void setOnPlayerListener(final OnPlayerListener listener);

    void enterRoom(final LPLaunchListener launchListener);

    void setMessageModeTAOnly(boolean isMessageModeTAOnly);
}
