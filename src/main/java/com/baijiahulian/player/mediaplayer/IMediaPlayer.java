package com.baijiahulian.player.mediaplayer;

import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Base interface of IMediaPlayer
 */
public interface IMediaPlayer {

    void prepareAsync();

    void start();

    void stop();

    void pause();

    void pause(boolean needResume);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setDisplay(SurfaceHolder sh);

    void setSurface(Surface surface);

    /**
     * startPointMills is a start offset, applied once after preparation. A value of 0 or less
     * means no seek.
     */
    void setDataSource(String path, int startPointMills) throws IOException;

    /**
     * get data source url
     *
     * @return data source url
     */
    String getDataSource();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    /**
     * msec is in milliseconds. Implementations may convert it to the unit their engine expects.
     */
    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    void release();

    void reset();

    void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener);

    void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener);

    void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener);

    void setOnErrorListener(IMediaPlayer.OnErrorListener listener);

    void setOnInfoListener(IMediaPlayer.OnInfoListener listener);

    void setSpeedUp(float speed);

    void setVolume(float leftVolume, float rightVolume);

    int getAudioSessionId();

    void onDestroy();

    void setAudioStreamType(int streamType);

    /**
     * The listener receives periodic position updates; it is notified only when the position has
     * changed.
     */
    void setOnUpdatePlayPositionListener(OnUpdatePlayPositionListener onUpdatePlayPositionListener);

    void setOnCatonListener(OnCatonListener onCatonListener);

    void setOnWillPlayListener(OnWillPlayListener onWillPlayListener);

    void setOnBufferingBlockListener(OnBufferingBlockListener onBufferingBlockListener);

    /**
     * get video sar num, sar = 1 usually
     *
     * @return sar count, num/den
     */
    int getVideoSarNum();

    /**
     * get video sar den, sar = 1 usually
     *
     * @return sar count, num/den
     */
    int getVideoSarDen();

    /**
     * set player looping play when finished
     *
     * @param loop true: looping; false: not looping
     */
    void setLooping(boolean loop);

    /**
     * query if player is looping
     *
     * @return if is looping
     */
    boolean isLooping();

    /**
     * player state. {@code STATE_STOPPED} {@code STATE_PREPARING} {@code STATE_PREPARED}
     * {@code STATE_PLAYING} {@code STATE_PAUSED} {@code STATE_COMPLETED}
     *
     * @return playState
     */
    int getPlayState();

    /**
     * Takes one of the PlayerState values.
     */
    void setPlayerState(int playingState);

    void close();

    long getTcpSpeed();

    /**
     * Fired after preparation. A player that does not start on prepare waits for a start() call
     * after this.
     */
    public interface OnWillPlayListener {
        /**
         * Called when player will play
         */
        void onWillPlay(IMediaPlayer mp);
    }

    public interface OnBufferingBlockListener {
        void onBufferingBlock(IMediaPlayer mp);
    }

    public interface OnUpdatePlayPositionListener {
        void onUpdatePlayPosition(IMediaPlayer mp, long currentPosition);
    }

    /**
     * The message carries a description of the stall.
     */
    public interface OnCatonListener {
        boolean onCaton(IMediaPlayer mp, String message);
    }

    /**
     * Callback invoked when the media source is ready for playback.
     */
    public interface OnPreparedListener {
        /**
         * Called when the media file is ready for playback.
         *
         * @param mp the MediaPlayer that is ready for playback
         */
        void onPrepared(IMediaPlayer mp);
    }

    public interface OnCompletionListener {
        /**
         * Called when the end of a media source has been reached during
         * playback.
         *
         * @param mp the MediaPlayer that reached the end of the file
         */
        void onCompletion(IMediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        /**
         * Called to update status in buffering a media stream.
         *
         * @param mp        the MediaPlayer the update pertains to
         * @param percent   the percentage (0-100) of the content that has been buffered
         *                  or played thus far
         */
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        /**
         * Called to indicate the completion of a seek operation.
         *
         * @param mp the MediaPlayer that issued the seek operation
         */
        void onSeekComplete(IMediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        /**
         * Called to indicate the video size
         *
         * @param mp     the MediaPlayer associated with this callback
         * @param width  the width of the video
         * @param height the height of the video
         */
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den);
    }

    public interface OnErrorListener {
        /**
         * Called to indicate an error.
         *
         * @param mp    the MediaPlayer the error pertains to
         * @param what  the type of error that has occurred:
         *              <ul>
         *              <li>{@link #MEDIA_ERROR_UNKNOWN}
         *              <li>{@link #MEDIA_ERROR_SERVER_DIED}
         *              </ul>
         * @param extra an extra code, specific to the error. Typically
         *              implementation dependant.
         *              <ul>
         *              <li>{@link #MEDIA_ERROR_IO}
         *              <li>{@link #MEDIA_ERROR_MALFORMED}
         *              <li>{@link #MEDIA_ERROR_UNSUPPORTED}
         *              <li>{@link #MEDIA_ERROR_TIMED_OUT}
         *              <li>{@link #MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK}
         *              </ul>
         * @return True if the method handled the error, false if it didn't.
         */
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        /**
         * Called to indicate an info or a warning.
         *
         * @param mp    the MediaPlayer the info pertains to.
         * @param what  the type of info or warning.
         *              <ul>
         *              <li>{@link #MEDIA_INFO_UNKNOWN}
         *              <li>{@link #MEDIA_INFO_VIDEO_TRACK_LAGGING}
         *              <li>{@link #MEDIA_INFO_VIDEO_RENDERING_START}
         *              <li>{@link #MEDIA_INFO_BUFFERING_START}
         *              <li>{@link #MEDIA_INFO_BUFFERING_END}
         *              <li>{@link #MEDIA_INFO_BAD_INTERLEAVING}
         *              <li>{@link #MEDIA_INFO_NOT_SEEKABLE}
         *              <li>{@link #MEDIA_INFO_METADATA_UPDATE}
         *              </ul>
         * @param extra an extra code, specific to the info. Typically
         *              implementation dependant.
         * @return True if the method handled the info, false if it didn't.
         */
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /**
     * Info and error after player is initiated
     */

    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    public static final int MEDIA_INFO_BUFFERING_START = 701;

    public static final int MEDIA_INFO_BUFFERING_END = 702;

    public static final int MEDIA_INFO_STARTED_AS_NEXT = 2;

    public static final int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    public static final int MEDIA_INFO_AUDIO_RENDERING_START = 10002;

    public static final int MEDIA_ERROR_UNKNOWN = 1;

    public static final int MEDIA_INFO_UNKNOWN = 1;

    public static final int MEDIA_ERROR_SERVER_DIED = 100;

    public static final int MEDIA_ERROR_IO = -1004;

    public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;

    public static final int MEDIA_ERROR_TIMED_OUT = -110;

    public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;

    public static final int MEDIA_INFO_NETWORK_BANDWIDTH = 703;

    public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;

    public static final int MEDIA_INFO_NOT_SEEKABLE = 801;

    public static final int MEDIA_INFO_METADATA_UPDATE = 802;

    public static final int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;

    public static final int MEDIA_INFO_TIMED_TEXT_ERROR = 900;

    public static final int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;

    public static final int MEDIA_ERROR_MALFORMED = -1007;

    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;

    /**
     * Default error code from the ijk engine, separate from the Android-style codes above.
     */
    public static final int MEDIA_ERROR_IJK_DEFAULT = -10000;

    public static final int MEDIA_ERROR_SERVER_FORBIDDEN = -88888; // server answered HTTP 403

    /**
     * Prepared, paused, playing and completed take distinct bit values (2, 4, 8, 16), and stopped
     * is 0. Callers compare these with equality.
     */
    class PlayerState {
        /**
         * stopped: no data source yet, or stopped, reset or released
         */
        public final static int STATE_STOPPED = 0;

        /**
         * preparing
         */
        public final static int STATE_PREPARING = 1;

        /**
         * prepare successfully
         */
        public final static int STATE_PREPARED = 2;

        /**
         * playing
         */
        public final static int STATE_PLAYING = 8;

        /**
         * pause
         */
        public final static int STATE_PAUSED = 4;

        /**
         * completed
         */
        public final static int STATE_COMPLETED = 16;
    }
}
