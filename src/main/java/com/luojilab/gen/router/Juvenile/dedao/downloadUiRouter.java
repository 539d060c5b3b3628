/*
 * Serves the "juvenile.dedao.download" host. registerUI derives this class from the host, and a
 * lookup needs host plus path to equal a key exactly.
 */
package com.luojilab.gen.router.Juvenile.dedao;

import com.quarizo.download.ui.albumdownloaded.view.AlbumDownloadActivity;
import com.quarizo.download.ui.alldownloaded.view.AllAudioDownLoadedActivity;
import com.quarizo.download.ui.mine.view.MineDownLoadActivity;
import com.luojilab.dedao.component.router.ui.BaseCompRouter;

/**
 * Maps the download routes under the "juvenile.dedao.download" host to their screens.
 */
public class downloadUiRouter extends BaseCompRouter {
    public void initMap() {
        super.initMap();
        // Keys match only by full path, so /download/all does not reach the album screen at
        // /download/album/all.
        this.routeMapper.put("juvenile.dedao.download/download/album/all", AlbumDownloadActivity.class);
        this.routeMapper.put("juvenile.dedao.download/download/all", AllAudioDownLoadedActivity.class);
        this.routeMapper.put("juvenile.dedao.download/download/mine", MineDownLoadActivity.class);

    }

    public String getHost() {
        return "juvenile.dedao.download";
    }
}
