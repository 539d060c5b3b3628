/*
 * Maps two live-panel routes under the "juvenile.dedao.livepanel" host, one for watching a live
 * session and one for its playback, to their Activity classes.
 */
package com.luojilab.gen.router.Juvenile.dedao;

import com.quarizo.livepanel.ui.liveplayback.activity.LivePlayBackActivity;
import com.quarizo.livepanel.ui.watchlive.activity.LivePanelActivity;
import com.luojilab.dedao.component.router.ui.BaseCompRouter;

public class livepanelUiRouter extends BaseCompRouter {
    public void initMap() {
        super.initMap();
        // Both paths end in baijiayun; the playback one inserts play/back before it.
        this.routeMapper.put("juvenile.dedao.livepanel/livepanel/livepanel/baijiayun", LivePanelActivity.class);
        this.routeMapper.put("juvenile.dedao.livepanel/livepanel/play/back/baijiayun", LivePlayBackActivity.class);

    }

    public String getHost() {
        return "juvenile.dedao.livepanel";
    }
}
