/*
 * Gives every PlayerListener callback an empty body, so a listener can extend this class and
 * override only the events it reacts to. Any callback it leaves alone does nothing when invoked.
 */
package com.quarizo.libbase.playengine.engine.listener;

import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.meituan.robust.ChangeQuickRedirect;

public class PlayerListenerAdapter implements PlayerListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onInit(Playlist playlist) {

    }

    @Override
    public void onPreparingStart() {

    }

    @Override
    public void onPreparingEnd() {
    }

    @Override
    public void currentPlaylist(Playlist playlist) {

    }

    @Override
    public void onProgress(boolean isInitProgress, int position, int audioSize, int bufferPercent) {

    }

    @Override
    public void onCompletion(int i) {

    }

    @Override
    public void onSeekEnd() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPlay() {

    }

    @Override
    public void isPlay(boolean isPlayed) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onFirst() {

    }

    @Override
    public void onLast() {

    }

    @Override
    public void onListEnd() {

    }

    @Override
    public void onResetPlayListToEmpty() {
    }

    /**
     * Error codes are dropped here, so a listener that must react to failures has to override
     * onError.
     */
    @Override
    public void onError(int code) {
    }
}
