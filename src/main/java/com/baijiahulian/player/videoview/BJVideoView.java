/*
 * Hosts a SurfaceView and builds a fresh media player on each play call, choosing the
 * implementation by player type. setVideoPath stores the source and releases the old player. play
 * creates the new player, attaches internal listeners, sets looping and display, opens the source
 * at the start position and prepares asynchronously. Each internal listener moves its event to the
 * main thread and forwards it to the listener set through the fluent setters; that listener is
 * read at delivery time. Looping and rate are kept in fields so that each new player receives
 * them.
 */
package com.baijiahulian.player.videoview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.baijiahulian.player.mediaplayer.AbstractMediaPlayer;
import com.baijiahulian.player.mediaplayer.AndroidMediaPlayer;
import com.baijiahulian.player.mediaplayer.IJKMediaPlayer;
import com.baijiahulian.player.mediaplayer.IMediaPlayer;

import java.io.IOException;

/**
 * The surface of the player view and the media player behind it. Player types 2 and 3 use the
 * ijk player (IJKMediaPlayer), the others the Android media player. Positions are in seconds.
 * The player's events reach the listeners set here on the main thread.
 */
public class BJVideoView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * Carries player callbacks that arrive off the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView surfaceView;

    /**
     * Null before the first play, after setVideoPath and after releasePlayers; every public
     * control method checks for null.
     */
    private IMediaPlayer mediaPlayer;
    private String videoPath;
    /**
     * Defaults to 2, so a new view uses the ijk player unless setPlayerType changes it.
     */
    private int playerType = 2;
    /**
     * Only stored and returned here; setAspectRatio also requests a layout pass.
     */
    private int aspectRatio = 0;
    /**
     * When true, the will-play event starts the current player by itself.
     */
    private boolean autoPlay = true;
    private boolean looping;
    /**
     * Remembered so that start() can apply it to each new player.
     */
    private float videoRate = 1.0f;

    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private IMediaPlayer.OnCatonListener onCatonListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private IMediaPlayer.OnUpdatePlayPositionListener onUpdatePlayPositionListener;
    private IMediaPlayer.OnWillPlayListener onWillPlayListener;
    private IMediaPlayer.OnBufferingBlockListener onBufferingBlockListener;

    public BJVideoView(Context context) {
        this(context, null);
    }

    public BJVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The surface fills this frame, and this view listens for its creation so it can reattach
        // the display.
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Each setter replaces the single stored listener and returns this for chaining; null clears
     * it. The listener is read when an event is delivered, so it can be set before or after play.
     */
    public BJVideoView setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
        return this;
    }

    public BJVideoView setOnCatonListener(IMediaPlayer.OnCatonListener l) {
        onCatonListener = l;
        return this;
    }

    public BJVideoView setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
        return this;
    }

    public BJVideoView setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
        return this;
    }

    public BJVideoView setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
        return this;
    }

    public BJVideoView setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
        return this;
    }

    public BJVideoView setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
        return this;
    }

    public BJVideoView setOnUpdatePlayPositionListener(IMediaPlayer.OnUpdatePlayPositionListener l) {
        onUpdatePlayPositionListener = l;
        return this;
    }

    public BJVideoView setOnWillPlayListener(IMediaPlayer.OnWillPlayListener l) {
        onWillPlayListener = l;
        return this;
    }

    public BJVideoView setOnBufferingBlockListener(IMediaPlayer.OnBufferingBlockListener l) {
        onBufferingBlockListener = l;
        return this;
    }

    /** The player is made per source (setVideoPath); nothing to start ahead. */
    public void startPlayerThread() {
    }

    public void setPlayerType(int type) {
        playerType = type;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setAspectRatio(int ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        // Applied at once to a live player and remembered for the next one built in play.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setVideoRate(float rate) {
        videoRate = rate;
        if (mediaPlayer != null) {
            // Also reapplied on every start().
            mediaPlayer.setSpeedUp(rate);
        }
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setVideoPath(String path) {
        // Setting a path drops the current player; nothing plays until play is called.
        releasePlayers();
        videoPath = path;
    }

    /**
     * Prepares the current source from the given second; it starts by itself when auto play is on.
     */
    public void play(int startPosition) {
        // Without a source, nothing happens and any existing player is left as it is.
        if (videoPath == null) {
            return;
        }
        // Each play builds a new player, so calling play again restarts from the given position
        // rather than seeking the old player.
        releasePlayers();
        // Types 2 and 3 get IJKMediaPlayer; any other value, such as 1, gets AndroidMediaPlayer.
        mediaPlayer = playerType == 2 || playerType == 3 ? new IJKMediaPlayer() : new AndroidMediaPlayer();
        // Listeners are attached before the source is opened and prepared, so prepare and
        // will-play events from this player reach the wrappers below.
        attachListeners(mediaPlayer);
        mediaPlayer.setLooping(looping);
        // If the surface is not created yet, surfaceCreated attaches it later.
        mediaPlayer.setDisplay(surfaceView.getHolder());
        try {
            // Negative start positions are clamped, so -5 opens at 0.
            mediaPlayer.setDataSource(videoPath, Math.max(0, startPosition));
        } catch (IOException e) {
            if (onErrorListener != null) {
                // An open failure is reported as error -1004 with extra 0, directly on the calling
                // thread. The new player stays assigned but is never prepared.
                onErrorListener.onError(mediaPlayer, -1004, 0);
            }
            return;
        }
        mediaPlayer.prepareAsync();
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            // The rate is set after every start, so a rate chosen before this player existed takes
            // effect now.
            mediaPlayer.setSpeedUp(videoRate);
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(int second) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(second);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        // The player's value is narrowed to int; the result is 0 when there is no player.
        return mediaPlayer == null ? 0 : (int) mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer == null ? 0 : (int) mediaPlayer.getDuration();
    }

    /**
     * close leaves the player object in place; only releasePlayers clears the field.
     */
    public void close() {
        if (mediaPlayer != null) {
            mediaPlayer.close();
        }
    }

    public void releasePlayers() {
        if (mediaPlayer != null) {
            // AbstractMediaPlayer instances get resetListeners before release; any other player is
            // only released.
            if (mediaPlayer instanceof AbstractMediaPlayer) {
                ((AbstractMediaPlayer) mediaPlayer).resetListeners();
            }
            mediaPlayer.release();
            // With the field cleared, events already posted for the old player fail the
            // mediaPlayer == mp checks below.
            mediaPlayer = null;
        }
    }

    public void onDestroy() {
        releasePlayers();
        // Drops queued callbacks so that none reach the listeners after destruction.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each wrapper captures its player as mp and forwards through onMain. The outer listener is
     * read when the runnable runs, not when it is posted.
     */
    private void attachListeners(final IMediaPlayer player) {
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final IMediaPlayer mp) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared(mp);
                        }
                    }
                });
            }
        });
        player.setOnWillPlayListener(new IMediaPlayer.OnWillPlayListener() {
            @Override
            public void onWillPlay(final IMediaPlayer mp) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        // Auto start applies only to the player that is still current. A late
                        // event from a released player still reaches onWillPlayListener but starts
                        // nothing.
                        if (autoPlay && mediaPlayer == mp) {
                            start();
                        }
                        if (onWillPlayListener != null) {
                            onWillPlayListener.onWillPlay(mp);
                        }
                    }
                });
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final IMediaPlayer mp) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (onCompletionListener != null) {
                            onCompletionListener.onCompletion(mp);
                        }
                    }
                });
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(final IMediaPlayer mp, final int what, final int extra) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (onErrorListener != null) {
                            onErrorListener.onError(mp, what, extra);
                        }
                    }
                });
                // The player gets true at once, before the posted runnable runs, so the outer
                // listener's own return value is not passed back.
                return true;
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(final IMediaPlayer mp, final int what, final int extra) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (onInfoListener != null) {
                            onInfoListener.onInfo(mp, what, extra);
                        }
                    }
                });
                // As with errors, true is returned at once and the outer listener's result is not
                // passed back.
                return true;
            }
        });
        player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(final IMediaPlayer mp) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (onSeekCompleteListener != null) {
                            onSeekCompleteListener.onSeekComplete(mp);
                        }
                    }
                });
            }
        });
        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(final IMediaPlayer mp, final int percent) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (onBufferingUpdateListener != null) {
                            onBufferingUpdateListener.onBufferingUpdate(mp, percent);
                        }
                    }
                });
            }
        });
        player.setOnBufferingBlockListener(new IMediaPlayer.OnBufferingBlockListener() {
            @Override
            public void onBufferingBlock(final IMediaPlayer mp) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (onBufferingBlockListener != null) {
                            onBufferingBlockListener.onBufferingBlock(mp);
                        }
                    }
                });
            }
        });
        player.setOnCatonListener(new IMediaPlayer.OnCatonListener() {
            @Override
            public boolean onCaton(final IMediaPlayer mp, final String message) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (onCatonListener != null) {
                            onCatonListener.onCaton(mp, message);
                        }
                    }
                });
                // Caton events always answer false, unlike error and info, which answer true.
                return false;
            }
        });
        player.setOnUpdatePlayPositionListener(new IMediaPlayer.OnUpdatePlayPositionListener() {
            @Override
            public void onUpdatePlayPosition(final IMediaPlayer mp, final long currentPosition) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        // Position ticks from a player that is no longer current are dropped, for
                        // example after play has built a new one.
                        if (onUpdatePlayPositionListener != null && mediaPlayer == mp) {
                            onUpdatePlayPositionListener.onUpdatePlayPosition(mp, currentPosition);
                        }
                    }
                });
            }
        });
    }

    private void onMain(Runnable r) {
        // Runs inline when already on the main thread, so events keep their order without a post;
        // otherwise it posts to mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Attaches a surface created after play to the live player. Before the first play, play
        // itself sets the display.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
