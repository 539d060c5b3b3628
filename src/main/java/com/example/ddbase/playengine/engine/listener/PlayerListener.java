/*
 * Callbacks a player fires to observers: preparation, seek, play, pause, resume and stop, list
 * boundaries, errors, completion and periodic progress with current, secondary and total
 * positions. DDPlayerService fans each callback out to registered listeners.
 */
package com.example.ddbase.playengine.engine.listener;

import com.example.ddbase.playengine.engine.engine.Playlist;

/**
 * 播放回调
 *
 */
public interface PlayerListener {

    void onPreparingStart();

    void onPreparingEnd();

    void onSeekEnd();

    void onPlay();

    void onPause();

    void onResume();

    void onStop();

    void isPlay(boolean play);

    void onListEnd();

    void onProgress(boolean isPlaying, int progress, int secondProgress,int duration);

    void onError(int errno);

    void onFirst();

    void onLast();

    void currentPlaylist(Playlist playlist);

    void onResetPlayListToEmpty();

    void onInit(Playlist playlist);

    void onCompletion(int index);

}
