/*
 * Contract for a playlist-based player: callers hand it a Playlist, drive playback with play,
 * pause, next, prev, seek and skip by index, register PlayerListener callbacks, and read progress,
 * duration and state as ints. DDPlayerService creates the implementation and routes its commands
 * through it.
 */
package com.example.ddbase.playengine.engine.engine;

import com.example.ddbase.playengine.engine.listener.PlayerListener;

/**
 * 播放器接口
 *
 */
public interface IPlayer {

    void clearProgress();

    void setSpeed(float speed);

    void setSeekTouch(boolean isSeekTouch);

    void goRetry();

    void clearPlaylist();

    void removeListener(PlayerListener listener);

    void addListener(PlayerListener listener);

    int getDuration();

    void newContinuePlay();

    void bufferingPause();

    void updateTimer();

    void setPlaylist(Playlist playlist);

    void play();

    void pause();

    void next();

    void prev();

    void continuePlay(int position);

    void appendPlayList(Playlist playlist);

    void skipToPlay(int index);

    void release();

    void seekTo(int i);

    void stop();

    int getProgress();

    int getSecondProgress();

    boolean isPlaying();

    void onResume();

    Playlist getPlaylist();

    int getPlayerState();
}
