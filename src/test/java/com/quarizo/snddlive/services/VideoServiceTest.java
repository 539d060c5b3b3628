package com.quarizo.snddlive.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quarizo.backend.StubBackend;
import com.quarizo.snddlive.IGCLive;
import com.quarizo.snddlive.LiveRoomTestSupport;
import com.quarizo.snddlive.SnddLiveTestApp;
import com.quarizo.snddlive.adapter.playeradapter.IGCVideoPlayerView;
import com.quarizo.snddlive.model.config.VideoResBean;
import com.quarizo.snddlive.model.video.VideoInfoModel;
import com.quarizo.snddlive.model.video.VideoType;
import com.quarizo.snddlive.util.RxExtensionsKt;
import com.quarizo.snddlive.utils.IGCConstants;
import com.quarizo.snddlive.view.player.IGCVideoPlayerAliView;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live room's "video_player" service as the room's player view uses it: a teacher's seek signal
 * names an asset, the service asks the live server for it, and a player view is made for its URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SnddLiveTestApp.class)
public class VideoServiceTest {

    private StubBackend backend;
    private String serverUrl;
    private VideoResBean resource;
    private String failureCode;
    private String failureMsg;

    @Before
    public void setUp() throws Exception {
        serverUrl = IGCConstants.INSTANCE.getServerUrl();
        backend = StubBackend.start();
        LiveRoomTestSupport.useEnvironmentUrls();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        IGCConstants.INSTANCE.setServerUrl(serverUrl);
    }

    private VideoService enterRoom() throws InterruptedException {
        LiveRoomTestSupport.Outcome outcome = new LiveRoomTestSupport.Outcome();
        IGCLive live = LiveRoomTestSupport.build("MODE_LIVE", outcome);
        LiveRoomTestSupport.waitFor("the room", outcome::done);
        assertNull("failure " + outcome.code + " " + outcome.msg, outcome.code);
        return (VideoService) live.getService("video_player");
    }

    /** Loads an asset as PlayerView.seekToByModel does. */
    private void load(VideoService service, String assetId) throws InterruptedException {
        Disposable d = RxExtensionsKt.subscribeData(service.getVideoResource(assetId),
                res -> {
                    resource = res;
                    return Unit.INSTANCE;
                },
                (code, msg) -> {
                    failureCode = code;
                    failureMsg = msg;
                    return Unit.INSTANCE;
                });
        LiveRoomTestSupport.waitFor("the asset", () -> resource != null || failureCode != null);
        d.dispose();
    }

    @Test
    public void loadsTheAssetsUrlsAndMakesAPlayerViewForThem() throws Exception {
        VideoService service = enterRoom();

        load(service, "v501");

        assertNull(failureMsg, failureCode);
        assertEquals("v501", resource.getVideoId());
        assertEquals("http://127.0.0.1/v501/high.mp4", resource.getHighUrl());
        assertEquals("http://127.0.0.1/v501/low.mp4", resource.getLowUrl());
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("api/asset/query/v501")));

        VideoInfoModel model = new VideoInfoModel(resource.getVideoId(), "temp", "temp", resource.getMidUrl(), "temp",
                false, System.currentTimeMillis(), -1, -1, 0, VideoType.URL, 0);
        IGCVideoPlayerView view = service.createPlayerView(RuntimeEnvironment.getApplication(), model);
        assertTrue(view instanceof IGCVideoPlayerAliView);
        assertSame(model, ((IGCVideoPlayerAliView) view).getVideoInfoModel());
    }

    @Test
    public void anAssetTheServerDoesNotKnowIsReportedAsAServerError() throws Exception {
        VideoService service = enterRoom();

        load(service, "v404");

        assertNull(resource);
        assertEquals("9999", failureCode);
    }

    @Test
    public void anAssetWithoutVideoUrlsIsAFailureNotAnEmptyVideo() throws Exception {
        VideoService service = enterRoom();

        load(service, "v502");

        assertNull(resource);
        assertEquals("", failureCode);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("api/asset/query/v502")));
    }
}
