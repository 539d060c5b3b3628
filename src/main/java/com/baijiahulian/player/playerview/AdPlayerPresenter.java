/*
 * Drives ad playback on a BJVideoView and turns the view's player events into ADPlayListener
 * calls. The constructor registers this presenter as every listener on the view. playAdVideo then
 * loads and starts a path and records its contentType, which each later callback passes on so the
 * listener knows which ad it concerns. Prepared, will-play, completion and error events are each
 * handed to MainThread.execute before reaching the listener. Position updates arm a five-second
 * timer whose firing is reported as a finish with the error flag set, and completion cancels that
 * timer.
 */
package com.baijiahulian.player.playerview;

import android.content.Context;
import android.util.Log;

import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.mediaplayer.IMediaPlayer;
import com.baijiahulian.player.subscriber.ActionSubscriber;
import com.baijiahulian.player.utils.MainThread;
import com.baijiahulian.player.videoview.BJVideoView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class AdPlayerPresenter implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnUpdatePlayPositionListener,
        IMediaPlayer.OnWillPlayListener {
    /**
     * 广告对象
     */
    private VideoItem currentAd = new VideoItem();
    /**
     * Set by playAdVideo and read by every callback; it stays 0 until the first playAdVideo call.
     */
    private int contentType = 0;
    private String TAG = "ADPlayerPresenter";

    /**
     * 监听广告播放状态
     */
    private ADPlayListener mAdPlayListener;

    private BJVideoView mAdVideoView;

    /**
     * Pending timer from onUpdatePlayPosition, or null when none is armed; only unSubscribeTimer
     * sets it back to null.
     */
    private Subscription observableOfTimer;

    public AdPlayerPresenter(ADPlayListener listener, BJVideoView videoView) {
        mAdPlayListener = listener;
        mAdVideoView = videoView;
        // Each setter returns the view, so one chained statement registers this instance for all
        // six event kinds.
        mAdVideoView.setOnBufferingUpdateListener(this)
                .setOnCompletionListener(this)
                .setOnErrorListener(this)
                .setOnWillPlayListener(this)
                .setOnUpdatePlayPositionListener(this)
                .setOnPreparedListener(this);
    }

    /**
     * 初始化广告对象
     *
     * @param partnerId 伯乐ID
     */
    public void initPartner(long partnerId) {
        // Resets the ad record to an empty guid and a fresh SectionItem that carries only
        // partnerId, dropping any earlier section data.
        currentAd.guid = "";
        currentAd.videoInfo = new SectionItem();
        currentAd.videoInfo.partnerId = partnerId;
    }

    /**
     * 播放广告
     *
     * @param videoPath 广告视频地址
     */
    public void playAdVideo(String videoPath, boolean autoPlay, Context context, int contentType, int startPos) {
        Log.d(TAG, "loadVideo - contentType=" + contentType + ", startPos=" + startPos);
        // Autoplay and path are set before play, and startPos is passed straight through to it.
        mAdVideoView.setAutoPlay(autoPlay);
        mAdVideoView.setVideoPath(videoPath);
        mAdVideoView.play(startPos);

        // Callbacks read this field at the time they run, so they report the type given in the
        // latest playAdVideo call.
        this.contentType = contentType;
    }

    public int getCurrentPosition() {
        return mAdVideoView.getCurrentPosition();
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        Log.d(TAG, " ad onBufferingUpdate " + percent + " type:" + contentType);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (!isValidMessage(mp)) {
            Log.d(TAG, "ad onCompletion() found invalid msg");
            return;
        }

        Log.d(TAG, "ad onCompletion type:" + contentType);
        // Cancels the timer first, so a completed ad is not reported a second time, as an error,
        // when the five seconds run out.
        unSubscribeTimer();
        MainThread.execute(new MainThread.MainThreadTask() {
            @Override
            public void finish() {
                mAdPlayListener.onAdPlayFinish(contentType, false);
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (!isValidMessage(mp)) {
            Log.d(TAG, "ad onError() found invalid msg");
            return false;
        }

        Log.d(TAG, "ad onError type:" + contentType + ", what:" + what + ", extra:" + extra);
        MainThread.execute(new MainThread.MainThreadTask() {
            @Override
            public void finish() {
                mAdPlayListener.onAdPlayFinish(contentType, true);
            }
        });

        // Returning true tells the player the error was handled here; the false path above is
        // taken only when isValidMessage rejects the player.
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        Log.d(TAG, "ad onPrepared type:" + contentType);
        MainThread.execute(new MainThread.MainThreadTask() {
            @Override
            public void finish() {
                mAdPlayListener.onAdPrepared(contentType);
            }
        });
    }

    @Override
    public void onWillPlay(IMediaPlayer mp) {
        Log.d(TAG, "ad onWillPlay type:" + contentType);
        MainThread.execute(new MainThread.MainThreadTask() {
            @Override
            public void finish() {
                mAdPlayListener.onAdWillPlay(contentType);
            }
        });
    }

    @Override
    public void onUpdatePlayPosition(IMediaPlayer mp, long duration) {
        Log.d(TAG, "ad onUpdatePlayPosition " + duration + ", type:" + contentType);
        // Each position update restarts the countdown. With updates at 0 s and 3 s, the timer
        // fires at 8 s unless another update or a completion arrives first.
        unSubscribeTimer();

        // The tick is observed on the Android main thread and reported to the listener as a finish
        // with error = true.
        observableOfTimer = Observable.timer(5000L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ActionSubscriber<Long>() {
                    @Override
                    public void call(Long aLong) {
                        onTimerTick(aLong);
                    }

                    public void onTimerTick(Long d) {
                        Log.d(TAG, "timer ad onAdPlayFinish");
                        mAdPlayListener.onAdPlayFinish(contentType, true);
                    }
                });
    }

    /**
     * Handles a null or already-finished subscription and always leaves the field null afterwards.
     */
    private void unSubscribeTimer() {
        if (observableOfTimer != null && !observableOfTimer.isUnsubscribed()) {
            observableOfTimer.unsubscribe();
        }
        observableOfTimer = null;
    }

    private boolean isValidMessage(IMediaPlayer iMediaPlayer) {
        return true;
    }
}
