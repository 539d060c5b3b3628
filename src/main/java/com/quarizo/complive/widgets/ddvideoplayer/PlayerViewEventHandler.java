/*
 * Receives BJPlayerView events for a DDVideoPlayerView and forwards each one to the view's
 * mPlayListerner, when set, and to the PlayerListenerDispatcher singleton, always passing the
 * DDVideoPlayerView rather than the BJPlayerView argument. Around that it keeps the view's state:
 * screen-on while playing, currentPosition, the chosen definition, the Realm resume position and
 * isCompleteListened. Learning-log uploads go out on pause, completion and preparation, near the
 * end of the video, and one second after play through uploadDispose.
 */
package com.quarizo.complive.widgets.ddvideoplayer;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.OnPlayerViewListener;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.quarizo.core.models.DDVideoEntity;
import com.quarizo.libbase.utils.RxUtil;
import com.quarizo.libbase.utils.realmmanagers.RealmManager;
import com.quarizo.libdata.manager.ConfigManager;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

class PlayerViewEventHandler implements OnPlayerViewListener {
    /**
     * Every callback reads and writes this view's fields; the handler holds no state of its own.
     */
    final DDVideoPlayerView playerView;


    PlayerViewEventHandler(DDVideoPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onVideoInfoInitialized(BJPlayerView view, HttpException e) {
        if(playerView.mPlayListerner!=null)playerView.mPlayListerner.onVideoInfoInitialized(playerView,e);
        PlayerListenerDispatcher.getInstance().onVideoInfoInitialized(playerView,e);
    }

    @Override
    public void onPause(BJPlayerView view) {
        if(playerView.mPlayListerner!=null)playerView.mPlayListerner.onPause(playerView);
        // The dispatcher hears of the pause before the learning log is uploaded and before
        // screen-on is released.
        PlayerListenerDispatcher.getInstance().onPause(playerView);
        //播放器在暂停状态下时也上传视频播放记录
        playerView.uploadVideoLearnLog();
        playerView.keepScreenOn(false);
    }

    @Override
    public void onPlay(BJPlayerView view) {
        if(playerView.mPlayListerner!=null)playerView.mPlayListerner.onPlay(playerView);
        PlayerListenerDispatcher.getInstance().onPlay(playerView);
        //防抖
        if(playerView.uploadDispose!=null&&!playerView.uploadDispose.isDisposed()){
            // Disposing the pending timer before starting a new one means several onPlay calls
            // within one second lead to a single upload, one second after the last call.
            playerView.uploadDispose.dispose();
            playerView.uploadDispose=Flowable.just(1).delay(1000, TimeUnit.MILLISECONDS).compose(RxUtil.applySchedulers()).subscribe(integer -> {
                playerView.uploadVideoLearnLog();
                // Disposes itself after firing so the next onPlay sees a disposed handle.
                playerView.uploadDispose.dispose();
            }, e1 -> {

            });
        }else{
            // With no timer pending, the same one-second upload is scheduled, just without a
            // dispose first.
            playerView.uploadDispose=Flowable.just(1).delay(1000, TimeUnit.MILLISECONDS).compose(RxUtil.applySchedulers()).subscribe(integer -> {
                playerView.uploadVideoLearnLog();
                playerView.uploadDispose.dispose();
            }, e1 -> {

            });
        }

        playerView.keepScreenOn(true);
    }

    @Override
    public void onError(BJPlayerView view, int what) {
        if(playerView.mPlayListerner!=null)playerView.mPlayListerner.onError(playerView,what);
        PlayerListenerDispatcher.getInstance().onError(playerView,what);
    }

    @Override
    public void onUpdatePosition(BJPlayerView view, int newPosition) {
        //视频播放后的断点续播记录保存到本地数据库
        playerView.currentPosition = newPosition;
        if (null != playerView.mPlayListerner)
            playerView.mPlayListerner.onUpdatePosition(playerView, newPosition);

        // The resume position is saved to the local Realm row keyed by videoId; if there is no
        // row, only the in-memory position changes.
        RealmManager.INSTANCE.executeTransaction(realm -> {
            // Both the position and the listened flag are written inside one Realm transaction.
            DDVideoEntity realmVideoEntity = realm.b(DDVideoEntity.class)
                    .a("videoId", playerView.config.videoId).b();
            if (null != realmVideoEntity) {
                //更新本地视频断点续播的位置
                realmVideoEntity.setCurrentPosition(newPosition);
            }
            // Counts as finished at 98% of duration or within 2 units of the end; e.g. with
            // duration 100, position 98 qualifies. isCompleteListened makes the upload and
            // listened flag happen once per video.
            if(playerView.currentPosition * 1.0 / playerView.getVideoItem().duration >= 0.98||Math.abs(playerView.currentPosition-playerView.getVideoItem().duration)<=2){
                //视频学习进度
                if (!playerView.isCompleteListened){
                    playerView.uploadVideoLearnLog();
                    if(null!=realmVideoEntity)
                        realmVideoEntity.setIsListened(1);
                    playerView.isCompleteListened=true;
                }
            }
        });



        // A running counter of position updates, kept in ConfigManager across calls.
        ConfigManager.Companion.getInstance(playerView.getContext()).setPositionUpdateCount(ConfigManager.Companion.getInstance(playerView.getContext()).getPositionUpdateCount() + 1);
        // mPlayListerner heard of the position before the save and the counter update; the
        // dispatcher only hears after them.
        PlayerListenerDispatcher.getInstance().onUpdatePosition(playerView,newPosition);
        //视频学习进度
        if (playerView.currentPosition * 1.0 / playerView.getVideoItem().duration >= 0.98 && !playerView.isCompleteListened) {
            // The same 0.98 test, without the within-2 branch. If the transaction already set
            // isCompleteListened, this check does nothing.
            playerView.uploadVideoLearnLog();
            playerView.isCompleteListened = true;
        }
    }

    @Override
    public void onSeekComplete(BJPlayerView view, int position) {
        if(playerView.mPlayListerner!=null)playerView.mPlayListerner.onSeekComplete(playerView,position);
        // currentDifinition was set by the last onVideoDefinition, so the cover text names the
        // definition just switched to.
        playerView.hideFrameSwitchCover("已经为您切换至" + playerView.currentDifinition);
        PlayerListenerDispatcher.getInstance().onSeekComplete(playerView,position);
        // Position is taken from the seek result so later progress checks use where playback
        // actually is.
        playerView.currentPosition = position;
    }

    @Override
    public void onSpeedUp(BJPlayerView view, float rate) {
        // Speed changes go only to mPlayListerner; the dispatcher is not told.
        if(playerView.mPlayListerner!=null)playerView.mPlayListerner.onSpeedUp(playerView,rate);
    }

    @Override
    public void onVideoDefinition(BJPlayerView view, int currentDefinition) {
        if(playerView.mPlayListerner!=null)playerView.mPlayListerner.onVideoDefinition(playerView,currentDefinition);
        // The player's index is mapped through getCurrentDefinition before it is stored; the text
        // on both switch covers is built from it.
        playerView.currentDifinition = playerView.getCurrentDefinition(currentDefinition);
        // The switching cover only shows when more than one definition exists, since otherwise
        // nothing switches.
        if (playerView.getVideoItem() != null && playerView.getVideoItem().definition != null && playerView.getVideoItem().definition.size() > 1) {
            playerView.initFrameSwitchCover("正在为您切换为" + playerView.currentDifinition + "清晰度,请稍等...");
        }
        PlayerListenerDispatcher.getInstance().onVideoDefinition(playerView,currentDefinition);
    }

    @Override
    public void onPlayCompleted(BJPlayerView view, VideoItem videoItem, SectionItem sectionItem) {
        if(playerView.mPlayListerner!=null)playerView.mPlayListerner.onPlayCompleted(playerView,videoItem,sectionItem);
        // The upload happens after the view's own listener is told and before the dispatcher is
        // told of completion.
        playerView.uploadVideoLearnLog();
        PlayerListenerDispatcher.getInstance().onPlayCompleted(playerView,videoItem,sectionItem);
        playerView.keepScreenOn(false);
    }

    @Override
    public void onVideoPrepared(BJPlayerView view) {
        if(playerView.mPlayListerner!=null)playerView.mPlayListerner.onVideoPrepared(playerView);
        PlayerListenerDispatcher.getInstance().onVideoPrepared(playerView);
        // An upload also follows preparation, after both listeners have been told.
        playerView.uploadVideoLearnLog();
    }

    @Override
    public void onCaton(BJPlayerView view) {
        if(playerView.mPlayListerner!=null)playerView.mPlayListerner.onCaton(playerView);
        PlayerListenerDispatcher.getInstance().onCaton(playerView);
    }

    @Override
    public String getVideoTokenWhenInvalid() {
        // doRefreshToken is started, but the value returned is whatever token config holds at this
        // moment; anything the dispatcher produces is not used.
        playerView.doRefreshToken();
        PlayerListenerDispatcher.getInstance().getVideoTokenWhenInvalid();
        // Returns the token already held in config; returns an empty string when config is null.
        return playerView.config == null ? "" : playerView.config.token;
    }
}
