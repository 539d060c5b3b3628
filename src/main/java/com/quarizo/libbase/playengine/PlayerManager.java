/*
 * Lazily created singleton whose every method forwards to AudioPlayerManager.getInstance(), which
 * is fetched on each call. Many methods are alternate names for one operation: play, play2 and
 * start all call play2, and the three playlist setters and savePlaylistInLocal all call
 * savePlaylist. Only getCurrentAudio, getCurrentPlayingAudio and moveAudio add logic of their own,
 * reading the playlist and guarding against null or empty.
 */
package com.quarizo.libbase.playengine;

import android.content.Context;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.playengine.engine.engine.IPlayer;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.engine.listener.PlayerListener;

import java.util.HashSet;

/**
 * The player facade that screens use. Every call goes to AudioPlayerManager, which drives the
 * engine inside DDPlayerService (or starts the service); this class adds the names the screens
 * call it by. State codes are the engine's: -1 no player, 4 playing, 5 paused, 10 completed, ...
 */
public class PlayerManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile PlayerManager instance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PlayerManager() {
    }

    public static PlayerManager getInstance() {
        // The unsynchronized first check keeps later calls lock-free. The second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetched on each call, so this facade keeps no player state of its own.
     */
    private AudioPlayerManager manager() {
        return AudioPlayerManager.getInstance();
    }

    /**
     * The engine attached by the running service, or null while no service runs.
     */
    public IPlayer getPlayer() {
        return manager().player;
    }

    public void setPlayer(IPlayer player) {
        manager().setPlayer(player);
    }

    // ---- playlist ----

    public Playlist getPlaylist() {
        // getPlaylist, getPlaylist2 and getPlayList all return the same playlist from
        // getPlaylist2.
        return manager().getPlaylist2();
    }

    public Playlist getPlaylist2() {
        return manager().getPlaylist2();
    }

    public Playlist getPlayList() {
        return manager().getPlaylist2();
    }

    /**
     * Stores the entries and hands the list to the player.
     */
    public void savePlaylist(Playlist playlist) {
        manager().savePlaylist(playlist);
    }

    public void setPlaylist(Playlist playlist) {
        // setPlaylist, setPlayList and savePlaylistInLocal all end in savePlaylist, so none of
        // them stores the list differently.
        savePlaylist(playlist);
    }

    public void setPlayList(Playlist playlist) {
        savePlaylist(playlist);
    }

    /**
     * Reorders the play queue (the play list screen's drag sort); see Playlist.moveAudio.
     */
    public void moveAudio(int from, int to) {
        Playlist playlist = getPlaylist();
        // With no playlist the move is skipped without any error.
        if (playlist != null) {
            playlist.moveAudio(from, to);
        }
    }

    public void savePlaylistInLocal(Playlist playlist) {
        savePlaylist(playlist);
    }

    public void reset(Context context) {
        manager().reset(context);
    }

    // ---- current audio ----

    /**
     * The stored record of the current entry; the entry itself when no record is stored.
     */
    public AudioEntity getCurrentAudio() {
        // Example: with no stored record and a playlist whose current entry is B, B is returned;
        // with neither, the result is null.
        AudioEntity stored = manager().getCurrentAudio();
        return stored != null ? stored : getCurrentPlayingAudio();
    }

    /**
     * The current entry of the playlist as the player holds it.
     */
    public AudioEntity getCurrentPlayingAudio() {
        Playlist playlist = getPlaylist();
        // Returning early here means getCurrent is never called on an absent or empty playlist.
        if (playlist == null || playlist.isEmpty()) {
            return null;
        }
        return playlist.getCurrent();
    }

    public String getCurrentAudioId() {
        return manager().getCurrentAudioId();
    }

    public int getCurrentAudioDuration() {
        return manager().getCurrentAudioDuration();
    }

    public boolean isCurrentAudio(String audioId) {
        return manager().isCurrentAudio(audioId);
    }

    public boolean isLastInPlaylist() {
        return manager().isLastInPlaylist();
    }

    public AudioEntity findAudioById(String id) {
        return manager().findAudioById(id);
    }

    public AudioEntity queryAudio(String id) {
        // queryAudio, getAudioEntity and findAudioSafely all use findAudioSafely, while
        // findAudioById calls the manager's plain lookup.
        return manager().findAudioSafely(id);
    }

    public AudioEntity getAudioEntity(String id) {
        return manager().findAudioSafely(id);
    }

    public AudioEntity findAudioSafely(String id) {
        return manager().findAudioSafely(id);
    }

    public AudioEntity findLatestAudioInGroup(String groupId) {
        return manager().findLatestAudioInGroup(groupId);
    }

    public void markListened(String id) {
        manager().markListened(id);
    }

    // ---- controls ----

    public void play() {
        manager().play2();
    }

    public void play2() {
        manager().play2();
    }

    public void start() {
        manager().play2();
    }

    /**
     * Plays the entry at this index of the current playlist.
     */
    public void playAt(int index) {
        // playAt, skipToPlay and skipToPlay2 all pass the index unchanged to skipToPlay.
        manager().skipToPlay(index);
    }

    public void skipToPlay(int index) {
        manager().skipToPlay(index);
    }

    public void skipToPlay2(int index) {
        manager().skipToPlay(index);
    }

    public void pause() {
        // pause and pause2 both call pause2; resuming is a separate call.
        manager().pause2();
    }

    public void pause2() {
        manager().pause2();
    }

    public void resume() {
        manager().resume();
    }

    public void next() {
        manager().next();
    }

    public void prev() {
        manager().prev();
    }

    public void stop() {
        manager().stop();
    }

    public void release() {
        manager().release();
    }

    public void bufferingPause() {
        manager().bufferingPause();
    }

    public void newContinuePlay() {
        manager().newContinuePlay();
    }

    /**
     * Seeks to this many seconds.
     */
    public void seekTo(int seconds) {
        // seekTo and seekTo2 both pass the seconds unchanged.
        manager().seekTo(seconds);
    }

    public void seekTo2(int seconds) {
        manager().seekTo(seconds);
    }

    public void setSeeking(boolean seeking) {
        // setSeeking and setSeekTouch both call setSeekTouch.
        manager().setSeekTouch(seeking);
    }

    public void setSeekTouch(boolean seeking) {
        manager().setSeekTouch(seeking);
    }

    public void setSpeed(float speed) {
        manager().setSpeed(speed);
    }

    public void updateTimer() {
        manager().updateTimer();
    }

    // ---- state ----

    public boolean isPlaying() {
        return manager().isPlaying();
    }

    public boolean isPlaying2() {
        return manager().isPlaying();
    }

    public int getPlayerState() {
        // getPlayerState, getPlayState and getState all return the same state code.
        return manager().getPlayerState();
    }

    public int getPlayState() {
        return manager().getPlayerState();
    }

    public int getState() {
        return manager().getPlayerState();
    }

    /**
     * Played seconds of the current entry.
     */
    public int getCurrentPosition() {
        // getCurrentPosition, getProgress and getProgress2 all read the same getProgress value.
        return manager().getProgress();
    }

    public int getProgress() {
        return manager().getProgress();
    }

    public int getProgress2() {
        return manager().getProgress();
    }

    /**
     * Length in seconds of the current entry.
     */
    public int getDuration() {
        return manager().getDuration();
    }

    public int getDuration2() {
        return manager().getDuration();
    }

    // ---- listeners ----

    public void addListener2(PlayerListener listener) {
        // The three add methods share one manager call, as do the three remove methods, so a
        // listener added under one name can be removed under any of the others.
        manager().addListener2(listener);
    }

    public void addListener(PlayerListener listener) {
        manager().addListener2(listener);
    }

    public void addPlayerListener(PlayerListener listener) {
        manager().addListener2(listener);
    }

    public void removeListener2(PlayerListener listener) {
        manager().removeListener2(listener);
    }

    public void removeListener(PlayerListener listener) {
        manager().removeListener2(listener);
    }

    public void removePlayerListener(PlayerListener listener) {
        manager().removeListener2(listener);
    }

    public HashSet<PlayerListener> getListeners() {
        return manager().getListeners();
    }

    public void onDestroy() {
        manager().onDestroy();
    }
}
