package com.luojilab.gen.router.Live.drasazo;

import com.quarizo.feature.live.liveroom.view.LiveRoomAct;
import com.quarizo.feature.live.liveroom.view.checklive.CheckLiveRoomActivity;
import com.quarizo.feature.live.playback.view.PlayBackAct;
import com.luojilab.dedao.component.router.ui.BaseCompRouter;

/**
 * Maps live room, live status check and playback routes under the "live.drasazo.com" host to
 * their screens.
 */
public class comUiRouter extends BaseCompRouter {
    public void initMap() {
        super.initMap();
        // These keys use the "live.drasazo.com" host instead of a "juvenile" host, and so does
        // getHost below.
        this.routeMapper.put("live.drasazo.com/live/liveroom", LiveRoomAct.class);
        this.routeMapper.put("live.drasazo.com/live/status/check", CheckLiveRoomActivity.class);
        this.routeMapper.put("live.drasazo.com/live/playback", PlayBackAct.class);

    }

    /**
     * Must match the prefix of all three keys.
     */
    public String getHost() {
        return "live.drasazo.com";
    }
}
