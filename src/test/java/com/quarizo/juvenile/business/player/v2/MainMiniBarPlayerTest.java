/*
 * Starts the player service and lists it as running with the shadow activity manager, and gives
 * Robolectric's media player a known length for the audio URL. It then opens the main screen and
 * plays a one-audio play list through the player manager. The test moves the main looper's clock
 * in steps until each expected state appears, checks the bar's texts, clicks the progress view to
 * pause and resume, and checks the intent that a tap on the bar starts. Tear-down releases the
 * audio manager, destroys the service and clears the media player's static state, so the next test
 * starts with none of it.
 */
package com.quarizo.juvenile.business.player.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.business.main.MainActivity;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity;
import com.quarizo.libbase.playengine.service.DDPlayerService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The little player bar of the main screen: it comes up with the audio that starts playing, its
 * button pauses and resumes the play engine, and a tap on the bar opens the player.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application: its creators set up the environment, the store and the routes. The
// mini bar is one set of views per process, built on the first application that asks for it; the
// listed package gives this test a sandbox of its own, so the bar is built on this test's
// application (not on one of an earlier test of the same run).
@Config(application = JuvenileApplication.class, instrumentedPackages = "com.quarizo.libbase.widget.minibar")
public class MainMiniBarPlayerTest {

    /**
     * Registered with the shadow media player in setUp and also used as the audio's path, so
     * preparing that audio finds the registered media info.
     */
    private static final String URL = "http://127.0.0.1/audio/bar.mp3";

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /**
     * Created in setUp and destroyed in tearDown, so each test has its own service instance.
     */
    private ServiceController<DDPlayerService> service;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MediaInfo(60_000, 10) is a 60 000 ms length with a 10 ms preparation delay, matching the
        // audio's 60 s duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60_000, 10));
        service = Robolectric.buildService(DDPlayerService.class).create();
        // The service is created, then reported among the running services, so anything that asks
        // the activity manager for them finds it.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, DDPlayerService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    @After
    public void tearDown() throws Exception {
        // The engine is released before its service is destroyed, and the static reset also drops
        // the media info registered in setUp.
        AudioPlayerManager.getInstance().release();
        service.destroy();
        ShadowMediaPlayer.resetStaticState();
    }

    /** Lets the main looper's clock run (the bar slides in after a short delay). */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Ten-second wall-clock limit; each round moves the main looper's clock by 100 ms and then
        // sleeps 20 ms of real time so that other threads can run.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // The error names what was awaited, which tells the wait that failed.
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * A single audio whose name and group title are what the bar's title and subtitle must show.
     */
    private static Playlist story() {
        AudioEntity entity = new AudioEntity();
        entity.setStrAudioId("bar-1");
        entity.setAudioPid("bar-1");
        entity.setAudioName("Bedtime story");
        entity.setGroupTitle("Stories");
        entity.setAudioPath(URL);
        entity.setAudioDuration(60);
        entity.setAudioType(200);
        AlbumEntity album = new AlbumEntity();
        album.setAlbumId(9L);
        List<AudioEntity> items = new ArrayList<>();
        items.add(entity);
        album.setAudioEntities(items);
        Playlist playlist = new Playlist();
        playlist.loadAlbum(album);
        playlist.setSelectedIndex(0);
        return playlist;
    }

    @Test
    public void barShowsThePlayingAudioControlsItAndOpensThePlayer() throws Exception {
        // The main screen is open before playback starts, so the bar appears on it as the audio
        // begins.
        final MainActivity main = AccountTestSupport.open("/go/main", null, MainActivity.class);
        final PlayerManager manager = PlayerManager.getInstance();

        manager.savePlaylist(story());
        // Plays index 0, the only audio in the list.
        manager.skipToPlay2(0);
        waitFor("playback", manager::isPlaying);

        // the bar comes up on the main screen with the playing audio
        waitFor("the bar", () -> {
            View bar = main.findViewById(R.id.miniBarGroup);
            // isShown is true only when the bar and all its ancestors are visible, so a bar that
            // exists but is still hidden keeps the wait going.
            return bar != null && bar.isShown();
        });
        assertEquals("Bedtime story", ((TextView) main.findViewById(R.id.tvAudioTitle)).getText().toString());
        assertEquals("Stories", ((TextView) main.findViewById(R.id.tvAudioSubTitle)).getText().toString());

        // its button pauses and resumes the engine
        waitFor("the engine playing", () -> manager.getPlayerState() == 4);
        // Each click toggles the engine, and each one is awaited before the next so that the
        // second click acts on the paused state.
        main.findViewById(R.id.pvProgressView).performClick();
        waitFor("the pause", () -> !manager.isPlaying());
        main.findViewById(R.id.pvProgressView).performClick();
        waitFor("playing again", manager::isPlaying);

        // a tap on the bar opens the player, which keeps playing
        main.findViewById(R.id.miniBarGroup).performClick();
        // Pops the intent recorded when the bar was tapped; null means that no screen was started.
        Intent player = shadowOf(main).getNextStartedActivity();
        assertNotNull("the bar opened a screen", player);
        assertEquals(V2PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player is built from the recorded intent so that it gets the same extras; it must
        // not finish on start, and playback must still be running.
        V2PlayerActivity activity = Robolectric.buildActivity(V2PlayerActivity.class, player).setup().get();
        assertFalse(activity.isFinishing());
        assertTrue(manager.isPlaying());
    }
}
