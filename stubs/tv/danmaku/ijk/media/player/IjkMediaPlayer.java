// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (not served): it hands the
// calls on to android.media.MediaPlayer. Options are kept in a map (the platform player has no
// such settings); speed goes to PlaybackParams. The three hooks that a subclass overrides
// (source path, channel, user agent) are plain overridable methods here.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Map<String, Object> options = new HashMap<>();
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private int bufferedPercent;
    private float speed = 1.0f;

    public IjkMediaPlayer() {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(IjkMediaPlayer.this);
                }
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return onErrorListener != null && onErrorListener.onError(IjkMediaPlayer.this, what, extra);
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return onInfoListener != null && onInfoListener.onInfo(IjkMediaPlayer.this, what, extra);
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferedPercent = percent;
            }
        });
    }

    /** Hook called with the source path before it is opened. */
    public void i7894u34f843u8f9043u80(String sourcePath) {
    }

    /** Hook that names the channel. */
    public String u8fds78u8934fj894j8f94() {
        return null;
    }

    /** Hook that names the user agent. */
    public String q8u8fdxd89sa293mf893j3() {
        return null;
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    /** The value set with setOption, or null. */
    public Object getOption(int category, String name) {
        return options.get(category + ":" + name);
    }

    public void setWakeMode(Context context, int mode) {
        mediaPlayer.setWakeMode(context, mode);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        i7894u34f843u8f9043u80(uri == null ? null : uri.toString());
        Object headers = options.get(OPT_CATEGORY_FORMAT + ":headers");
        // Only one header is sent: all text after the first colon, line breaks included, becomes
        // its value, while ffmpeg's headers option takes several CRLF-separated lines.
        if (headers instanceof String && ((String) headers).contains(":")) {
            String line = (String) headers;
            Map<String, String> map = new HashMap<>();
            map.put(line.substring(0, line.indexOf(':')).trim(), line.substring(line.indexOf(':') + 1).trim());
            mediaPlayer.setDataSource(context, uri, map);
        } else {
            mediaPlayer.setDataSource(context, uri);
        }
    }

    public void setDataSource(String path) throws IOException {
        i7894u34f843u8f9043u80(path);
        mediaPlayer.setDataSource(path);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        mediaPlayer.start();
    }

    @Override
    public void pause() throws IllegalStateException {
        mediaPlayer.pause();
    }

    @Override
    public void stop() throws IllegalStateException {
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException ignored) {
            // stopping a player that never prepared is allowed here
        }
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        mediaPlayer.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /** Milliseconds of the source that are buffered, from the last buffering percent. */
    public long getAudioCachedDuration() {
        return getDuration() * bufferedPercent / 100;
    }

    @Override
    public boolean isPlaying() {
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        // Unlike ijkplayer, the platform player starts playing when given a non-zero speed while
        // prepared or paused.
        try {
            PlaybackParams params = new PlaybackParams();
            params.setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
        } catch (RuntimeException ignored) {
            // the platform player refuses speed changes in some states
        }
    }

    public float getSpeed(float defaultSpeed) {
        // defaultSpeed is ignored; this returns the last value passed to setSpeed, even one the
        // platform refused.
        return speed;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
