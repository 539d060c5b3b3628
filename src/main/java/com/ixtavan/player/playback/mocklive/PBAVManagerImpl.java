/*
 * Satisfies LPAVManager for playback with no media connection. getRecorder and getPlayer build a
 * new PBRecorderImpl or PBPlayerImpl on every call, and since neither holds state, separate calls
 * behave identically; init, listener registration and destroy keep nothing.
 */
package com.ixtavan.player.playback.mocklive;

import com.ixtavan.baijiashilian.liveplayer.LivePlayer;
import com.baijiahulian.livecore.wrapper.LPAVManager;
import com.baijiahulian.livecore.wrapper.LPPlayer;
import com.baijiahulian.livecore.wrapper.LPRecorder;
import com.baijiahulian.livecore.wrapper.listener.LPAVListener;
import com.baijiahulian.livecore.wrapper.model.LPMediaServerInfoModel;

public class PBAVManagerImpl implements LPAVManager {
    @Override
    public LPRecorder getRecorder() {
        return new PBRecorderImpl();
    }

    @Override
    public LPPlayer getPlayer() {
        return new PBPlayerImpl();
    }

    @Override
    public void destroy() {

    }

    /**
     * Always null, so code that reaches the native player through this manager has to handle a
     * missing player.
     */
    @Override
    public LivePlayer getLivePlayer() {
        return null;
    }

    @Override
    public void init(int mediaServerType, LPMediaServerInfoModel lPMediaServerInfoModel) {

    }

    @Override
    public void setLPPlayerListener(LPAVListener lPAVListener) {

    }
}
