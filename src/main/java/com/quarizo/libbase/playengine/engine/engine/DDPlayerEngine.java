/*
 * Drives an AudioMediaPlayer through a playlist, turning its prepare, error, completion, seek and
 * info callbacks into listener notifications. play, continuePlay, retries and the buffering
 * watchdog all end in resetAndPrepare, which releases the current player, builds a fresh one with
 * its listeners and starts an asynchronous prepare from a cached file or the network. onPrepared
 * then starts playback, seeking first when seekPosition is positive. A numeric playerState shared
 * by all instances gates nearly every step; state 11, set by bufferingPause, makes the callbacks
 * ignore events and lets play or seekTo rebuild the player later. A one-second Timer publishes
 * progress on the main thread, a Handler replays failed loads up to sixteen times, and a scheduled
 * executor rebuilds the player after sixty checks without a buffering-end report.
 */
package com.quarizo.libbase.playengine.engine.engine;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.event.AudioCountdownEvent;
import com.quarizo.libbase.event.AudioCountdownTaskEvent;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.engine.listener.PlayerListener;
import com.quarizo.libbase.playengine.engine.report.PlaybackReporter;
import com.quarizo.libbase.statistics.report.ReportAudio;
import com.quarizo.libbase.statistics.report.ReportPlayError;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.utils.PreferenceStore;
import com.quarizo.libbase.utils.FormatUtils;
import com.quarizo.libbase.utils.cache.AudioCacheFileNamer;
import com.quarizo.libdata.manager.ManagerRegistry;
import com.alvavan.reporter.Reporter;
import com.drasazo.creator.AppDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Most public methods are synchronized on the engine, while the listener callbacks, the Timer
 * thread and the watchdog executor call back into it from other threads.
 */
public class DDPlayerEngine extends BasePlayer implements IError, IPlayer {

    /**
     * Every method that starts with a PatchProxy.proxy call passes its arguments there first; when
     * the result reports isSupported, the method returns at once, with the proxied result where it
     * has one, and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context appContext;
    /**
     * audioPath, token and tokenVersion hold the item last loaded; retries, the watchdog and the
     * state-11 paths in play and seekTo reload from them rather than from the playlist.
     */
    private String audioPath;
    private String token;
    private String tokenVersion;
    private com.quarizo.libbase.playengine.engine.engine.AudioMediaPlayer mediaPlayer;
    private com.quarizo.libbase.playengine.engine.engine.Playlist playlist;
    private Timer progressTimer;
    /**
     * Flag kept by setPlaying; isPlaying combines it with playerState, so playing can be true
     * while isPlaying reports false, as after completion.
     */
    private boolean playing = false;
    /**
     * progress, duration and secondProgress are whole seconds; progress is rounded up from the
     * player position and duration to the nearest second, so a 185600 ms track gives a duration of
     * 186.
     */
    private int progress = 0;
    private int duration = 0;
    private int secondProgress = 0;
    /**
     * While true, the progress timer still updates the fields but posts no notifyProgress, so a
     * dragged seek bar is not overwritten.
     */
    private boolean seekTouching;
    /**
     * Seconds to seek to once the next prepare completes; onPrepared only seeks when it is above
     * zero, so -1 and 0 both start from the beginning.
     */
    private int seekPosition = -1;
    /**
     * Created with the constructing thread's Looper, so that thread must have one; progress
     * notifications are posted through it.
     */
    private Handler mainHandler = new Handler();
    /**
     * Retries left in the current run. retryTotal is a compile-time constant, so this is already
     * 16 when the initializer runs, and retryPlayback treats 16 as the first failure of a run.
     */
    private int retryCount = retryTotal;
    private final static int retryTotal = 16;
    /**
     * Set when a retry actually runs or goRetry is called; cancelRetry only resets the count while
     * this is true.
     */
    private boolean retrying = false;
    private Handler retryHandler = new Handler();
    /**
     * Last error codes, kept only for the report sent when retries run out, then zeroed.
     */
    private int errorWhat;
    private int errorExtra;

    /**
     * Static, so every engine instance reads and writes the same state. Values set in this class:
     * 0 new player, 1 loading source, 2 after info 701, 3 prepare requested, 4 playing, 5 paused,
     * 6 seeking after prepare, 7 released, 8 error, 10 completed, 11 parked.
     */
    private static int playerState = -1;

    /**
     * Each run spends one retry and rebuilds the player from the saved path and tokens, on
     * retryHandler's thread.
     */
    private Runnable retryRunnable = new Runnable() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10281, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            retrying = true;
            retryCount--;
            resetAndPrepare(audioPath, token, tokenVersion);
        }
    };

    /**
     * Watchdog executor; non-null while the buffering check is scheduled, which also keeps
     * startInfoRetry from scheduling a second one.
     */
    private ScheduledExecutorService retryExecutor;
    /**
     * Number of watchdog checks since the last reset.
     */
    private int infoCounter = 0;
    /**
     * Last info code handled by InfoListener; the watchdog stops once it reads 702.
     */
    private int infoWhat = 701;
    /**
     * A null context leaves the engine without a player, so isIdle stays true and most calls do
     * nothing. Otherwise the first player is built with empty tokens.
     */
    public DDPlayerEngine(Context context) {
        if (context == null) {
            return;
        }
        this.appContext = context.getApplicationContext();
        initPlayer("", "");
    }

    /**
     * Does nothing while a timer exists, so calls from several callbacks never stack timers. Each
     * tick runs on the Timer thread: it stops the timer in idle or terminal states, converts
     * positions to seconds rounding up, so 12400 ms becomes 13, and posts a progress notification
     * to the main thread unless the user is dragging or progress is still 0.
     */
    private void startProgressTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (progressTimer == null) {
            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10279, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Stopping from inside the tick cancels this Timer and clears the field, so a
                    // later startProgressTimer creates a new one.
                    if (isIdle() || shouldStopProgressTimer()) {
                        stopProgressTimer();
                        return;
                    }
                    progress = (int) Math.ceil(mediaPlayer.getCurrentPosition() / 1000.0f);
                    secondProgress = (int) Math.ceil(mediaPlayer.getAudioCachedDuration() / 1000.0f);
                    if (!seekTouching && progress > 0) {
                        mainHandler.post(new Runnable() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10280, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                notifyProgress(isPlaying(), progress, duration, secondProgress);
                            }
                        });
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * No progress can come in these states: released (7), error (8), completed (10) and parked by
     * bufferingPause (11).
     */
    private boolean shouldStopProgressTimer() {
        return playerState == 7 || playerState == 8 || playerState == 10 || playerState == 11;
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is nulled and startProgressTimer
     * builds a new one.
     */
    private void stopProgressTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * The new timer's first run has zero delay, so this restart makes a progress notification come
     * at once.
     */
    @Override
    public void updateTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stopProgressTimer();
        startProgressTimer();
    }


    /**
     * Package-visible so other code in this package can set the shared static state.
     */
    void setState(int state) {
        playerState = state;
    }

    /**
     * Builds a player only when none exists; callers that need a fresh one call releaseMediaPlayer
     * first, as resetAndPrepare does. The five listeners are the only route from the player back
     * to the engine, and the token pair goes to the reporter configuration for this player.
     */
    private synchronized void initPlayer(String token, String tokenVersion) {
        if (PatchProxy.proxy(new Object[]{token, tokenVersion}, this, changeQuickRedirect, false, 10246, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mediaPlayer == null) {
            setState(0);
            mediaPlayer = new com.quarizo.libbase.playengine.engine.engine.AudioMediaPlayer();
            mediaPlayer.setOnPreparedListener(new PreparedListener());
            mediaPlayer.setOnErrorListener(new ErrorListener());
            mediaPlayer.setOnCompletionListener(new CompletionListener());
            mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener());
            mediaPlayer.setOnInfoListener(new InfoListener());
            // 音频播放SDK日志埋点配置
            PlaybackReporter.configure(appContext, mediaPlayer, token, tokenVersion);
        }
    }

    /**
     * Prefers a cached copy named from the user id and path plus a .sndd suffix, and otherwise
     * streams. When resolveUrlWithIp returns a URL, that URL is opened while the original host is
     * sent as the Host header. Preparation is asynchronous, so playing is set true here and the
     * real start happens in onPrepared; any exception ends in state 8 and error 10001 without a
     * retry.
     */
    private synchronized void prepareDataSource(String audioPath) {
        if (PatchProxy.proxy(new Object[]{audioPath}, this, changeQuickRedirect, false, 10247, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            setState(1);
            notifyLoading();
            AudioCacheFileNamer namer = new AudioCacheFileNamer(AppDelegate.getContext());
            String filePath = namer.getFilePath(UserManager.instance.getUserId(), audioPath) + ".sndd";
            File audioEncryptFile = new File(filePath);
            if (audioEncryptFile.exists()) {
                mediaPlayer.setDataSource(appContext, Uri.parse(filePath));
            } else {
                String realUrl = FormatUtils.resolveUrlWithIp(audioPath);
                if (realUrl == null) {
                    mediaPlayer.setDataSource(appContext, Uri.parse(audioPath));
                } else {
                    String host = Uri.parse(audioPath).getHost();
                    mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "headers", "Host: " + host);
                    mediaPlayer.setDataSource(appContext, Uri.parse(realUrl));
                }
            }
            setState(3);
            mediaPlayer.prepareAsync();
            setPlaying(true);
        } catch (Exception e) {
            e.printStackTrace();
            setState(8);
            notifyError(10001);
        }
    }

    /**
     * Listeners hear of a change only when a different object is passed; setting the same instance
     * again is silent.
     */
    @Override
    public synchronized void setPlaylist(com.quarizo.libbase.playengine.engine.engine.Playlist playlist) {
        if (PatchProxy.proxy(new Object[]{playlist}, this, changeQuickRedirect, false, 10248, new Class[]{com.quarizo.libbase.playengine.engine.engine.Playlist.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.playlist != playlist) {
            this.playlist = playlist;
            notifyPlaylistChanged(this.playlist);
        }
    }

    /**
     * Adds the new items to the end of the current playlist's list without a notification; a
     * non-empty argument needs a playlist already set.
     */
    @Override
    public void appendPlayList(com.quarizo.libbase.playengine.engine.engine.Playlist audioPlaylist) {
        if (PatchProxy.proxy(new Object[]{audioPlaylist}, this, changeQuickRedirect, false, 10249, new Class[]{com.quarizo.libbase.playengine.engine.engine.Playlist.class}, Void.TYPE).isSupported) {
            return;
        }
        if (audioPlaylist != null && !audioPlaylist.isEmpty()) {
            ArrayList<AudioEntity> items = audioPlaylist.getItems();
            playlist.getItems().addAll(items);
        }
    }

    @Override
    public synchronized Playlist getPlaylist() {
        return playlist;
    }

    /**
     * Starts the current item from its stored progress: the value saved under
     * key_audio_id_progress plus the audio id becomes seekPosition, so onPrepared seeks there, and
     * a stored 90 resumes at 90 s. In state 11 the player is null, so isIdle is true and the
     * second branch rebuilds from the saved audioPath and tokens. After stop or release the player
     * is null and the state is 7, so neither branch runs.
     */
    @Override
    public synchronized void play() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isIdle() && playlist.getCurrent() != null) {
            // restore the saved progress of this audio
            String audioId = playlist.getCurrent().getStrAudioId();
            PreferenceStore preferenceStore = new PreferenceStore(appContext, "dd.juvenile.audio.speed");

            int progress = preferenceStore.getInt("key_audio_id_progress" + audioId);
            preferenceStore.getInt("key_audio_id_duration" + audioId);
            preferenceStore.putInt("key_audio_id_progress" + audioId, progress);

            // A positive seekPosition makes onPrepared seek before it reports the start. The
            // progress starts there too, so the start report below holds this audio's position.
            seekPosition = progress;
            this.progress = progress;

            // Listeners hear of the new item before resetAndPrepare tears down the old player.
            notifyAudioChanged(playlist);
            audioPath = playlist.getCurrent().getAudioPath();

            token = playlist.getCurrent().getToken();
            tokenVersion = playlist.getCurrent().getTokenVersion();
            resetAndPrepare(audioPath, token, tokenVersion);
            ReportAudio.Companion.reportStart();
        } else if (playerState == 11) {
            initPlayer(token, tokenVersion);
            prepareDataSource(audioPath);
            ReportAudio.Companion.reportStart();
        }
    }

    /**
     * Reloads the current item and resumes at the given second through seekPosition; ignored while
     * parked in state 11 and when idle.
     */
    @Override
    public synchronized void continuePlay(int progress) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(progress)}, this, changeQuickRedirect, false, 10251, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (playerState == 11) {
            return;
        }
        if (!isIdle() && playlist.getCurrent() != null) {
            audioPath = playlist.getCurrent().getAudioPath();
            seekPosition = progress;
            token = playlist.getCurrent().getToken();
            tokenVersion = playlist.getCurrent().getTokenVersion();
            resetAndPrepare(audioPath, token, tokenVersion);
        }
    }

    /**
     * Order matters: releasing first nulls the player so initPlayer builds a new one, and detaches
     * the old listeners so the old player cannot change state; prepareDataSource then needs the
     * new player.
     */
    private void resetAndPrepare(String audioPath, String token, String tokenVersion) {
        if (PatchProxy.proxy(new Object[]{audioPath, token, tokenVersion}, this, changeQuickRedirect, false, 10252, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        releaseMediaPlayer();
        initPlayer(token, tokenVersion);
        prepareDataSource(audioPath);
    }

    /**
     * The pause report is sent even when idle, while the player, timer and flags are touched only
     * when not idle.
     */
    @Override
    public synchronized void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isIdle()) {
            setState(5);
            mediaPlayer.pause();
            stopProgressTimer();
            notifyPaused();
            setPlaying(false);
        }
        ReportAudio.Companion.reportEnd("pause");
    }

    /**
     * Speed is applied after start on every resume, and the audio-changed notice is repeated so
     * listeners re-sync with the current item.
     */
    @Override
    public synchronized void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isIdle()) {
            setState(4);
            mediaPlayer.start();
            applySpeed();
            startProgressTimer();
            notifyResumed();
            notifyAudioChanged(playlist);
            setPlaying(true);
            ReportAudio.Companion.reportStart();
        }
    }

    /**
     * Also allowed in state 11, when the player is null. The end report is sent before the move;
     * when there is no previous item nothing else changes and listeners get notifyNoPrevious.
     */
    @Override
    public synchronized void prev() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isIdle() || playerState == 11) {
            ReportAudio.Companion.reportEnd("previous");
            if (playlist.moveToPrevious() != null) {
                play();
            } else {
                notifyNoPrevious();
            }
        }
    }

    /**
     * Same as prev in the other direction; moveToNext returning null leads to notifyNoNext.
     */
    @Override
    public synchronized void next() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isIdle() || playerState == 11) {
            ReportAudio.Companion.reportEnd("next");
            if (playlist.moveToNext() != null) {
                play();
            } else {
                notifyNoNext();
            }
        }
    }

    /**
     * Set true whenever newContinuePlay cancels an audio-bound countdown clock; this class never
     * clears it.
     */
    public static boolean clockStopped = false;

    /**
     * Decides what follows the current item. On the last item playback finishes, and a CLOCK_AUDIO
     * countdown is also cancelled with a CLOCK_END event posted. Otherwise a CLOCK_AUDIO countdown
     * stops playback after this item instead of advancing, and without it next() loads the
     * following item. Unlike next(), this method is not synchronized.
     */
    @Override
    public void newContinuePlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isIdle()) {
            return;
        }
        if (playlist.isLast()) {
            ReportAudio.Companion.reportEnd("auto");
            clearProgress();
            notifyPlaybackFinished();
            setPlaying(false);
            if (ManagerRegistry.INSTANCE.getAudioTimerStore(appContext).getClock().equals(AudioCountdownTaskEvent.CLOCK_AUDIO)) {
                ReportAudio.Companion.reportEnd("timer");
                clockStopped = true;
                ManagerRegistry.INSTANCE.getAudioTimerStore(appContext).setClock(AudioCountdownTaskEvent.CLOCK_CANCEL);
                EventBus.getDefault().post(new AudioCountdownEvent(AudioPlayerManager.class, AudioCountdownEvent.CLOCK_END, 0L));
            }
        } else {
            if (ManagerRegistry.INSTANCE.getAudioTimerStore(appContext).getClock().equals(AudioCountdownTaskEvent.CLOCK_AUDIO)) {
                ReportAudio.Companion.reportEnd("timer");
                clockStopped = true;
                ManagerRegistry.INSTANCE.getAudioTimerStore(appContext).setClock(AudioCountdownTaskEvent.CLOCK_CANCEL);
                EventBus.getDefault().post(new AudioCountdownEvent(AudioPlayerManager.class, AudioCountdownEvent.CLOCK_END, 0L));
                clearProgress();
                notifyPlaybackFinished();
                setPlaying(false);
                return;
            }
            ReportAudio.Companion.reportEnd("auto");
            next();
        }
    }

    /**
     * Moves to the given index and plays it; when moveTo returns null nothing changes. The timer
     * is stopped before play rebuilds the player.
     */
    @Override
    public synchronized void skipToPlay(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 10258, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isIdle() && playlist.moveTo(position) != null) {
            stopProgressTimer();
            play();
        }
    }

    /**
     * progress is in seconds and the player takes milliseconds, so 90 becomes 90000. The value is
     * also stored in seekPosition, so a state-11 rebuild here seeks to it in onPrepared.
     * onPrepared calls this method itself, and onSeekComplete then resumes playback.
     */
    @Override
    public synchronized void seekTo(int progress) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(progress)}, this, changeQuickRedirect, false, 10259, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.progress = progress;
        seekPosition = progress;
        if (!isIdle()) {
            mediaPlayer.seekTo(progress * 1000);
        } else if (playerState == 11) {
            initPlayer(token, tokenVersion);
            prepareDataSource(audioPath);
        }
    }

    /**
     * True only when not idle, the playing flag is set and the state is none of 0, 1, 2, 3, 7, 8,
     * 9 or 10. For example, state 4 with playing true gives true, while state 10 after completion
     * gives false even though CompletionListener leaves playing true.
     */
    @Override
    public synchronized boolean isPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10260, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (isIdle()) {
            return false;
        } else {
            return !playing || playerState != 10 ? (playerState == 2 || playerState == 8 || playerState == 3 || playerState == 9 || playerState == 0 || playerState == 1 || playerState == 7 || !playing) ? false : true : false;
        }
    }

    /**
     * Unlike release, this acts only when not idle and ends with notifyStopped. Any exception
     * during teardown becomes state 8 with error 10001, and notifyStopped still follows.
     */
    @Override
    public synchronized void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isIdle()) {
            try {
                stopProgressTimer();
                cancelPendingRebuilds();
                releaseMediaPlayer();
            } catch (Exception ex) {
                setState(8);
                notifyError(10001);
            }
            notifyStopped();
        }
    }

    /**
     * State 7 is set first so the timer stops on its next tick, and listeners are detached before
     * stop and release so the player cannot call back. A null player makes this a no-op, so it may
     * be called twice.
     */
    private synchronized void releaseMediaPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaPlayer != null) {
            setState(7);
            detachListeners();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public synchronized void setSeekTouch(boolean isTouch) {
        seekTouching = isTouch;
    }

    /**
     * Null listeners are ignored.
     */
    @Override
    public synchronized void addListener(PlayerListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10263, new Class[]{PlayerListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            registerListener(listener);
        }
    }

    @Override
    public synchronized void removeListener(PlayerListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10264, new Class[]{PlayerListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            unregisterListener(listener);
        }
    }

    /**
     * Returns -1 whenever isIdle is true, which hides states 7 and 11, since both leave the player
     * null.
     */
    @Override
    public synchronized int getPlayerState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10265, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (!isIdle()) {
            return playerState;
        } else {
            return -1;
        }
    }

    @Override
    public synchronized int getDuration() {
        return duration;
    }

    @Override
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Seconds already cached, rounded up; not synchronized, unlike getProgress.
     */
    @Override
    public int getSecondProgress() {
        return secondProgress;
    }

    /**
     * Zeroes the three counters and stops the timer so no further ticks refill them.
     */
    @Override
    public synchronized void clearProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        progress = duration = secondProgress = 0;
        stopProgressTimer();
    }

    /**
     * Only a non-empty playlist is cleared and dropped; an empty one stays set. Either way isIdle
     * then reports true.
     */
    @Override
    public void clearPlaylist() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (playlist != null && !playlist.isEmpty()) {
            playlist.clear();
            playlist = null;
        }
    }

    /**
     * Ignored when idle, so the speed has to be set again after a start; onPrepared, onResume and
     * onSeekComplete do this through applySpeed.
     */
    @Override
    public void setSpeed(float speed) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(speed)}, this, changeQuickRedirect, false, 10268, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isIdle()) {
            mediaPlayer.setSpeed(speed);
        }
    }


    /**
     * Reads the stored speed each time, so the player follows the saved value after every start.
     */
    public void applySpeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10269, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setSpeed(ManagerRegistry.INSTANCE.getAudioSpeedStore(appContext).getSpeed());
    }


    /**
     * Idle means no player, no playlist or an empty playlist; most public methods return early on
     * it.
     */
    private synchronized boolean isIdle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10270, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (mediaPlayer == null) {
            return true;
        } else {
            return playlist == null || playlist.isEmpty();
        }
    }

    /**
     * Unlike stop, this runs even when idle, clears the playing flag and sends a state-change
     * notice instead of notifyStopped.
     */
    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stopProgressTimer();
        cancelPendingRebuilds();
        releaseMediaPlayer();
        setPlaying(false);
        notifyStateChanged();
    }

    /**
     * Parks the engine in state 11: the player is torn down as in releaseMediaPlayer, but the
     * saved path and tokens stay, so play or seekTo can rebuild it. The watchdog stops itself when
     * it sees state 11, and the progress timer stops on its next tick.
     */
    @Override
    public void bufferingPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isIdle()) {
            setState(11);
            detachListeners();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            setPlaying(false);
            notifyStateChanged();
        }
    }

    /**
     * Needs a non-null player; both callers check for one first.
     */
    private void detachListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnSeekCompleteListener(null);
        mediaPlayer.setOnInfoListener(null);
    }

    /**
     * Starts playback once prepare finishes. With a positive seekPosition it enters state 6 and
     * seeks, leaving the start notices, cancelRetry and the timer to onSeekComplete; otherwise it
     * does all of these now. When a retry was running, cancelRetry restores the full budget.
     */
    public class PreparedListener implements IMediaPlayer.OnPreparedListener {
        public static ChangeQuickRedirect patchRedirect;

        private PreparedListener() {
        }

        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (PatchProxy.proxy(new Object[] {mp}, this, patchRedirect, false, 10286, new Class[] {IMediaPlayer.class}, Void.TYPE).isSupported) {
                return;
            }
            if (playerState != 11) {
                if (!isIdle()) {
                    setPlaying(true);
                    applySpeed();
                    mediaPlayer.start();
                    // Rounded to the nearest second, unlike progress, which rounds up.
                    duration = Math.round(mediaPlayer.getDuration() / 1000.0f);
                    if (seekPosition > 0) {
                        setState(6);
                        seekTo(seekPosition);
                    } else {
                        setState(4);
                        notifyStarted();
                        notifyStateChanged();
                        cancelRetry();
                        startProgressTimer();
                    }
                }
            }
        }
    }

    /**
     * Ignored while parked. Otherwise the error is reported, the playing flag dropped and the
     * timer stopped. For extra codes -50001 to -50004 with a current item, the player is rebuilt
     * with empty tokens and nothing is loaded; all other errors show loading and enter
     * retryPlayback. Returning true tells the player the error was handled.
     */
    public class ErrorListener implements IMediaPlayer.OnErrorListener {
        public static ChangeQuickRedirect patchRedirect;

        private ErrorListener() {
        }

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] {mp, Integer.valueOf(what), Integer.valueOf(extra)}, this, patchRedirect, false, 10284, new Class[] {IMediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if (playerState == 11) {
                return true;
            } else {
                Reporter.create(ReportPlayError.class).reportError(what, extra);
                errorWhat = what;
                errorExtra = extra;
                setState(8);
                setPlaying(false);
                stopProgressTimer();
                if (!isIdle() && playlist.getCurrent() != null && (extra == -50001 || extra == -50002 || extra == -50003 || extra == -50004)) {
                    releaseMediaPlayer();
                    initPlayer("", "");
                    notifyStateChanged();
                    return true;
                }
                notifyLoading();
                retryPlayback();
                return true;
            }
        }
    }

    /**
     * Skips state 11 and the error state, read through getPlayerState as 8. It sets state 10 but
     * leaves the playing flag true, so isPlaying reads false while listeners get the duration
     * through notifyCompletion.
     */
    public class CompletionListener implements IMediaPlayer.OnCompletionListener {
        public static ChangeQuickRedirect patchRedirect;

        private CompletionListener() {
        }

        @Override
        public void onCompletion(IMediaPlayer mp) {
            if (PatchProxy.proxy(new Object[] {mp}, this, patchRedirect, false, 10283, new Class[] {IMediaPlayer.class}, Void.TYPE).isSupported) {
                return;
            }
            if (playerState != 11) {
                if (getPlayerState() == 8) {
                    return;
                }
                if (!isIdle()) {
                    setState(10);
                    setPlaying(true);
                    notifyCompletion(duration);
                }
            }
        }
    }

    /**
     * Finishes both the seek that follows prepare and a user seek: it starts the player, applies
     * speed again, ends any retry run, reports a start and restarts the timer. A start report is
     * therefore sent on every completed seek.
     */
    public class SeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {
        public static ChangeQuickRedirect patchRedirect;

        private SeekCompleteListener() {
        }

        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            if (PatchProxy.proxy(new Object[] {mp}, this, patchRedirect, false, 10287, new Class[] {IMediaPlayer.class}, Void.TYPE).isSupported) {
                return;
            }
            if (playerState != 11) {
                setState(4);
                mediaPlayer.start();
                setPlaying(true);
                applySpeed();
                cancelRetry();
                notifyStateChanged();
                ReportAudio.Companion.reportStart();
                notifySeekComplete();
                startProgressTimer();
            }
        }
    }

    /**
     * Listeners are told on every call, even when the value is unchanged.
     */
    private void setPlaying(boolean playing) {
        if (PatchProxy.proxy(new Object[]{new Byte(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10274, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.playing = playing;
        notifyPlayingChanged(playing);
    }

    /**
     * Picks one of three paths by retryCount. At 16, the first failure, it retries at once from
     * the current progress, but only when connected; offline it only sends a state-change notice.
     * From 1 to 15 it waits five seconds, and at 0 it gives up with error 10002 and a report. Each
     * retryRunnable run takes one from the count, so a run of failures gives one immediate and
     * fifteen delayed attempts.
     */
    private void retryPlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (retryCount <= 0) {
            retrying = false;
            retryHandler.removeCallbacks(retryRunnable);
            setPlaying(false);
            notifyStateChanged();
            notifyError(10002);

            PlaybackReporter.reportRetryFailed(appContext, errorWhat, errorExtra, audioPath, token);
            errorExtra = 0;
            errorWhat = 0;
        } else if (retryCount >= retryTotal) {
            setPlaying(true);
            if (!NetworkUtils.isConnected()) {
                notifyStateChanged();
            } else {
                seekPosition = progress;
                retryHandler.post(retryRunnable);
            }
        } else {
            retryHandler.postDelayed(retryRunnable, 5 * 1000);
        }
    }

    /**
     * Resets the budget only while a retry is marked running, so a normal start leaves it alone.
     */
    private void cancelRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10276, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (retrying) {
            retrying = false;
            retryCount = retryTotal;
            if (!(retryHandler == null || retryRunnable == null)) {
                retryHandler.removeCallbacks(retryRunnable);
            }
        }
    }

    /**
     * Clears both recovery paths without conditions: pending retryRunnable posts, the retry budget
     * and the watchdog executor.
     */
    private void cancelPendingRebuilds() {
        retrying = false;
        retryCount = retryTotal;
        retryHandler.removeCallbacks(retryRunnable);
        infoCounter = 0;
        if (retryExecutor != null) {
            retryExecutor.shutdownNow();
            retryExecutor = null;
        }
    }

    /**
     * Starts a fresh retry run with the full budget, which takes the immediate path in
     * retryPlayback when connected.
     */
    @Override
    public void goRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10277, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        retrying = true;
        retryCount = retryTotal;
        retryPlayback();
    }

    // checks every second whether buffering has ended; after 60 checks the player is rebuilt
    private Runnable infoRetryTask = new Runnable() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10282, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // In state 11 the executor is shut down and the counter reset; the rest of this run
            // still executes.
            if (playerState == 11) {
                infoCounter = 0;
                if (retryExecutor != null) {
                    retryExecutor.shutdownNow();
                    retryExecutor = null;
                }
            }
            Log.e("DDPlayer-oninforetry", "onInfo retry  timeCountor :" + infoCounter + " ,currentProgress :" + seekPosition);
            infoCounter++;
            // On ticks 1 to 59 only a buffering-end report (infoWhat 702) ends the watchdog; tick
            // 60 tears it down and rebuilds the player on this executor thread, resuming at
            // seekPosition.
            if (infoCounter < 60) {
                if (infoWhat == 702) {
                    infoCounter = 0;
                    if (retryExecutor != null) {
                        retryExecutor.shutdownNow();
                        retryExecutor = null;
                    }
                }
                return;
            }
            infoCounter = 0;
            if (retryExecutor != null) {
                retryExecutor.shutdownNow();
                retryExecutor = null;
            }
            resetAndPrepare(audioPath, token, tokenVersion);
        }
    };

    /**
     * Called on every 701 report: the resume point is refreshed each time, but no second executor
     * is created while one exists. The first check runs at once.
     */
    private void startInfoRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (playerState != 11) {
            seekPosition = progress;
            if (retryExecutor == null) {
                retryExecutor = Executors.newSingleThreadScheduledExecutor();
                retryExecutor.scheduleAtFixedRate(infoRetryTask, 0, 1, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * Acts only on 701 and 702, and only while a player exists: 701 sets state 2, shows loading
     * and starts the watchdog; 702 sets state 4, marks playing, restarts the timer and lets the
     * watchdog stop on its next check. Every other code is ignored, and true is returned in all
     * cases.
     */
    public class InfoListener implements IMediaPlayer.OnInfoListener {
        public static ChangeQuickRedirect patchRedirect;

        private InfoListener() {
        }

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] {mp, Integer.valueOf(what), Integer.valueOf(extra)}, this, patchRedirect, false, 10285, new Class[] {IMediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if (playerState == 11) {
                return true;
            } else {
                Log.e("DDPlayer-oninfo", "onInfo  what :" + what + " ,extra :" + extra);
                if (mediaPlayer != null) {
                    switch (what) {
                        case 701:
                            setState(2);
                            notifyLoading();
                            infoWhat = 701;
                            startInfoRetry();
                            break;
                        case 702:
                            setState(4);
                            setPlaying(true);
                            notifyStarted();
                            notifyStateChanged();
                            infoWhat = 702;
                            startProgressTimer();
                            break;
                    }
                }
                return true;
            }
        }
    }
}
