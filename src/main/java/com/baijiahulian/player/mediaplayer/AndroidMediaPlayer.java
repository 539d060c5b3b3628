/*
 * Adapts Android's MediaPlayer to IMediaPlayer and keeps the state codes of AbstractMediaPlayer in
 * step with the engine. The inner PlayerListenerAdapter receives the engine's callbacks and
 * forwards each one to the matching notify method. A normal run is setDisplay, setDataSource with
 * a start offset, prepareAsync, then start. onPrepared seeks to that offset and starts playback by
 * itself. start waits for the surface when it is not yet valid, and pause stores the position that
 * the next start seeks back to.
 */
package com.baijiahulian.player.mediaplayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class AndroidMediaPlayer extends AbstractMediaPlayer {

    private static final String TAG = "AndroidMediaPlayer";
    /**
     * The lock is taken when the engine is created and in setDisplay, around the released check
     * and the display call.
     */
    private final Object mInitLock = new Object();
    private MediaPlayer mInternalMediaPlayer;
    private PlayerListenerAdapter mInternalListenerAdapter;
    /**
     * Set by release; setDisplay ignores every holder after that.
     */
    private boolean mIsReleased;
    private String mDataSource;
    /**
     * Only a non-null holder passed before release is stored; start reads it to check for a valid
     * surface and to wait on one.
     */
    private SurfaceHolder _surfaceHolder;

    public AndroidMediaPlayer() {
        synchronized (mInitLock) {
            mInternalMediaPlayer = new MediaPlayer();
        }
        initInternalMediaPlayer();
    }

    /**
     * The stream type is set before any data source. The adapter is created once here and reused
     * by every reattach in reset and release.
     */
    private void initInternalMediaPlayer() {
        mInternalMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mInternalListenerAdapter = new PlayerListenerAdapter(this);
        attachInternalListeners();
    }

    public MediaPlayer getInternalMediaPlayer() {
        return mInternalMediaPlayer;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        synchronized (mInitLock) {
            if (!mIsReleased && sh != null) {
                _surfaceHolder = sh;
                mInternalMediaPlayer.setDisplay(sh);
            }
        }
    }

    /**
     * Surfaces passed here are ignored; this player draws only through the SurfaceHolder given to
     * setDisplay.
     */
    @Override
    public void setSurface(Surface surface) {
        //do nothing
    }

    /**
     * Offset in milliseconds that onPrepared applies once and then clears; zero or a negative
     * value means no seek.
     */
    private int mStartPosition = 0;
    /**
     * Position saved by pause, or null when nothing is pending; volatile, so a write on one thread
     * is seen on another.
     */
    private volatile Integer lastPosOnPause = null;

    @Override
    public void setDataSource(String path, int startPosition) throws IOException {
        mDataSource = path;
        Uri uri = Uri.parse(path);
        String schema = uri.getScheme();
        if (!TextUtils.isEmpty(schema) && schema.equalsIgnoreCase("file"))
            mInternalMediaPlayer.setDataSource(uri.getPath());
        else
            mInternalMediaPlayer.setDataSource(path);

        // Stored only after the engine accepts the source, so an IOException keeps the earlier
        // offset, although mDataSource has already changed.
        mStartPosition = startPosition;
    }

    @Override
    public String getDataSource() {
        return mDataSource;
    }

    @Override
    public void prepareAsync() {
        mInternalMediaPlayer.prepareAsync();
        // The code becomes 1 only after the engine accepts the request; if prepareAsync throws,
        // the state is left unchanged.
        setPlayerState(1);
    }

    @Override
    public void start() {
        // _surfaceHolder is handed in by setDisplay, which must come before start, or this line
        // throws a NullPointerException.
        if (!_surfaceHolder.getSurface().isValid()) {
            // defer playback until the surface exists
            _surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // The deferred start runs once; a later surface does not start playback again.
                    holder.removeCallback(this);
                    // Binds the engine to the surface that now exists before playback starts.
                    setDisplay(_surfaceHolder);
                    // A player still preparing is started by the adapter's onPrepared, which also
                    // notifies prepared; a prepared one starts now.
                    if (!isPreparing()) {
                        start();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {

                }
            });
        } else {
            // The engine starts first and then jumps to the position saved by pause. Clearing it
            // makes the jump happen once: a pause at 42000 ms stores 42000, and the next start
            // seeks there and resets the value to null.
            mInternalMediaPlayer.start();
            if (lastPosOnPause != null) {
                mInternalMediaPlayer.seekTo(lastPosOnPause);
                lastPosOnPause = null;
            }
            setPlayerState(8);
        }
    }

    @Override
    public void stop() {
        // Code 0 marks the player stopped; Android's MediaPlayer must be prepared again before
        // another start.
        mInternalMediaPlayer.stop();
        setPlayerState(0);
    }

    @Override
    public void pause() {
        mInternalMediaPlayer.pause();
        // Read right after pausing, so the stored position is where playback halted.
        lastPosOnPause = mInternalMediaPlayer.getCurrentPosition();
        setPlayerState(4);
    }

    /**
     * Audio-only pause, like setSpeedUp below, has no effect on this engine.
     */
    @Override
    public void pause(boolean audio) {
        //do nothing
    }

    @Override
    public void setSpeedUp(float times) {
        //do nothing
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mInternalMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public int getVideoWidth() {
        return mInternalMediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mInternalMediaPlayer.getVideoHeight();
    }

    /**
     * Pixels are reported as square, 1:1 here and in getVideoSarDen and in the size-change events
     * the adapter forwards.
     */
    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    /**
     * Asks the engine instead of the stored code. An engine in a state that rejects the query
     * throws IllegalStateException, which is read as not playing.
     */
    @Override
    public boolean isPlaying() {
        try {
            return mInternalMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void seekTo(long msec) {
        // The engine takes int milliseconds, so a value above Integer.MAX_VALUE wraps when it is
        // cast.
        mInternalMediaPlayer.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        // A query rejected with IllegalStateException gives 0 instead of failing; getDuration
        // below does the same.
        try {
            return mInternalMediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            Log.w("getCurrentPosition", "found IllegalStateException, will return 0");
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return mInternalMediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public void release() {
        // The flag is set before the engine is released, so setDisplay stops touching the engine
        // from then on.
        mIsReleased = true;
        mInternalMediaPlayer.release();
        attachInternalListeners();
        setPlayerState(0);
    }

    @Override
    public void reset() {
        // Resetting from a state that rejects it throws IllegalStateException; that is swallowed
        // so the listeners are still reattached and the state still drops to 0.
        try {
            mInternalMediaPlayer.reset();
        } catch (IllegalStateException e) {
        }
        // Reattached so the adapter hears the events of the next prepare.
        attachInternalListeners();
        setPlayerState(0);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mInternalMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public int getAudioSessionId() {
        return mInternalMediaPlayer.getAudioSessionId();
    }

    @Override
    public void onDestroy() {
        // Destroying the owner releases the engine through the same path as release.
        release();
    }

    @Override
    public void setAudioStreamType(int streamMusic) {
        mInternalMediaPlayer.setAudioStreamType(streamMusic);
    }

    @Override
    public void setLooping(boolean looping) {
        mInternalMediaPlayer.setLooping(looping);
    }

    @Override
    public boolean isLooping() {
        return mInternalMediaPlayer.isLooping();
    }

    @Override
    public void close() {
    }

    /**
     * One adapter instance receives all seven engine callbacks.
     */
    private void attachInternalListeners() {
        mInternalMediaPlayer.setOnPreparedListener(mInternalListenerAdapter);
        mInternalMediaPlayer.setOnBufferingUpdateListener(mInternalListenerAdapter);
        mInternalMediaPlayer.setOnCompletionListener(mInternalListenerAdapter);
        mInternalMediaPlayer.setOnSeekCompleteListener(mInternalListenerAdapter);
        mInternalMediaPlayer.setOnVideoSizeChangedListener(mInternalListenerAdapter);
        mInternalMediaPlayer.setOnErrorListener(mInternalListenerAdapter);
        mInternalMediaPlayer.setOnInfoListener(mInternalListenerAdapter);
    }

    /**
     * Each callback fetches the player from the weak reference and returns early once that
     * reference has been cleared.
     */
    public class PlayerListenerAdapter implements MediaPlayer.OnPreparedListener
            , MediaPlayer.OnBufferingUpdateListener
            , MediaPlayer.OnCompletionListener
            , MediaPlayer.OnSeekCompleteListener
            , MediaPlayer.OnVideoSizeChangedListener
            , MediaPlayer.OnErrorListener
            , MediaPlayer.OnInfoListener {

        public final WeakReference<AndroidMediaPlayer> mWeakMediaPlayer;

        public PlayerListenerAdapter(AndroidMediaPlayer mediaPlayer) {
            mWeakMediaPlayer = new WeakReference<AndroidMediaPlayer>(mediaPlayer);
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            Log.i(TAG, "onPrepared");
            AndroidMediaPlayer mediaPlayer = mWeakMediaPlayer.get();
            if (mediaPlayer == null) return;

            // Listeners hear prepared before the seek and start. The offset applies once: an
            // offset of 30000 seeks to 30000 and is then cleared, so a later prepare without a new
            // offset from setDataSource begins at 0.
            AndroidMediaPlayer.this.notifyOnPrepared();
            if (mStartPosition > 0) {
                mediaPlayer.seekTo(mStartPosition);
                mStartPosition = 0;
            }
            // If the surface is not valid yet, start only registers the surface callback. The
            // state becomes 2 on the next line, so when that callback fires it sees the player as
            // not preparing and starts it.
            mediaPlayer.start();
            mediaPlayer.setPlayerState(2);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            Log.i(TAG, "onCompletion");
            AndroidMediaPlayer mediaPlayer = mWeakMediaPlayer.get();
            if (mediaPlayer == null) return;

            // Code 16 is stored before the listeners run, so they already see isCompleted as true.
            mediaPlayer.setPlayerState(16);
            AndroidMediaPlayer.this.notifyOnCompletion();
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            Log.i(TAG, "onBufferingUpdate");
            AndroidMediaPlayer mediaPlayer = mWeakMediaPlayer.get();
            if (mediaPlayer == null) return;

            AndroidMediaPlayer.this.notifyOnBufferingUpdate(percent);
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            Log.i(TAG, "onSeekComplete");
            AndroidMediaPlayer mediaPlayer = mWeakMediaPlayer.get();
            if (mediaPlayer == null) return;

            AndroidMediaPlayer.this.notifyOnSeekComplete();
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            Log.i(TAG, "onVideoSizeChanged width:" + width + " height:" + height);
            AndroidMediaPlayer mediaPlayer = mWeakMediaPlayer.get();
            if (mediaPlayer == null) return;

            AndroidMediaPlayer.this.notifyOnVideoSizeChanged(width, height, 1, 1);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.i(TAG, "onError " + what + " " + extra);
            AndroidMediaPlayer mediaPlayer = mWeakMediaPlayer.get();
            if (mediaPlayer == null) return false;

            // The result goes back to the engine as the handled flag; with Android's MediaPlayer,
            // false makes the engine call onCompletion as well.
            return AndroidMediaPlayer.this.notifyOnError(what, extra);
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            Log.i(TAG, "onInfo " + what + " " + extra);
            AndroidMediaPlayer mediaPlayer = mWeakMediaPlayer.get();
            if (mediaPlayer == null) return false;

            // Returns the listener's handled flag, or false when no listener or no player remains.
            return AndroidMediaPlayer.this.notifyOnInfo(what, extra);
        }
    }
}
