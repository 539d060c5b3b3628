// Stand-in for the BaiJia build of the ijk native media player (tv.danmaku.ijk.media.bjplayer.IjkMediaPlayer).
// There is no decoder here: a source that exists (a local file, or an http(s) url) "plays" as one minute
// of media on the main looper's clock; a missing local file fails to prepare with error -10000, as the
// native player reports an unreadable source. Callbacks arrive on the main looper.
package tv.danmaku.ijk.media.bjplayer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;

public class IjkMediaPlayer implements IMediaPlayer {

    /** Length of every source of the stand-in, in ms. */
    public static final long STAND_IN_DURATION_MS = 60_000L;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Tags the pending completion, so a pause or seek cancels it and not a prepare still on its way. */
    private final Object completionToken = new Object();
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnBufferingUpdateLoggerListener onBufferingUpdateLogger;
    private OnSeekCompleteListener onSeekComplete;
    private OnVideoSizeChangedListener onVideoSizeChanged;
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    private String source;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private float speed = 1f;
    private long basePosition;
    private long startedAt;

    public static void native_setLogLevel(int level) {
    }

    /**
     * Options are ignored here; the native player passes them to its ffmpeg-based core.
     */
    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setDataSource(String path) {
        source = path;
    }

    /**
     * Nothing is rendered, and no video size, info or timed text callback ever fires, unlike the
     * native player.
     */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void setScreenOnWhilePlaying(boolean on) {
    }

    public void setAudioStreamType(int type) {
    }

    public void setVolume(float left, float right) {
    }

    public void setSpeed(float speed) {
        long now = getCurrentPosition();
        this.speed = speed;
        basePosition = now;
        startedAt = SystemClock.uptimeMillis();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void prepareAsync() {
        final String src = source;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (src == null || (src.startsWith("/") && !new File(src).exists())) {
                    if (onError != null) {
                        onError.onError(IjkMediaPlayer.this, -10000, 0);
                    }
                    return;
                }
                prepared = true;
                basePosition = 0;
                if (onBufferingUpdate != null) {
                    onBufferingUpdate.onBufferingUpdate(IjkMediaPlayer.this, 100);
                }
                if (onPrepared != null) {
                    onPrepared.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
            handler.removeCallbacksAndMessages(completionToken);
        }
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void seekTo(long msec) {
        basePosition = Math.max(0, Math.min(msec, STAND_IN_DURATION_MS));
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacksAndMessages(completionToken);
        if (playing) {
            scheduleCompletion();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekComplete != null) {
                    onSeekComplete.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }

    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        long pos = basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return Math.min(pos, STAND_IN_DURATION_MS);
    }

    public long getDuration() {
        return prepared ? STAND_IN_DURATION_MS : 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Always 0 here, where the native player reports the decoded size.
     */
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public int getVideoSarNum() {
        return 1;
    }

    public int getVideoSarDen() {
        return 1;
    }

    public int getAudioSessionId() {
        return 0;
    }

    public long getTcpSpeed() {
        return 0;
    }

    public long getAudioCachedBytes() {
        return 0;
    }

    public long getAudioCachedDuration() {
        return 0;
    }

    public void reset() {
        stop();
        source = null;
        basePosition = 0;
    }

    public void release() {
        reset();
        handler.removeCallbacksAndMessages(null);
    }

    private void scheduleCompletion() {
        long left = (long) ((STAND_IN_DURATION_MS - basePosition) / speed);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                basePosition = STAND_IN_DURATION_MS;
                playing = false;
                if (onCompletion != null) {
                    onCompletion.onCompletion(IjkMediaPlayer.this);
                }
            }
        }, completionToken, SystemClock.uptimeMillis() + Math.max(0, left));
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBufferingUpdate = l;
    }

    public void setOnBufferingUpdateLoggerListener(OnBufferingUpdateLoggerListener l) {
        onBufferingUpdateLogger = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSizeChanged = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnTimedTextListener(OnTimedTextListener l) {
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener l) {
    }
}
