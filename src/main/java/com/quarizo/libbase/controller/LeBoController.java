package com.quarizo.libbase.controller;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Screen casting (LeBo) for the video players: finds casting receivers, connects to one, and
 * plays, pauses, seeks and stops the cast video, reporting each step to the player listener.
 * One controller is shared per process; the players and the device picker each set their own
 * listeners on it, a later listener replacing the earlier one.
 */
public class LeBoController {

    /** Kotlin-style access from Java: {@code LeBoController.Companion.getInstance(context)}. */
    public static final Companion Companion = new Companion();

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static LeBoController instance;

    /**
     * A copy-on-write list lets callers iterate while receivers are added. getDevices hands out
     * this live list, not a copy.
     */
    private final CopyOnWriteArrayList<LelinkServiceInfo> devices = new CopyOnWriteArrayList<>();
    private onPlayerListener playerListener;
    private onDisconnectListener disconnectListener;
    private OnSearchResultUpdateListener searchListener;
    private boolean searching;
    private LelinkServiceInfo connected;
    private String playUrl;
    /**
     * Null means nothing is cast; TRUE means playing; FALSE means paused.
     */
    private Boolean playing;
    private int position;

    private LeBoController() {
    }

    /**
     * The context is not kept; the same instance comes back for any context.
     */
    public static synchronized LeBoController getInstance(Context context) {
        if (instance == null) {
            instance = new LeBoController();
        }
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public LeBoController getInstance(Context context) {
            return LeBoController.getInstance(context);
        }
    }

    public void setPlayerListener(onPlayerListener listener) {
        this.playerListener = listener;
    }

    public void setOnDisconnectListener(onDisconnectListener listener) {
        this.disconnectListener = listener;
    }

    /** Starts a search; the listener gets the receivers known so far at once and on every change. */
    public void searchDevices(OnSearchResultUpdateListener listener) {
        this.searchListener = listener;
        this.searching = true;
        if (listener != null) {
            // Copies are handed out so the listener's list does not change under it as more
            // receivers arrive.
            listener.updateDevice(new CopyOnWriteArrayList<>(devices));
        }
    }

    public void stopSearch() {
        searching = false;
    }

    public boolean isSearching() {
        return searching;
    }

    /** A receiver answered on the network; it is listed and the running search is told. */
    public void onDeviceFound(LelinkServiceInfo info) {
        if (info == null) {
            return;
        }
        for (LelinkServiceInfo known : devices) {
            // A receiver is already known if it is the same object or has the same IP. A receiver
            // with a null IP matches only itself.
            if (known == info || (known.getIp() != null && known.getIp().equals(info.getIp()))) {
                return;
            }
        }
        devices.add(info);
        // Receivers found while not searching are still listed, just not reported.
        if (searching && searchListener != null) {
            searchListener.updateDevice(new CopyOnWriteArrayList<>(devices));
        }
    }

    public List<LelinkServiceInfo> getDevices() {
        return devices;
    }

    public void connect(LelinkServiceInfo info) {
        if (info == null) {
            if (disconnectListener != null) {
                // Connecting to null is reported as a disconnect with code -1; disconnect()
                // reports 0.
                disconnectListener.onDisconnect(-1);
            }
            return;
        }
        // Only one receiver is marked connected at a time.
        if (connected != null && connected != info) {
            connected.setConnect(false);
        }
        connected = info;
        info.setConnect(true);
        if (disconnectListener != null) {
            disconnectListener.onConnect(info);
        }
    }

    public void disconnect() {
        if (connected == null) {
            return;
        }
        connected.setConnect(false);
        connected = null;
        // The player hears onStop before the disconnect listener hears onDisconnect(0).
        stop();
        if (disconnectListener != null) {
            disconnectListener.onDisconnect(0);
        }
    }

    public LelinkServiceInfo getConnectedDevice() {
        return connected;
    }

    /** Casts url from position (seconds) to the connected receiver. */
    public void startPlay(String url, int position) {
        // An empty URL reports onError(-1, 0) and leaves the current cast state unchanged.
        if (url == null || url.length() == 0) {
            if (playerListener != null) {
                playerListener.onError(-1, 0);
            }
            return;
        }
        this.playUrl = url;
        // A negative start position is clamped to 0.
        this.position = Math.max(0, position);
        this.playing = Boolean.TRUE;
        if (playerListener != null) {
            playerListener.onStart();
            // Reported with duration 0 and the clamped start position.
            playerListener.onPositionUpdate(0, this.position);
        }
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /** Null before anything was cast, else whether the cast video plays. */
    public Boolean isPlaying() {
        return playing;
    }

    public void pause() {
        // Pause acts only while playing, so a repeated call sends no second onPause.
        if (Boolean.TRUE.equals(playing)) {
            playing = Boolean.FALSE;
            if (playerListener != null) {
                playerListener.onPause();
            }
        }
    }

    public void resume() {
        // Resume acts only from paused with a URL set, never from the stopped (null) state.
        if (Boolean.FALSE.equals(playing) && playUrl != null) {
            playing = Boolean.TRUE;
            if (playerListener != null) {
                playerListener.onStart();
            }
        }
    }

    public void play() {
        resume();
    }

    public void seekTo(int position) {
        // Seeking is ignored while nothing is cast.
        if (playUrl == null) {
            return;
        }
        this.position = Math.max(0, position);
        if (playerListener != null) {
            playerListener.onSeekComplete(this.position);
        }
    }

    public int getPosition() {
        return position;
    }

    public void stop() {
        // Stopping when nothing is cast sends no onStop.
        if (playing == null) {
            return;
        }
        playing = null;
        playUrl = null;
        if (playerListener != null) {
            playerListener.onStop();
        }
    }

    /** Ends the cast video (the user left casting); the same as {@link #stop()}. */
    public void stopPlay() {
        stop();
    }

    /** Stops casting and forgets the listeners, the search and the receivers. */
    public void release() {
        // stop() runs while playerListener is still set, so the player hears onStop before the
        // listener is dropped.
        stop();
        searching = false;
        searchListener = null;
        playerListener = null;
        disconnectListener = null;
        if (connected != null) {
            connected.setConnect(false);
            connected = null;
        }
        devices.clear();
    }

    public interface onPlayerListener {
        void onPositionUpdate(long duration, long position);

        void onError(int what, int extra);

        void onStart();

        void onPause();

        void onCompletion();

        void onStop();

        void onSeekComplete(int position);

        void onVolumeChanged(float percent);

        void onInfo(int what, int extra);
    }

    public interface onDisconnectListener {
        void onDisconnect(int code);

        void onConnect(LelinkServiceInfo info);
    }

    public interface OnSearchResultUpdateListener {
        void updateDevice(CopyOnWriteArrayList<LelinkServiceInfo> devices);
    }
}
