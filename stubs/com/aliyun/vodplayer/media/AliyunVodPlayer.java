// Stand-in for the Aliyun video SDK (com.aliyun.vodplayer.media.AliyunVodPlayer). No video is
// decoded: the player keeps the state machine of the SDK (prepare, start, pause, resume, seek,
// stop, replay, completion) on a clock, so the app's controls, progress and callbacks run. The
// length of a source is read with MediaMetadataRetriever, or from an HLS playlist's segment
// lengths; callbacks come on the main looper.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Fakes playback with a clock. The position is basePosition plus the uptime since startedAt times
 * speed, capped at the duration. A completion runnable, posted on the main looper for the time
 * left, moves the player to Completed. prepareAsync reads the length up front and posts the
 * prepared, error and autoplay callbacks, so tests must run the main looper to see them.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {

    /** Error code sent when a source has no URL. */
    public static final int ERROR_INVALID_SOURCE = 4003;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private boolean autoPlay;
    private boolean mute;
    private int volume = 100;
    private int brightness = -1;
    private float speed = 1f;
    private int maxBufferDuration;
    private VideoScalingMode scalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private SurfaceHolder display;
    private boolean nativeLog;

    private AliyunLocalSource source;
    private long duration;
    /** Position at the moment the clock last started or stopped, in ms. */
    private long basePosition;
    /** Uptime when playback last started, or -1 when not playing. */
    private long startedAt = -1;

    private OnPreparedListener onPreparedListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnErrorListener onErrorListener;
    private OnStoppedListener onStoppedListener;
    private OnChangeQualityListener onChangeQualityListener;
    private OnCircleStartListener onCircleStartListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnCompletionListener onCompletionListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != PlayerState.Started) {
                return;
            }
            basePosition = duration;
            startedAt = -1;
            state = PlayerState.Completed;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public AliyunVodPlayer(Context context) {
    }

    public void enableNativeLog() {
        nativeLog = true;
    }

    public void disableNativeLog() {
        nativeLog = false;
    }

    /**
     * The holder is only stored; nothing is drawn to it, whereas the SDK renders video into this
     * surface.
     */
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void surfaceChanged() {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMaxBufferDuration(int maxBufferDuration) {
        this.maxBufferDuration = maxBufferDuration;
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
        scalingMode = mode;
    }

    public void prepareAsync(AliyunLocalSource source) {
        this.source = source;
        handler.removeCallbacks(completion);
        basePosition = 0;
        startedAt = -1;
        final String url = source != null ? source.getSource() : null;
        if (TextUtils.isEmpty(url)) {
            state = PlayerState.Error;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onErrorListener != null) {
                        onErrorListener.onError(ERROR_INVALID_SOURCE, 0, "invalid source");
                    }
                }
            });
            return;
        }
        duration = readDuration(url);
        state = PlayerState.Prepared;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != PlayerState.Prepared && state != PlayerState.Started) {
                    return;
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay) {
                    startClock();
                    if (onFirstFrameStartListener != null) {
                        onFirstFrameStartListener.onFirstFrameStart();
                    }
                }
            }
        });
    }

    private static long readDuration(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value != null ? Long.parseLong(value) : playlistDuration(url);
        } catch (RuntimeException e) {
            return playlistDuration(url);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The length of an HLS playlist (.m3u8): the sum of its #EXTINF segment lengths, in ms; 0 for
     * any other source or one that can't be read.
     */
    private static long playlistDuration(String url) {
        if (!url.contains(".m3u8")) {
            return 0;
        }
        try (InputStream in = url.startsWith("http") ? new URL(url).openStream() : new FileInputStream(url)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            double seconds = 0;
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("#EXTINF:")) {
                    seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
                }
            }
            return (long) (seconds * 1000);
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    public void start() {
        if (state == PlayerState.Prepared || state == PlayerState.Paused) {
            startClock();
        }
    }

    private void startClock() {
        if (state == PlayerState.Started) {
            return;
        }
        state = PlayerState.Started;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (duration > 0) {
            long left = (long) ((duration - basePosition) / speed);
            handler.postDelayed(completion, Math.max(0, left));
        }
    }

    private void stopClock() {
        basePosition = getCurrentPosition();
        startedAt = -1;
        handler.removeCallbacks(completion);
    }

    public void pause() {
        if (state == PlayerState.Started) {
            stopClock();
            state = PlayerState.Paused;
        }
    }

    public void resume() {
        if (state == PlayerState.Paused || state == PlayerState.Prepared) {
            startClock();
        }
    }

    public void replay() {
        if (source == null || state == PlayerState.Released) {
            return;
        }
        handler.removeCallbacks(completion);
        basePosition = 0;
        startedAt = -1;
        state = PlayerState.Prepared;
        startClock();
        if (onCircleStartListener != null) {
            onCircleStartListener.onCircleStart();
        }
    }

    public void seekTo(int position) {
        if (state == PlayerState.Idle || state == PlayerState.Released || state == PlayerState.Error) {
            return;
        }
        boolean playing = state == PlayerState.Started;
        long target = Math.max(0, position);
        if (duration > 0) {
            target = Math.min(target, duration);
        }
        basePosition = target;
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        } else if (state == PlayerState.Completed) {
            state = PlayerState.Paused;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public void stop() {
        if (state == PlayerState.Released || state == PlayerState.Idle) {
            return;
        }
        stopClock();
        state = PlayerState.Stopped;
        if (onStoppedListener != null) {
            onStoppedListener.onStopped();
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        startedAt = -1;
        state = PlayerState.Released;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        if (startedAt < 0) {
            return basePosition;
        }
        long pos = basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return duration > 0 ? Math.min(pos, duration) : pos;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public AliyunMediaInfo getMediaInfo() {
        return source == null ? null : new AliyunMediaInfo(source.getSource(), duration);
    }

    public void setPlaySpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (state == PlayerState.Started) {
            stopClock();
            this.speed = speed;
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        } else {
            this.speed = speed;
        }
    }

    /**
     * Volume, mute and brightness are only stored and read back here; no sound or screen setting
     * is changed.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }

    public void setMuteMode(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void setScreenBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener l) {
        onFirstFrameStartListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnStoppedListner(OnStoppedListener l) {
        onStoppedListener = l;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener l) {
        onChangeQualityListener = l;
    }

    public void setOnCircleStartListener(OnCircleStartListener l) {
        onCircleStartListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }
}
