/*
 * Drives one video's start or end ad from the VideoItem's ad data. setAdPosition picks the first
 * start (1) or end (2) entry and loads its duration and skip rules; startCountdown sets the
 * buttons and runs a one-second RxJava timer whose ticks push remaining seconds to the AdView
 * until zero ends the ad. remainingSeconds is the shared countdown state: setAdPosition creates
 * it, ticks decrement it and finishAd clears it. cancelCountdown pauses while keeping the
 * remaining value, so a later startCountdown resumes. Ad actions are reported through
 * ActionStatistics.
 */
package com.baijiahulian.player.ad;

import android.content.Context;
import android.text.TextUtils;

import com.baijiahulian.player.bean.VideoItem;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 广告控制器：倒计时、跳过与统计
 */

public class AdController implements AdContract.AdPresenter {
    private VideoItem item;
    private com.baijiahulian.player.playerview.statistics.ActionStatistics actionStatistics;

    /**
     * Set from outside; AdLayout treats type 1 as an ad with no image to load.
     */
    private int adType;
    private int adPosition;
    /**
     * Seconds after the ad starts at which the skip button appears, when skippable is true.
     */
    private long skipAdSeconds;
    private boolean skippable;
    /**
     * Ad length in seconds, capped at 100 by setAdPosition.
     */
    private long duration;

    /**
     * AtomicLong because the interval's map step decrements it on RxJava's computation thread
     * while the main thread reads it. Null until setAdPosition finds an entry, and again after
     * finishAd.
     */
    private AtomicLong remainingSeconds;

    /**
     * Non-null while a timer exists; startCountdown checks it so repeated calls never start a
     * second timer.
     */
    private Subscription countdownSubscription;

    private AdContract.AdView adView;

    public AdController(Context context, AdContract.AdView adView, VideoItem item) {
        this.adView = adView;
        this.item = item;
        actionStatistics = new com.baijiahulian.player.playerview.statistics.ActionStatistics(context);
    }

    /**
     * Precondition: when the ad has a timer, setAdPosition must have created remainingSeconds
     * first, because each tick decrements it with no null check.
     */
    public void startCountdown() {
        if (remainingSeconds != null) {
            adView.setCountdown(remainingSeconds.get());
        }
        if (getAdPosition() == 1) {
            if (!TextUtils.isEmpty(getStartJumpUrl())) {
                adView.showDetailButton();
            } else {
                adView.hideSkipButton();
            }
        }
        if (getAdPosition() == 2) {
            if (!TextUtils.isEmpty(getEndJumpUrl())) {
                adView.showDetailButton();
            } else {
                adView.hideSkipButton();
            }
        }

        // Without showTimer == 1 no interval starts, so this method never finishes that ad.
        if (!hasTimer())
            return;

        if (countdownSubscription == null) {
            countdownSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .map(new Func1<Object, Long>() {
                        @Override
                        public Long call(Object o) {
                            // Decrements first and emits the new value: starting from 5, the ticks
                            // emit 4, 3, 2, 1, 0, one per second.
                            return remainingSeconds.getAndDecrement() - 1;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {

                        @Override
                        public void call(Object aLong) {
                            onTick((Long) aLong);
                        }

                        // The argument is the remaining seconds produced by the map step.
                        public void onTick(Long millisUntilFinished) {
                            if (millisUntilFinished <= 0) {
                                adView.setCountdown(0);
                                adView.onAdFinished();
                                finishAd();
                            } else {
                                adView.setCountdown(millisUntilFinished);
                                // Skip appears once elapsed time equals skipAdSeconds: duration 5
                                // and skipAdSeconds 2 show it when 3 seconds remain. The check is
                                // an equality, so it fires on one tick only.
                                if (skippable && millisUntilFinished == (duration - skipAdSeconds)) {
                                    adView.showSkipButton();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Timer errors are swallowed here.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * Stops ticking but keeps remainingSeconds, so startCountdown resumes from the same value;
     * nulling the subscription lets that call build a new timer.
     */
    public void cancelCountdown() {
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        countdownSubscription = null;
    }

    /**
     * 广告播放结束，停止计时，重置adview的样式
     */
    public void finishAd() {
        // After remainingSeconds is cleared, a new countdown needs setAdPosition again; -1 makes
        // the view hide the counter pill.
        cancelCountdown();
        remainingSeconds = null;
        adView.setCountdown(-1);
        adView.hideSkipButton();
        adView.hideDetailButton();
    }

    @Override
    public int getAdPosition() {
        return adPosition;
    }


    @Override
    public String getStartImageUrl() {
        // Each URL getter reads only the first entry of start or end and returns "" when any level
        // is missing.
        if (item == null
                || item.ad == null
                || item.ad.start == null
                || item.ad.start.length == 0
                || item.ad.start[0] == null)
            return "";
        return item.ad.start[0].imageUrl;
    }

    @Override
    public String getStartJumpUrl() {
        if (item == null
                || item.ad == null
                || item.ad.start == null
                || item.ad.start.length == 0
                || item.ad.start[0] == null)
            return "";
        return item.ad.start[0].jumpUrl;
    }

    @Override
    public String getEndImageUrl() {
        if (item == null
                || item.ad == null
                || item.ad.end == null
                || item.ad.end.length == 0
                || item.ad.end[0] == null)
            return "";
        return item.ad.end[0].imageUrl;
    }

    @Override
    public String getEndJumpUrl() {
        if (item == null
                || item.ad == null
                || item.ad.end == null
                || item.ad.end.length == 0
                || item.ad.end[0] == null)
            return "";
        return item.ad.end[0].jumpUrl;
    }

    /**
     * Checks the passed videoItem, not the stored item: positions 1 and 2 report only when that
     * position's first entry exists, while any other position is reported without a check.
     */
    public void reportAction(int adPosition, int action, VideoItem videoItem) {
        if (adPosition == 1) {
            if (videoItem == null
                    || videoItem.ad == null
                    || videoItem.ad.start == null
                    || videoItem.ad.start.length == 0
                    || videoItem.ad.start[0] == null)
                return;
        } else if (adPosition == 2 &&
                (videoItem == null
                        || videoItem.ad == null
                        || videoItem.ad.end == null
                        || videoItem.ad.end.length == 0
                        || videoItem.ad.end[0] == null)) {
            return;
        }
        actionStatistics.reportAdAction(adPosition, action, videoItem);
    }

    /**
     * True only when the current position's first entry has showTimer == 1; positions other than 1
     * and 2 never have a timer.
     */
    private boolean hasTimer() {
        int adPosition = getAdPosition();
        if (adPosition == 1) {
            if (item == null
                    || item.ad == null
                    || item.ad.start == null
                    || item.ad.start.length == 0
                    || item.ad.start[0] == null) {
                return false;
            }
            return item.ad.start[0].showTimer == 1;
        }
        if (getAdPosition() == 2) {
            if (item == null
                    || item.ad == null
                    || item.ad.end == null
                    || item.ad.end.length == 0
                    || item.ad.end[0] == null) {
                return false;
            }
            return item.ad.end[0].showTimer == 1;

        }
        return false;
    }

    public void setAdPosition(int currentAdPosition) {
        // The position is stored even when ad data is missing, so the getters and hasTimer then
        // fall back to empty or false.
        adPosition = currentAdPosition;
        if (item == null || item.ad == null) {
            return;
        }
        if (currentAdPosition == 1) {
            // A missing entry returns early and leaves duration, skip settings and
            // remainingSeconds from any earlier position unchanged.
            if (item.ad.start == null
                    || item.ad.start.length == 0
                    || item.ad.start[0] == null)
                return;
            duration = item.ad.start[0].duration;
            skipAdSeconds = item.ad.start[0].skipAdSeconds;
            skippable = item.ad.start[0].skipAd == 1;
            // Durations of 100 seconds or more are capped: 150 gives remainingSeconds 100 and
            // duration 100, keeping the skip check on the same scale as the countdown.
            if (duration < 100) {
                remainingSeconds = new AtomicLong(duration);
            } else {
                remainingSeconds = new AtomicLong(100);
                duration = 100;
            }
        } else if (currentAdPosition == 2) {
            if (item.ad.end == null
                    || item.ad.end.length == 0
                    || item.ad.end[0] == null)
                return;
            duration = item.ad.end[0].duration;
            skipAdSeconds = item.ad.end[0].skipAdSeconds;
            skippable = item.ad.end[0].skipAd == 1;
            if (duration < 100) {
                remainingSeconds = new AtomicLong(duration);
            } else {
                remainingSeconds = new AtomicLong(100);
                duration = 100;
            }
        }
    }

    @Override
    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}
