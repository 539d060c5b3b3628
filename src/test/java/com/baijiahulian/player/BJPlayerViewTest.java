/*
 * Drives a player view end to end under Robolectric against a local HTTP backend. Each test points
 * the player's static base URL at that backend, sets the network type, starts playback and pumps
 * the main looper until an expected callback tag appears. The bottom view and the view listener
 * append tags such as info:ok, prepared or playing:true to one shared events list, and that list
 * is what the checks read. Two tests use the Android player class alone with a fake surface
 * holder, to show that it starts playing only once it has a usable surface.
 */
package com.baijiahulian.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.LinearLayout;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.ad.AdLayout;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.mediaplayer.AndroidMediaPlayer;
import com.baijiahulian.player.playerview.IPlayerBottomContact;
import com.baijiahulian.player.playerview.PlayerConstants;
import com.baijiahulian.player.playerview.PlayerErrorCodes;
import com.quarizo.backend.StubBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The BJ video player view loads its video info from the video service (the stand-in backend),
 * prepares and plays it on the media engine, shows the start image ad on its ad layout first when
 * asked, and warns instead of playing on a mobile network.
 */
@RunWith(RobolectricTestRunner.class)
public class BJPlayerViewTest {

    private StubBackend backend;
    private String savedBaseUrl;
    private BJPlayerView playerView;
    /**
     * Ordered log of callback tags written by the bottom view and the player listener; waitFor and
     * the assertions read only this list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set by onPlayCompleted so a test can check which video ended.
     */
    private VideoItem completedItem;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        // The base URL is a static field shared by every player, so its value is saved here and
        // put back in tearDown.
        savedBaseUrl = PlayerConstants.BASE_URL;
        // Trailing slashes are stripped from the backend URL before it becomes the player's base
        // URL, so a URL ending in "/" is stored without it.
        PlayerConstants.BASE_URL = backend.baseUrl().replaceAll("/+$", "");

        // setup() takes the activity through create, start and resume, so the view is attached to
        // a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        playerView = new BJPlayerView(activity);
        activity.setContentView(playerView);
        // Only duration and play-state updates are logged; the other bottom view callbacks are
        // left empty.
        playerView.setBottomPresenter(new IPlayerBottomContact.BottomView() {
            @Override public void onBind(IPlayerBottomContact.IPlayer player) { }
            @Override public void onBufferingUpdate(int percent) { }
            @Override public void setCurrentPosition(int position) { }
            @Override public void setDuration(int duration) { events.add("duration:" + duration); }
            @Override public void setIsPlaying(boolean isPlaying) { events.add("playing:" + isPlaying); }
            @Override public void setOrientation(int orientation) { }
        });
        playerView.setOnPlayerViewListener(new SimpleOnPlayerViewListener() {
            // Logs ok for a successful info load, otherwise the HttpException code.
            @Override public void onVideoInfoInitialized(BJPlayerView v, HttpException e) { events.add("info:" + (e == null ? "ok" : e.getCode())); }
            @Override public void onVideoPrepared(BJPlayerView v) { events.add("prepared"); }
            // Position zero is not logged, so the "position" tag means the playback clock has
            // actually moved.
            @Override public void onUpdatePosition(BJPlayerView v, int position) { if (position > 0) events.add("position"); }
            @Override public void onError(BJPlayerView v, int what) { events.add("error:" + what); }
            @Override public void onPlayCompleted(BJPlayerView v, VideoItem item, SectionItem next) {
                completedItem = item;
                events.add("completed");
            }
        });
        // Called in setUp so every test starts from a player with partner id 1, online deployment
        // and playback origin.
        playerView.initPartner(1L, BJPlayerView.PLAYER_DEPLOY_ONLINE, BJPlayerView.ORIGIN_PLAY_BACK);
    }

    @After
    public void tearDown() throws Exception {
        // The player is destroyed before the base URL is restored and the backend stops.
        playerView.onDestroy();
        PlayerConstants.BASE_URL = savedBaseUrl;
        backend.stop();
    }

    /**
     * Makes the connectivity manager report a connected Wi-Fi network; the mobile network test
     * shows that without Wi-Fi nothing loads.
     */
    private void useWifi() {
        ConnectivityManager cm = (ConnectivityManager) playerView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Polls for up to 8 seconds. Each 50 ms sleep lets background network threads work, and idling
     * the main looper runs the callbacks they posted, which is where tags are added. On timeout,
     * the assertion message lists every tag seen so far.
     */
    private void waitFor(String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no " + event + " in " + events, events.contains(event));
    }

    /**
     * Returns the first recorded request to the play-URL path, or null if the player never asked
     * the backend for video info.
     */
    private StubBackend.Request videoInfoRequest() {
        for (StubBackend.Request r : backend.requests()) {
            if ("/vod/video/getPlayUrl".equals(r.path)) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void loadsVideoInfoFromTheServiceAndPlaysItToTheEnd() throws Exception {
        useWifi();
        playerView.setVideoId(42, "token-42");
        playerView.playVideo();

        waitFor("info:ok");
        StubBackend.Request request = videoInfoRequest();
        assertNotNull(request);
        // The video id and token reach the backend in the request body, as vid=42 and
        // token=token-42.
        assertTrue(request.body, request.body.contains("vid=42") && request.body.contains("token=token-42"));
        // The title comes from the backend's answer, which shows the info was parsed into the
        // view's video item.
        assertEquals("回放示例视频", playerView.getVideoItem().videoInfo.title);

        waitFor("prepared");
        waitFor("playing:true");
        assertEquals(60, playerView.getDuration());
        assertTrue(playerView.isPlaying());

        // The engine's clock runs: positions reach the listener, then the video ends.
        long end = System.currentTimeMillis() + 5000;
        // Each pass advances the paused main looper clock by one second so scheduled position
        // updates fire. It then sleeps so engine threads can run, and idles again to deliver what
        // they posted.
        while (!events.contains("position") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.toString(), events.contains("position"));
        // Advancing 61 seconds moves past the 60 second duration, so the engine reports
        // completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("completed");
        assertEquals(42, completedItem.videoId);
    }

    @Test
    public void startImageAdShowsOnTheAdLayoutBeforeTheVideo() throws Exception {
        useWifi();
        // Image ads with the head and tail played once are chosen before setVideoId and playVideo,
        // so they apply to this load.
        playerView.setAdType(BJPlayerView.AD_TYPE_IMAGE);
        playerView.setHeadTailPlayMethod(BJPlayerView.HEAD_TAIL_PLAY_ONCE);
        playerView.setVideoId(42, "token-42");
        playerView.playVideo();
        waitFor("info:ok");

        AdLayout adLayout = null;
        // Scans the direct children for the ad layout; if there were several, the last one found
        // is kept.
        for (int i = 0; i < playerView.getChildCount(); i++) {
            if (playerView.getChildAt(i) instanceof AdLayout) {
                adLayout = (AdLayout) playerView.getChildAt(i);
            }
        }
        assertNotNull("the start ad is on screen", adLayout);
        // Checked right after the info arrives: the ad is already shown and preparation has not
        // begun.
        assertFalse("the video waits behind the ad", events.contains("prepared"));

        // Skipping the ad plays the video.
        Thread.sleep(600);
        // The skip control is found by position: the second child of the ad layout's second child,
        // which must be a LinearLayout for this cast to hold.
        View skip = ((LinearLayout) adLayout.getChildAt(1)).getChildAt(1);
        skip.performClick();
        waitFor("prepared");
        // -1 means the ad layout was removed from the player view after the skip.
        assertEquals(-1, playerView.indexOfChild(adLayout));
    }

    @Test
    public void theAndroidPlayerPlaysOnTheSurfaceItIsGivenOncePrepared() throws Exception {
        String path = backend.baseUrl().replaceAll("/+$", "") + "/media/lesson.mp4";
        // MediaInfo(60000, 0) gives this exact URL a 60 second duration and no preparation delay,
        // so prepareAsync completes when the main looper is idled.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A live Surface on a fresh SurfaceTexture, returned by the fake holder, gives the player
        // something to draw on.
        Surface surface = new Surface(new SurfaceTexture(0));
        AndroidMediaPlayer player = new AndroidMediaPlayer();
        player.setDisplay(new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override public Surface getSurface() { return surface; }
        });
        player.setDataSource(path, 0);
        player.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();

        // No start call is made: the player starts itself once prepared when its surface is
        // usable.
        assertTrue(player.isPlaying());
        player.release();
    }

    @Test
    public void theAndroidPlayerPreparedBeforeItsSurfaceExistsPlaysOnceTheSurfaceIsCreated() throws Exception {
        String path = backend.baseUrl().replaceAll("/+$", "") + "/media/lesson.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Surface notYetCreated = new Surface(new SurfaceTexture(0));
        // Released at once, so the holder first hands the player a surface that is no longer
        // valid.
        notYetCreated.release();
        // One-element array so the anonymous holder returns whatever surface the test puts there
        // later.
        Surface[] current = {notYetCreated};
        ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override public Surface getSurface() { return current[0]; }
        };
        AndroidMediaPlayer player = new AndroidMediaPlayer();
        player.setDisplay(holder);
        player.setDataSource(path, 0);
        player.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no surface to play on yet", player.isPlaying());

        // the surface view creates its surface after the player is prepared
        current[0] = new Surface(new SurfaceTexture(0));
        // The callbacks are copied first, so a callback that adds or removes itself during
        // surfaceCreated does not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(player.isPlaying());
        player.release();
    }

    @Test
    public void onAMobileNetworkTheUserIsWarnedAndNothingLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) playerView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network instead of Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        playerView.setVideoId(42, "token-42");
        playerView.playVideo();
        shadowOf(Looper.getMainLooper()).idle();

        // The no-Wi-Fi error must be the very first event, and no video info request may reach the
        // backend.
        assertEquals("error:" + PlayerErrorCodes.NET_ERROR_NO_WIFI, events.get(0));
        assertEquals(null, videoInfoRequest());
    }
}
