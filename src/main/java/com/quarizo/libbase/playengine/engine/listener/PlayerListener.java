/*
 * Declares the callbacks for playback events. An implementer must provide every method;
 * PlayerListenerAdapter gives them all empty bodies, so a listener can override just the ones it
 * needs.
 */
package com.quarizo.libbase.playengine.engine.listener;

import com.quarizo.libbase.playengine.engine.engine.Playlist;

public interface PlayerListener {
    void onInit(Playlist playlist);
    void onPreparingStart();
    void onPreparingEnd();
    void currentPlaylist(Playlist playlist);
    void onProgress(boolean isInitProgress, int position, int audioSize, int bufferPercent);
    void onCompletion(int i);

    void onSeekEnd();

    void onPause();

    void onPlay();

    void isPlay(boolean isPlayed);

    void onResume();

    void onStop();

    void onFirst();

    void onLast();

    void onListEnd();

    void onResetPlayListToEmpty();

    void onError(int code);
}
