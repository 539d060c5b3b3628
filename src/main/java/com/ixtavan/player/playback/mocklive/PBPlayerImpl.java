/*
 * Implements LPPlayer with fixed answers and no internal state, so live-room code can run against
 * it while nothing is ever played. Every action method, such as play, replay, mute, listener and
 * link changes, returns without effect. Every query gives a neutral result: false, zero or null.
 * The two Observable getters return whatever the static Observable.a() call gives, unrelated to
 * any call made on this object.
 */
package com.ixtavan.player.playback.mocklive;

import android.view.View;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.models.LPVideoSizeModel;
import com.baijiahulian.livecore.wrapper.LPPlayer;
import com.baijiahulian.livecore.wrapper.listener.LPOnPlayReadyListener;
import com.baijiahulian.livecore.wrapper.listener.LPPlayerListener;
import com.baijiahulian.livecore.wrapper.model.LPAVMediaModel;

import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

public class PBPlayerImpl implements LPPlayer {

    @Override
    public Observable<LPConstants.LPLinkType> getObservableOfLinkType() {
        return Observable.a();
    }

    @Override
    public Observable<LPVideoSizeModel> getObservableOfVideoSizeChange() {
        return Observable.a();
    }

    /**
     * Listeners are discarded, so no player callbacks ever reach them; removePlayerListener
     * likewise has nothing to remove.
     */
    @Override
    public void addPlayerListener(LPPlayerListener lpPlayerListener) {

    }

    /**
     * Returning false reports that the requested link type was not applied, and getLinkType keeps
     * returning null afterwards.
     */
    @Override
    public boolean setLinkType(LPConstants.LPLinkType lpLinkType) {
        return false;
    }

    @Override
    public LPConstants.LPLinkType getLinkType() {
        return null;
    }

    @Override
    public void setCurrentUdpDownLinkIndex(int index) {

    }

    @Override
    public int getCurrentUdpDownLinkIndex() {
        return 0;
    }

    @Override
    public void playVideo(String userId, View view) {

    }

    @Override
    public void playVideo(String userId, View view, LPConstants.VideoDefinition videoDefinition) {

    }

    @Override
    public void changeVideoDefinition(String userId, LPConstants.VideoDefinition videoDefinition) {

    }

    @Override
    public void playAudio(String userId) {

    }

    @Override
    public void replay(String userId) {

    }

    @Override
    public void playAVClose(String userId) {

    }

    /**
     * Null rather than an empty map, so callers iterating user streams must check for null first.
     */
    @Override
    public ConcurrentHashMap<Integer, LPAVMediaModel> getChmUserStream() {
        return null;
    }

    @Override
    public View getVideoViewByUserId(String userId) {
        return null;
    }

    /**
     * Because playVideo does nothing, no user is ever reported as playing, whatever id is passed.
     */
    @Override
    public boolean isVideoPlaying(String userId) {
        return false;
    }

    @Override
    public void mute() {

    }

    @Override
    public void unMute() {

    }

    @Override
    public void setOnPlayReadyListener(LPOnPlayReadyListener lpOnPlayReadyListener) {

    }

    @Override
    public void removePlayerListener(LPPlayerListener lpPlayerListener) {

    }

    @Override
    public String getStreamName(int userId, int publishIndex) {
        return null;
    }

    @Override
    public void switchUDPIpAndPort(String ip, int port) {

    }
}
