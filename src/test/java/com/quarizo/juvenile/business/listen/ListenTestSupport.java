package com.quarizo.juvenile.business.listen;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.luojilab.dedao.component.router.ui.BaseCompRouter;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.quarizo.juvenile.business.listen.free.FreeBlockListV2Activity;
import com.quarizo.juvenile.business.listen.series.ListenSeriesListActivity;
import com.quarizo.juvenile.business.player.CommentListActivity;
import com.quarizo.juvenile.business.player.list.PlayerListActivity;


/**
 * Helpers of the listening side's tests: waiting for work that runs on Rx's background threads
 * (requests to the stand-in backend) and then on the main looper, and the app host's routes.
 */
public final class ListenTestSupport {

    private static final String APP_HOST = "juvenile.dedao.app";
    private static final String PLAYER = "com.quarizo.juvenile.business.player.v2.V2PlayerActivity";

    private ListenTestSupport() {
    }

    /**
     * The app host's generated router (appUiRouter) registers these routes when the app starts;
     * until it is in the build, the listening screens' routes are put up here, with the same paths.
     */
    public static void ensureAppRoutes() {
        if (UIRouter.getInstance().verifyUri(Uri.parse("drasazo://" + APP_HOST + "/go/player_list"))) {
            return;
        }
        UIRouter.getInstance().registerUI(new BaseCompRouter() {
            @Override
            public void initMap() {
                super.initMap();
                routeMapper.put(APP_HOST + "/go/free_block_activity_v2", FreeBlockListV2Activity.class);
                routeMapper.put(APP_HOST + "/go/listen_series", ListenSeriesListActivity.class);
                routeMapper.put(APP_HOST + "/go/recommend_comment", CommentListActivity.class);
                routeMapper.put(APP_HOST + "/go/player_list", PlayerListActivity.class);
                // By name: the player joins the build after the lists (player/v2).
                try {
                    routeMapper.put(APP_HOST + "/go/player", Class.forName(PLAYER));
                } catch (ClassNotFoundException e) {
                    // not in this build: the route stays closed
                }
            }

            @Override
            public String getHost() {
                return APP_HOST;
            }
        });
    }
}
