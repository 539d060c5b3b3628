/*
 * Handles screen-play events against the same DDVideoPlayerView state as PlayerViewEventHandler: a
 * learning-log upload one second after start, debounced through the shared uploadDispose, uploads
 * on pause, stop and completion, and the resume position saved to Realm on each update. Unlike
 * that handler, it forwards nothing to mPlayListerner or the dispatcher.
 */
package com.quarizo.complive.widgets.ddvideoplayer;

import com.quarizo.complive.widgets.ddvideoplayer.listerners.DDScreenPlayListener;
import com.quarizo.core.models.DDVideoEntity;
import com.quarizo.libbase.utils.RxUtil;
import com.quarizo.libbase.utils.realmmanagers.RealmManager;
import com.quarizo.libdata.manager.ConfigManager;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

class ScreenPlayEventHandler implements DDScreenPlayListener {
    final DDVideoPlayerView playerView;

    ScreenPlayEventHandler(DDVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onStart() {
        //防抖
        if (playerView.uploadDispose != null && !playerView.uploadDispose.isDisposed()) {
            // uploadDispose is shared with PlayerViewEventHandler, so a quick series of starts, or
            // a start soon after onPlay, leads to one upload a second after the last.
            playerView.uploadDispose.dispose();
            playerView.uploadDispose = Flowable.just(1).delay(1000, TimeUnit.MILLISECONDS).compose(RxUtil.applySchedulers()).subscribe(integer -> {
                playerView.uploadVideoLearnLog();
                playerView.uploadDispose.dispose();
            }, e -> {

            });
        } else {
            playerView.uploadDispose = Flowable.just(1).delay(1000, TimeUnit.MILLISECONDS).compose(RxUtil.applySchedulers()).subscribe(integer -> {
                playerView.uploadVideoLearnLog();
                playerView.uploadDispose.dispose();
            }, e -> {

            });
        }

    }

    @Override
    public void onPause() {
        playerView.uploadVideoLearnLog();
    }

    @Override
    public void onStop() {
        playerView.uploadVideoLearnLog();
    }

    @Override
    public void onUpdatePosition(int duration, int position) {
        //视频播放后的断点续播记录保存到本地数据库
        playerView.currentPosition = position;

        // Saves the resume position to the local Realm row for this videoId; if no row exists,
        // nothing is stored.
        RealmManager.INSTANCE.executeTransaction(realm -> {
            // This path saves the position but, unlike PlayerViewEventHandler, never sets the
            // listened flag in Realm.
            DDVideoEntity realmVideoEntity = realm.b(DDVideoEntity.class)
                    .a("videoId", playerView.config.videoId).b();
            if (null != realmVideoEntity) {
                //更新本地视频断点续播的位置
                realmVideoEntity.setCurrentPosition(playerView.currentPosition);
            }
        });

        // The same ConfigManager counter that the other handler increments, so it counts position
        // updates from both sources.
        ConfigManager.Companion.getInstance(playerView.getContext()).setPositionUpdateCount(ConfigManager.Companion.getInstance(playerView.getContext()).getPositionUpdateCount() + 1);

        //视频学习进度
        if (playerView.currentPosition * 1.0 / playerView.getVideoItem().duration >= 0.98 && !playerView.isCompleteListened) {
            playerView.uploadVideoLearnLog();
            playerView.isScreenCompleteListened = true;
        }

    }

    @Override
    public void onComplete() {
        playerView.uploadVideoLearnLog();

    }
}
