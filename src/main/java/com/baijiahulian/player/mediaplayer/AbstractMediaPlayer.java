/*
 * Base for IMediaPlayer implementations that keeps the playback state code and one slot for each
 * listener type. Subclasses move the state through setPlayerState and report engine events through
 * the protected final notify methods. Each notify method calls its listener only when one is set.
 * The predicates compare the code with fixed values, so isPreparing matches 1, isPrepared 2,
 * isPaused 4, isPlaying 8 and isCompleted 16, and isStopped matches either 0 or 16.
 */
package com.baijiahulian.player.mediaplayer;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractMediaPlayer implements IMediaPlayer {

    /**
     * Starts at 0, which isStopped counts as stopped. The codes are compared by equality, not as
     * bit flags, so only one of them holds at a time; the AtomicInteger makes a write on one
     * thread visible to reads on another.
     */
    private AtomicInteger mPlayerState = new AtomicInteger(0);
    private OnPreparedListener mOnPreparedListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnBufferingBlockListener mOnBufferingBlockListener;
    private OnCompletionListener mOnCompletionListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnCatonListener mOnCatonListener;
    private OnUpdatePlayPositionListener mOnUpdatePlayPositionListener;
    private OnWillPlayListener mOnWillPlayListener;

    @Override
    public int getPlayState() {
        return mPlayerState.get();
    }

    @Override
    public void setPlayerState(int state) {
        mPlayerState.set(state);
    }

    /**
     * Reads only the stored code; a subclass may override this to ask its engine instead.
     */
    @Override
    public boolean isPlaying() {
        return mPlayerState.get() == 8;
    }

    public boolean isPreparing() {
        return mPlayerState.get() == 1;
    }

    public boolean isPrepared() {
        return mPlayerState.get() == 2;
    }

    public boolean isPaused() {
        return mPlayerState.get() == 4;
    }

    /**
     * Returns 0 unless a subclass overrides it with a real figure.
     */
    @Override
    public long getTcpSpeed() {
        return 0;
    }

    /**
     * Both 0 and 16 match, so a completed player also reports stopped.
     */
    public boolean isStopped() {
        return mPlayerState.get() == 0 || mPlayerState.get() == 16;
    }

    public boolean isCompleted() {
        return mPlayerState.get() == 16;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnBufferingBlockListener(OnBufferingBlockListener listener) {
        mOnBufferingBlockListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnCatonListener(OnCatonListener listener) {
        mOnCatonListener = listener;
    }

    @Override
    public void setOnUpdatePlayPositionListener(OnUpdatePlayPositionListener listener) {
        mOnUpdatePlayPositionListener = listener;
    }

    @Override
    public void setOnWillPlayListener(OnWillPlayListener listener) {
        mOnWillPlayListener = listener;
    }

    /**
     * Clears all eleven listener slots, so no further events reach the objects that registered
     * them and nothing here keeps them reachable; they must be set again before the player is
     * reused.
     */
    public void resetListeners() {
        mOnPreparedListener = null;
        mOnBufferingUpdateListener = null;
        mOnBufferingBlockListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnCatonListener = null;
        mOnUpdatePlayPositionListener = null;
        mOnWillPlayListener = null;
    }

    /**
     * With no listener set, this and every other notify method does nothing.
     */
    protected final void notifyOnPrepared() {
        if (mOnPreparedListener != null)
            mOnPreparedListener.onPrepared(this);
    }

    protected final void notifyOnCompletion() {
        if (mOnCompletionListener != null)
            mOnCompletionListener.onCompletion(this);
    }

    /**
     * Call to update percentage of buffer
     *
     * @param percent buffered percentage
     */
    protected final void notifyOnBufferingUpdate(int percent) {
        if (mOnBufferingUpdateListener != null)
            mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
    }

    protected final void notifyOnBufferingBlock() {
        if (mOnBufferingBlockListener != null)
            mOnBufferingBlockListener.onBufferingBlock(this);
    }

    protected final void notifyOnSeekComplete() {
        if (mOnSeekCompleteListener != null)
            mOnSeekCompleteListener.onSeekComplete(this);
    }

    /**
     * Passes the sample aspect ratio as a numerator and denominator pair beside the pixel size.
     */
    protected final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (mOnVideoSizeChangedListener != null)
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
    }

    /**
     * Gives false when no listener is set, otherwise the listener's answer, which a subclass hands
     * back to its engine as the handled flag.
     */
    protected final boolean notifyOnError(int what, int extra) {
        return mOnErrorListener != null && mOnErrorListener.onError(this, what, extra);
    }

    /**
     * Same rule as notifyOnError: false without a listener, otherwise the listener's own result.
     */
    protected final boolean notifyOnInfo(int what, int extra) {
        return mOnInfoListener != null && mOnInfoListener.onInfo(this, what, extra);
    }

    protected final void notifyOnCatonInfo(String info) {
        if (mOnCatonListener != null) {
            mOnCatonListener.onCaton(this, info);
        }
    }

    protected final void notifyOnUpdatePlayPosition(long currPosition) {
        if (mOnUpdatePlayPositionListener != null) {
            mOnUpdatePlayPositionListener.onUpdatePlayPosition(this, currPosition);
        }
    }

    protected final void notifyOnWillPlay() {
        if (mOnWillPlayListener != null) {
            mOnWillPlayListener.onWillPlay(this);
        }
    }

}
