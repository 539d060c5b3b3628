/*
 * Declares the player control surface: transport commands, listener registration, duration and
 * progress queries with seeking, speed, retry and buffering control, and playlist replacement,
 * appending and clearing. Callers drive playback and the playlist through one object and receive
 * events through registered listeners.
 */
package com.quarizo.libbase.playengine.engine.engine;

import com.quarizo.libbase.playengine.engine.listener.PlayerListener;

/**
 * @Description: 播放器功能定义类
 */

public interface IPlayer {
    void play();

    void pause();

    void onResume();

    void stop();

    void next();

    void prev();

    void skipToPlay(int position);

    void addListener(PlayerListener playerListener);

    void removeListener(PlayerListener playerListener);

    int getDuration();

    int getProgress();

    int getSecondProgress();

    void seekTo(int msec);

    void setSeekTouch(boolean isTouching);

    void release();

    boolean isPlaying();

    int getPlayerState();

    void updateTimer();

    void clearProgress();

    void clearPlaylist();

    void setSpeed(float speed);

    Playlist getPlaylist();

    void setPlaylist(Playlist playlist);

    void appendPlayList(Playlist playlist);

    void continuePlay(int position);

    void newContinuePlay();

    void goRetry();

    void bufferingPause();
}
