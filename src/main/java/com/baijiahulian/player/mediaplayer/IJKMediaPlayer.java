/*
 * Adapts the ijk native player to this package's IMediaPlayer contract by forwarding playback
 * calls, translating time units and routing every native callback through one listener holder into
 * the inherited notify methods. The usual order is setDataSource, then prepareAsync; onPrepared
 * then applies any pending start offset and fires the will-play notice, and start begins a
 * background timer that reports position changes. The play state recorded by setPlayerState, the
 * pending start offset and the released flag are shared between the public methods and the
 * callbacks. Once release has run, the same instance no longer passes display, surface or start
 * calls to the native player.
 */
package com.baijiahulian.player.mediaplayer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.baijiahulian.BJVideoPlayerSDK;
import com.baijiahulian.player.utils.BJLog;
import com.baijiahulian.player.utils.Utils;
import com.baijiahulian.player.BJFileLog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.bjplayer.IjkMediaPlayer;
import tv.danmaku.ijk.media.bjplayer.IjkTimedText;

/**
 * wrap of IjkMediaPlayer
 */
public class IJKMediaPlayer extends AbstractMediaPlayer {

    private static final String TAG = "IJKMediaPlayer";

    /**
     * Held by the constructor and by setDisplay and setSurface, so binding a surface cannot
     * interleave with the native player's setup.
     */
    private final Object mInitLock = new Object();
    private IjkMediaPlayer mMediaPlayer;
    /**
     * Volatile because callbacks and the timer run on other threads; release sets it and nothing
     * clears it.
     */
    private volatile boolean mIsReleased = false;

    /**
     * One holder object is registered for all ten native listener types.
     */
    private PlayerListenerHolder ijkMediaPlayerListenerHolder;

    /**
     * Last percent seen, kept only so a repeated value is not logged twice.
     */
    private int bufferingPercent;

    private String mDataSource;
    /**
     * Pending start offset in this class's time units; onPrepared uses it and then clears it, and
     * release and reset also clear it.
     */
    private int mStartPosition;

    /**
     * Each callback first resolves the weak reference and drops the event if the wrapper has been
     * collected.
     */
    public class PlayerListenerHolder implements tv.danmaku.ijk.media.bjplayer.IMediaPlayer.OnBufferingUpdateListener,
            tv.danmaku.ijk.media.bjplayer.IMediaPlayer.OnCompletionListener,
            tv.danmaku.ijk.media.bjplayer.IMediaPlayer.OnErrorListener,
            tv.danmaku.ijk.media.bjplayer.IMediaPlayer.OnInfoListener,
            tv.danmaku.ijk.media.bjplayer.IMediaPlayer.OnPreparedListener,
            tv.danmaku.ijk.media.bjplayer.IMediaPlayer.OnSeekCompleteListener,
            tv.danmaku.ijk.media.bjplayer.IMediaPlayer.OnTimedTextListener,
            tv.danmaku.ijk.media.bjplayer.IMediaPlayer.OnVideoSizeChangedListener,
            tv.danmaku.ijk.media.bjplayer.IMediaPlayer.OnBufferingUpdateLoggerListener,
            IjkMediaPlayer.OnNativeInvokeListener {
        public final WeakReference<IJKMediaPlayer> playerRef;

        public PlayerListenerHolder(IJKMediaPlayer player) {
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void onPrepared(tv.danmaku.ijk.media.bjplayer.IMediaPlayer ijkIMediaPlayer) {
            IJKMediaPlayer player = playerRef.get();
            if (player == null) {
                return;
            }
            // The state is set before listeners are notified, so they already see PREPARED.
            player.setPlayerState(PlayerState.STATE_PREPARED);
            BJFileLog.i(IJKMediaPlayer.class, TAG, "onPrepared setPlayerState STATE_PREPARED");
            IJKMediaPlayer.this.notifyOnPrepared();

            // need seekTo if set
            if (mStartPosition > 0) {
                BJLog.d(TAG, "prepared and will seek to " + mStartPosition);
                BJFileLog.d(IJKMediaPlayer.class, TAG, "prepared and will seek to " + mStartPosition);
                // The seek happens after the prepared notice; for example setDataSource(url,
                // 30000) leads to seekTo(30000), which passes 30000000 to the native player.
                // Clearing the field afterwards stops a later prepare from seeking again unless
                // setDataSource supplies a new offset.
                player.seekTo(mStartPosition);
                mStartPosition = 0;
            }

            notifyOnWillPlay();
            player.setScreenOnWhilePlaying(true);
        }

        @Override
        public void onCompletion(tv.danmaku.ijk.media.bjplayer.IMediaPlayer ijkIMediaPlayer) {
            BJFileLog.d(IJKMediaPlayer.class, TAG, "onCompletion");
            IJKMediaPlayer player = playerRef.get();
            if (player == null) {
                return;
            }
            player.setPlayerState(PlayerState.STATE_COMPLETED);
            IJKMediaPlayer.this.notifyOnCompletion();
            // Stops position polling so no position updates follow the end of playback.
            stopUpdatePositionTimer();
        }

        @Override
        public void onBufferingUpdate(tv.danmaku.ijk.media.bjplayer.IMediaPlayer ijkIMediaPlayer, int percent) {
            IJKMediaPlayer player = playerRef.get();
            if (player == null) {
                return;
            }
            IJKMediaPlayer.this.notifyOnBufferingUpdate(percent);
            // Listeners get every update, but logging happens only on a change; with the field
            // starting at 0, updates of 10, 10 and 25 produce two log lines.
            if (bufferingPercent != percent) {
                BJLog.i(TAG, "onBufferingUpdate percent=" + percent + ", tcpSpeed=" + Utils.formatedSpeed(player.getTcpSpeed(), 1000L));
                BJFileLog.d(IJKMediaPlayer.class, TAG, "onBufferingUpdate percent=" + percent + ", tcpSpeed=" + Utils.formatedSpeed(player.getTcpSpeed(), 1000L));
            }
            bufferingPercent = percent;
        }

        @Override
        public boolean onError(tv.danmaku.ijk.media.bjplayer.IMediaPlayer mp, int what, int extra) {
            BJLog.e(TAG, "onError " + what + " " + extra);
            BJFileLog.e(IJKMediaPlayer.class, TAG, "onError " + what + " " + extra);
            IJKMediaPlayer player = playerRef.get();
            // If the wrapper is gone this reports the error as not handled; otherwise the listener
            // result is returned.
            return player != null && IJKMediaPlayer.this.notifyOnError(what, extra);
        }

        @Override
        public boolean onInfo(tv.danmaku.ijk.media.bjplayer.IMediaPlayer mp, int what, int extra) {
            // The positions logged here are already scaled down by getCurrentPosition.
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                BJFileLog.i(IJKMediaPlayer.class, TAG, "onInfo buffering_start extra=" + extra + ", currentPos=" + IJKMediaPlayer.this.getCurrentPosition());
            }
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                BJFileLog.i(IJKMediaPlayer.class, TAG, "onInfo buffering_end extra=" + extra + ", currentPos=" + IJKMediaPlayer.this.getCurrentPosition());
            }
            IJKMediaPlayer player = playerRef.get();
            return player != null && IJKMediaPlayer.this.notifyOnInfo(what, extra);
        }

        @Override
        public void onSeekComplete(tv.danmaku.ijk.media.bjplayer.IMediaPlayer mp) {
            IJKMediaPlayer player = playerRef.get();
            if (player == null) {
                return;
            }
            IJKMediaPlayer.this.notifyOnSeekComplete();
        }

        @Override
        public void onVideoSizeChanged(tv.danmaku.ijk.media.bjplayer.IMediaPlayer mp, int width, int height,
                                       int sarNum, int sarDen) {
            IJKMediaPlayer player = playerRef.get();
            if (player == null) {
                return;
            }
            IJKMediaPlayer.this.notifyOnVideoSizeChanged(width, height, sarNum, sarDen);
        }

        @Override
        public void onTimedText(tv.danmaku.ijk.media.bjplayer.IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {

        }

        @Override
        public boolean onNativeInvoke(int i, Bundle bundle) {
            // Only native codes 2 and 4 are inspected, and only an "http_code" of 403 in the
            // bundle turns into an error; a missing key reads as 0 and is ignored.
            if (i == 2 || i == 4) {
                BJLog.e("bjy", "onNativeInvoke i=" + i + ", bundle=" + bundle);
                int httpCode = bundle.getInt("http_code", 0);
                if (httpCode == 403) {
                    BJFileLog.e(IJKMediaPlayer.class, TAG, "onNativeInvoke i=" + i + ", bundle=" + bundle);
                    // Posting to the main looper makes the forbidden-server error reach listeners
                    // on the main thread rather than on the native callback's thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            IJKMediaPlayer.this.notifyOnError(MEDIA_ERROR_SERVER_FORBIDDEN, 403);
                        }
                    });
                }
            }
            // Always returns false, whatever the code or bundle.
            return false;
        }

        @Override
        public void onBufferingUpdateLog(tv.danmaku.ijk.media.bjplayer.IMediaPlayer iMediaPlayer, int percent, int position, int cached) {
            BJLog.d("onBufferingUpdateLog percent=" + percent + ", pos=" + position + ",cached=" + cached);
            BJFileLog.d(IjkMediaPlayer.class, "onBufferingUpdateLog", "percent=" + percent + ", pos=" + position + ",cached=" + cached);
        }
    }

    public IJKMediaPlayer() {
        // Options are set before any listener is attached, inside the same lock that guards
        // surface binding.
        synchronized (mInitLock) {
            mMediaPlayer = new IjkMediaPlayer();
            IjkMediaPlayer.native_setLogLevel(5);
            mMediaPlayer.setOption(4, "mediacodec", 0);
            mMediaPlayer.setOption(4, "opensles", 0);
            mMediaPlayer.setOption(4, "framedrop", 1);
            mMediaPlayer.setOption(4, "overlay-format", 842225234L);
            mMediaPlayer.setOption(4, "start-on-prepared", 0);
            mMediaPlayer.setOption(1, "http-detect-range-support", 1);
            mMediaPlayer.setOption(2, "skip_loop_filter", 48);

            ijkMediaPlayerListenerHolder = new PlayerListenerHolder(IJKMediaPlayer.this);
            mMediaPlayer.setOnPreparedListener(ijkMediaPlayerListenerHolder);
            mMediaPlayer.setOnVideoSizeChangedListener(ijkMediaPlayerListenerHolder);
            mMediaPlayer.setOnCompletionListener(ijkMediaPlayerListenerHolder);
            mMediaPlayer.setOnErrorListener(ijkMediaPlayerListenerHolder);
            mMediaPlayer.setOnInfoListener(ijkMediaPlayerListenerHolder);
            mMediaPlayer.setOnBufferingUpdateListener(ijkMediaPlayerListenerHolder);
            mMediaPlayer.setOnSeekCompleteListener(ijkMediaPlayerListenerHolder);
            mMediaPlayer.setOnTimedTextListener(ijkMediaPlayerListenerHolder);
            mMediaPlayer.setOnNativeInvokeListener(ijkMediaPlayerListenerHolder);
            mMediaPlayer.setOnBufferingUpdateLoggerListener(ijkMediaPlayerListenerHolder);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        synchronized (mInitLock) {
            // A null holder is ignored, and after release nothing reaches the native player.
            if (!mIsReleased && sh != null) {
                mMediaPlayer.setDisplay(sh);
            }
        }
    }

    @Override
    public void setSurface(Surface surface) {
        synchronized (mInitLock) {
            if (!mIsReleased && surface != null) {
                mMediaPlayer.setSurface(surface);
            }
        }
    }

    @Override
    public void setDataSource(String path, int startPosition) throws IOException {
        if (mMediaPlayer != null) {
            // Paths starting with "/" go to the native player unchanged, with no uuid added.
            if (path.startsWith("/")) {
                mMediaPlayer.setDataSource(path);
            } else {
                String uuid = BJVideoPlayerSDK.getInstance().getUUID();
                try {
                    URI uri = new URI(path);
                    String query = uri.getQuery();
                    if (query == null) {
                        path += "?uuid=" + uuid;
                    } else {
                        path += "&uuid=" + uuid;
                    }
                    mMediaPlayer.setDataSource(path);
                } catch (URISyntaxException e) {
                    // A malformed URL surfaces as an IOException with the parse error as its
                    // cause, and the fields below stay unchanged.
                    throw new IOException(e);
                }
            }
            BJLog.d(TAG, "setDataSource " + path + " " + startPosition);
            BJFileLog.d(IJKMediaPlayer.class, TAG, "setDataSource " + path + " " + startPosition);
        }
        // Stored even when there is no native player, so getDataSource returns the uuid-extended
        // string that was actually set.
        mDataSource = path;
        mStartPosition = startPosition;
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void prepareAsync() {
        if (mMediaPlayer != null) {
            // The state becomes PREPARING after the asynchronous call returns, and onPrepared
            // later moves it to PREPARED.
            mMediaPlayer.prepareAsync();
            setPlayerState(PlayerState.STATE_PREPARING);
            BJFileLog.i(IJKMediaPlayer.class, TAG, "prepareAsync setPlayerState STATE_PREPARING");
        }
    }

    @Override
    public void start() {
        if (mMediaPlayer != null) {
            BJLog.i(TAG, "start straight");
            BJFileLog.i(IJKMediaPlayer.class, TAG, "start straight");
            // In the STOPPED state, which stop, reset and release all set, the native start is
            // skipped and the state is left alone, but the position timer below still starts.
            if (mMediaPlayer != null && !mIsReleased && getPlayState() != PlayerState.STATE_STOPPED) {
                mMediaPlayer.start();
                setPlayerState(PlayerState.STATE_PLAYING);
                BJFileLog.i(IJKMediaPlayer.class, TAG, "start() setPlayerState STATE_PLAYING");
            }
            startUpdatePositionTimer();
        }
    }

    @Override
    public void stop() {
        if (mMediaPlayer != null) {
            // The position timer is not cancelled here; it keeps polling but notifies only when
            // the position changes.
            mMediaPlayer.stop();
            setPlayerState(PlayerState.STATE_STOPPED);
            BJFileLog.i(IJKMediaPlayer.class, TAG, "stop() setPlayerState STATE_STOPPED");
        }
    }

    @Override
    public void pause(boolean needResume) {
        // Pausing is ignored once the player is released, stopped or completed.
        if (mMediaPlayer != null && !mIsReleased && getPlayState() != PlayerState.STATE_STOPPED
                && getPlayState() != PlayerState.STATE_COMPLETED) {
            mMediaPlayer.pause();
            // With needResume false the native player pauses but the recorded state stays as it
            // was, for example PLAYING.
            if (needResume) {
                setPlayerState(PlayerState.STATE_PAUSED);
                BJFileLog.i(IJKMediaPlayer.class, TAG, "pause() setPlayerState STATE_PAUSED");
            }
        }
    }

    @Override
    public void pause() {
        this.pause(true);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (mMediaPlayer == null) {
            return;
        }

        mMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        return mMediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mMediaPlayer.getVideoHeight();
    }

    @Override
    public void seekTo(long msec) {
        if (mMediaPlayer != null) {
            // The native player's positions are 1000 times finer than this class's; seekTo(1500)
            // sends 1500000.
            mMediaPlayer.seekTo(msec * 1000);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mMediaPlayer != null) {
            try {
                // Integer division truncates, so 1500999 becomes 1500; any exception is printed
                // and 0 is returned.
                return mMediaPlayer.getCurrentPosition() / 1000;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Returns the native value without scaling; the position timer reports this value, so position
     * listeners receive the finer units.
     */
    public long getCurrentPositionInLong() {
        if (mMediaPlayer != null) {
            try {
                return mMediaPlayer.getCurrentPosition();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (mMediaPlayer != null) {
            try {
                // Scaled and guarded the same way as getCurrentPosition, so an exception also
                // yields 0.
                return mMediaPlayer.getDuration() / 1000;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public void release() {
        // The flag makes a second release skip the native player, so onDestroy and close can both
        // call release.
        if (mMediaPlayer != null && !mIsReleased) {
            mIsReleased = true;
            mMediaPlayer.release();
            setPlayerState(PlayerState.STATE_STOPPED);
            BJFileLog.i(IJKMediaPlayer.class, TAG, "release setPlayerState STATE_STOPPED");
        }
        // Clearing the offset and the timer runs on every call, repeated ones included.
        mStartPosition = 0;
        stopUpdatePositionTimer();
    }

    @Override
    public void reset() {
        if (mMediaPlayer != null) {
            // Unlike release, reset leaves the released flag clear, so the instance can take a new
            // data source afterwards.
            mMediaPlayer.reset();
            setPlayerState(PlayerState.STATE_STOPPED);
            BJFileLog.i(IJKMediaPlayer.class, TAG, "reset setPlayerState STATE_STOPPED");
        }
        stopUpdatePositionTimer();
        mStartPosition = 0;
    }

    @Override
    public void setSpeedUp(float speed) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSpeed(speed);
            BJFileLog.i(IJKMediaPlayer.class, TAG, "setSpeedUp speed=" + speed);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public int getAudioSessionId() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getAudioSessionId();
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        this.release();
    }

    @Override
    public void setAudioStreamType(int audioStreamType) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setAudioStreamType(audioStreamType);
        }
    }

    @Override
    public int getVideoSarNum() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getVideoSarNum();
        }
        // Without a native player both the sample aspect numerator and denominator are 1, so their
        // ratio is 1.
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getVideoSarDen();
        }
        return 1;
    }

    @Override
    public void setLooping(boolean looping) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
            BJFileLog.i(IJKMediaPlayer.class, TAG, "setLooping looping=" + looping);
        }

    }

    @Override
    public boolean isLooping() {
        return mMediaPlayer.isLooping();
    }

    @Deprecated
    public static boolean isPlayBackground = false;

    @Override
    public void close() {
        this.release();
    }

    @Override
    public long getTcpSpeed() {
        if (mMediaPlayer != null) {
            // Only the TCP speed is returned; the result is -1 when there is no native player.
            mMediaPlayer.getAudioCachedDuration();
            mMediaPlayer.getAudioCachedBytes();
            return mMediaPlayer.getTcpSpeed();
        }
        return -1;
    }

    private IjkMediaPlayer getInternalPlayer() {
        return mMediaPlayer;
    }

    /**
     * Volatile because it is written from the calling thread and read from callback threads
     * through start, release, reset and onCompletion.
     */
    private volatile Timer updatePositionTimer = null;

    private void startUpdatePositionTimer() {
        // Cancelling the previous timer keeps at most one polling timer per instance.
        if (updatePositionTimer != null) {
            updatePositionTimer.cancel();
        }
        updatePositionTimer = new Timer();

        TimerTask task = new TimerTask() {
            // Each start creates a fresh task with lastPosition 0, so the first non-zero position
            // after a restart is always reported.
            private long lastPosition = 0;
            private long currentPosition = 0;

            @Override
            public void run() {
                // The java.util.Timer thread runs this, so position listeners are called off the
                // main thread.
                currentPosition = getCurrentPositionInLong();
                if (lastPosition != currentPosition) {
                    notifyOnUpdatePlayPosition(currentPosition);
                    lastPosition = currentPosition;
                }
            }
        };
        // The first poll runs after 200 ms and later polls every 255 ms, so a listener hears about
        // a change at most once per 255 ms.
        updatePositionTimer.schedule(task, 200, 255);
    }

    private void stopUpdatePositionTimer() {
        if (updatePositionTimer != null) {
            // The field is set to null after cancelling because a cancelled Timer cannot schedule
            // new tasks, and the next start creates a new one.
            updatePositionTimer.cancel();
            updatePositionTimer = null;
        }
    }
}
