/*
 * Drives the player screen against the play engine over Robolectric's media player. setUp
 * registers two audio sources, of 120 s and 90 s, with the shadow media player, creates the player
 * service and lists it as running in the activity manager. tearDown releases the engine, destroys
 * the service and resets the shadow's media table. Each playback test loads a two-audio playlist
 * into PlayerManager, starts the first audio and waits for playback before opening the player
 * through its route, so the screen opens on a playing audio. A local waitFor advances the main
 * looper's clock while polling, and engineSpeed reads the speed straight from the engine's media
 * player through reflection.
 */
package com.quarizo.juvenile.business.player.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.player.v2.behavior.PlayerContentBehavior;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.playengine.engine.engine.AudioMediaPlayer;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity;
import com.quarizo.libbase.playengine.service.DDPlayerService;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libdata.manager.ManagerRegistry;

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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The player opens by its route on the audio the engine plays; its buttons pause, play and skip
 * through the play engine, a picked speed stays on, the seek bar and time follow the progress,
 * and the audio's comments load.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application: its creators set up the environment, the store and the routes.
@Config(application = JuvenileApplication.class)
public class V2PlayerActivityTest {

    /**
     * Keys for the shadow media player's media info; playback of these URLs is answered from the
     * info registered in setUp.
     */
    private static final String URL_1 = "http://127.0.0.1/audio/first.mp3";
    private static final String URL_2 = "http://127.0.0.1/audio/second.mp3";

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
     * The player service created in setUp and destroyed in tearDown.
     */
    private ServiceController<DDPlayerService> service;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MediaInfo(120_000, 10) is a 120 000 ms duration with a 10 ms preparation delay, so the
        // first audio lasts 2:00 and the second 1:30.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL_1), new ShadowMediaPlayer.MediaInfo(120_000, 10));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL_2), new ShadowMediaPlayer.MediaInfo(90_000, 10));
        service = Robolectric.buildService(DDPlayerService.class).create();
        // The activity manager is told that the player service is running, so code that looks it
        // up among running services finds it.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, DDPlayerService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    @After
    public void tearDown() throws Exception {
        AudioPlayerManager.getInstance().release();
        service.destroy();
        ShadowMediaPlayer.resetStaticState();
    }

    /**
     * Every audio gets duration 120, type 200, group 7 and comments switched on; only the id, name
     * and URL differ.
     */
    private static AudioEntity audio(String id, String name, String url) {
        AudioEntity entity = new AudioEntity();
        entity.setStrAudioId(id);
        entity.setAudioPid(id);
        entity.setAudioName(name);
        entity.setAudioPath(url);
        // Both entities carry 120 here, yet the test expects the bar to take the second source's
        // 90 s from the engine.
        entity.setAudioDuration(120);
        entity.setAudioType(200);
        // Group 7 matches the album id set in playlist().
        entity.setGroupId("7");
        entity.setCommentSwitch(1);
        return entity;
    }

    private static Playlist playlist() {
        AlbumEntity album = new AlbumEntity();
        album.setAlbumId(7L);
        album.setAlbumName("album");
        List<AudioEntity> items = new ArrayList<>();
        items.add(audio("a1", "First", URL_1));
        items.add(audio("a2", "Second", URL_2));
        album.setAudioEntities(items);
        Playlist playlist = new Playlist();
        playlist.loadAlbum(album);
        // Selects the first audio, a1.
        playlist.setSelectedIndex(0);
        return playlist;
    }

    /**
     * Opens the route from a plain activity, asserts that it resolved to V2PlayerActivity, and
     * builds the player from the recorded intent.
     */
    private static V2PlayerActivity openPlayer() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(RouterHelper.openRoute(from, "juvenile.dedao.app", "/go/player"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(V2PlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(V2PlayerActivity.class, intent).setup().get();
    }

    /**
     * Waits for the engine's work: its progress ticks come from a timer thread, and Robolectric's
     * media player reports "prepared" and "seeked" after a few milliseconds of the main looper's
     * clock, which runs on here in small steps.
     */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds of wall time.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Each pass moves the looper clock by 10 ms and then sleeps 20 ms of real time, which
            // gives the timer thread time to tick between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The speed of the media player that the engine plays through. */
    private static float engineSpeed() throws Exception {
        // Reads the engine's private mediaPlayer field by reflection; renaming the field or
        // changing its type breaks this helper.
        Object engine = AudioPlayerManager.getInstance().player;
        Field field = engine.getClass().getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return ((AudioMediaPlayer) field.get(engine)).getSpeed(0f);
    }

    @Test
    public void playsPausesGoesNextChangesSpeedAndShowsTheProgress() throws Exception {
        final PlayerManager manager = PlayerManager.getInstance();
        manager.savePlaylist(playlist());
        // Starts index 0 of the saved playlist, a1; playback must be running before the player
        // opens.
        manager.skipToPlay2(0);
        waitFor("playback", manager::isPlaying);

        final V2PlayerActivity activity = openPlayer();
        // the seek bar and the time follow the engine's progress
        final SeekBar seekBar = activity.findViewById(R.id.seekBar);
        final TextView time = activity.findViewById(R.id.seekTextView);
        // The bar's max is the length in seconds, 120, so progress 30 is the 0:30 mark. The wait
        // accepts 30 or more, and the check below caps it under 40 because ticks keep advancing
        // it.
        manager.seekTo(30);
        waitFor("the progress", () -> seekBar.getProgress() >= 30);
        assertTrue(String.valueOf(seekBar.getProgress()), seekBar.getProgress() < 40);
        assertEquals(120, seekBar.getMax());
        // The time must read 00:3x / 02:00, a position between 30 and 39 seconds over the 2:00
        // length.
        assertTrue(time.getText().toString(), time.getText().toString().matches("00:3\\d / 02:00"));

        // pause and play through the big button
        activity.findViewById(R.id.playButton).performClick();
        // Pausing is checked at once, while resuming is awaited.
        assertFalse(manager.isPlaying());
        activity.findViewById(R.id.playButton).performClick();
        waitFor("playing again", manager::isPlaying);

        // a speed picked for the player (stored, then handed to the engine) plays on ...
        Application app = RuntimeEnvironment.getApplication();
        // The speed is written to the speed store first and then set on the manager; the engine's
        // media player must then report 1.5.
        ManagerRegistry.INSTANCE.getAudioSpeedStore(app).setSpeed(1.5f);
        manager.setSpeed(1.5f);
        assertEquals(1.5f, engineSpeed(), 0.001f);

        // ... into the next audio
        activity.findViewById(R.id.rightButton).performClick();
        // Waits until a2 is current and playing.
        waitFor("the next audio", () -> "a2".equals(manager.getCurrentAudioId()) && manager.isPlaying());
        // the bar takes the next audio's length (1:30)
        waitFor("its length", () -> seekBar.getMax() == 90);
        // The speed picked on the first audio must still be 1.5 on the second.
        assertEquals(1.5f, engineSpeed(), 0.001f);

        // at the last audio "next" stays on it and says so in a toast
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        activity.findViewById(R.id.rightButton).performClick();
        waitFor("the toast", () -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        // The current audio stays a2 after the extra click.
        assertEquals("a2", manager.getCurrentAudioId());
    }

    @Test
    public void showsTheCommentsOfThePlayingAudio() throws Exception {
        PlayerManager manager = PlayerManager.getInstance();
        manager.savePlaylist(playlist());
        manager.skipToPlay2(0);
        waitFor("playback", manager::isPlaying);

        V2PlayerActivity activity = openPlayer();

        // the comments of the audio (switch on) come from the backend
        final RecyclerView comments = activity.findViewById(R.id.recyclerView);
        waitFor("the comments", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() >= 2);
        boolean asked = false;
        for (StubBackend.Request request : backend.requests()) {
            // Any request to the comment path counts; its query is not checked here.
            asked |= request.path.equals("/app-api-user-server/option/comment.json");
        }
        assertTrue(asked);
    }

    @Test
    public void aBehaviorMadeWithoutArgumentsTakesItsContextAtLayout() {
        Context context = RuntimeEnvironment.getApplication();
        CoordinatorLayout parent = new CoordinatorLayout(context);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(100, 100);
        // Built with the no-argument constructor, so it has no context until layout.
        PlayerContentBehavior behavior = new PlayerContentBehavior();
        params.setBehavior(behavior);
        parent.addView(new View(context), params);
        // Measures the parent exactly at 480 by 800 and lays it out, which lays out the child that
        // holds the behavior.
        parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 480, 800);

        // the header lies open; the folded offset is read through the context taken at layout
        assertFalse(behavior.isHeaderClosed());
    }
}
