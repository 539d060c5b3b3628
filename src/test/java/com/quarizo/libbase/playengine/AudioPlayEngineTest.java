package com.quarizo.libbase.playengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drasazo.creator.AppDelegate;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity;
import com.quarizo.libbase.playengine.engine.listener.PlayerListenerAdapter;
import com.quarizo.libbase.playengine.service.DDPlayerService;
import com.quarizo.libbase.playengine.service.operate.HeadsetController;
import com.quarizo.libbase.utils.realmmanagers.RealmSetup;

import org.junit.After;
import org.junit.Before;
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

/**
 * The audio engine plays a two-item play list in the player service: play, pause, resume, seek,
 * next, and the notification buttons (PlayNotifyReceiver), on Robolectric's MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioPlayEngineTest {
    private static final String URL_1 = "http://127.0.0.1/audio/first.mp3";
    private static final String URL_2 = "http://127.0.0.1/audio/second.mp3";

    private ServiceController<DDPlayerService> service;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppDelegate.init(app, null);
        // The store the engine keeps its play list in, as the app's start opens it.
        RealmSetup.Companion.initRealm();
        com.quarizo.libbase.playengine.app.AppContextHolder.appContext = app;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL_1), new ShadowMediaPlayer.MediaInfo(120_000, 10));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL_2), new ShadowMediaPlayer.MediaInfo(90_000, 10));
        service = Robolectric.buildService(DDPlayerService.class).create();
        // the service counts as running, so the manager drives its engine directly
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, DDPlayerService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    @After
    public void tearDown() {
        AudioPlayerManager.getInstance().release();
        service.destroy();
        ShadowMediaPlayer.resetStaticState();
    }

    private static AudioEntity audio(String id, String name, String url) {
        AudioEntity entity = new AudioEntity();
        entity.setStrAudioId(id);
        entity.setAudioPid(id);
        entity.setAudioName(name);
        entity.setAudioPath(url);
        entity.setAudioDuration(120);
        entity.setAudioType(200);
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
        playlist.setSelectedIndex(0);
        return playlist;
    }

    /**
     * Runs the main looper's work, letting its clock pass the media player's 10 ms preparation
     * (Robolectric's media player reports "prepared" that much later).
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void playsPausesSeeksAndMovesThroughThePlayList() throws Exception {
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        assertNotNull("the service attaches its engine", manager.player);
        manager.addListener2(new PlayerListenerAdapter() {
            @Override
            public void onPlay() {
                events.add("play");
            }

            @Override
            public void onPause() {
                events.add("pause");
            }
        });

        manager.savePlaylist(playlist());
        manager.skipToPlay(0);
        idle();
        assertTrue(manager.isPlaying());
        assertEquals(4, manager.getPlayerState());
        assertEquals("a1", manager.getCurrentAudioId());
        assertEquals(120, manager.getDuration());

        manager.pause2();
        assertFalse(manager.isPlaying());
        assertEquals(5, manager.getPlayerState());

        manager.resume();
        idle();
        assertTrue(manager.isPlaying());

        manager.seekTo(30);
        idle();
        // The engine's timer thread refreshes the progress from the player once a second; a tick
        // that read the player just before the seek landed is put right by the next one.
        long end = System.currentTimeMillis() + 3_000;
        while (manager.getProgress() < 30 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // 30 s, or 31 once the next second has started (progress counts a started second)
        int progress = manager.getProgress();
        assertTrue(String.valueOf(progress), progress == 30 || progress == 31);
        assertTrue(manager.isPlaying());

        manager.next();
        idle();
        assertEquals("a2", manager.getCurrentAudioId());
        assertEquals(90, manager.getDuration());
        assertTrue(manager.isPlaying());
        assertTrue(events.contains("play"));
        assertTrue(events.contains("pause"));

        // the foreground notification of the service names the current audio
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(notification);

        // the notification's pause button (want_do 14) reaches the engine through PlayNotifyReceiver
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent("JuvenilePlayNotifyReceiver").putExtra("want_do", 14));
        idle();
        assertFalse(manager.isPlaying());
        assertEquals(5, manager.getPlayerState());
    }

    @Test
    public void nextAtTheEndOfTheListKeepsTheLastItem() {
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        manager.addListener2(new PlayerListenerAdapter() {
            @Override
            public void onLast() {
                events.add("last");
            }
        });
        manager.savePlaylist(playlist());
        manager.skipToPlay(1);
        idle();
        assertEquals("a2", manager.getCurrentAudioId());

        manager.next();
        idle();
        assertEquals("a2", manager.getCurrentAudioId());
        assertTrue(events.contains("last"));
    }

    @Test
    public void anAudioPlayedToTheEndIsMarkedCompletedWhenNothingListens() {
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        // no screen has registered a listener with the player
        manager.getListeners().clear();
        manager.savePlaylist(playlist());
        manager.skipToPlay(0);
        idle();
        assertTrue(manager.isPlaying());

        // the first audio (120 s) plays to its end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        idle();
        assertEquals("1", manager.findAudioById("a1").getAudioStatus());
    }

    @Test
    public void controlsAreIgnoredWhileTheEngineIsPreparing() {
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        manager.savePlaylist(playlist());
        manager.skipToPlay(0);
        // not idled: prepareAsync has not finished, the engine is in state 3
        assertEquals(3, manager.getPlayerState());
        manager.pause2();
        manager.seekTo(50);
        assertEquals(3, manager.getPlayerState());
        assertEquals(0, manager.getProgress());
        idle();
        assertTrue(manager.isPlaying());
    }

    @Test
    public void theHeadsetStateHandedOverAtRegistrationDoesNotPause() {
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        Context context = RuntimeEnvironment.getApplication();
        // no headset is plugged in: the system keeps that as the sticky plug broadcast
        context.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        manager.savePlaylist(playlist());
        manager.skipToPlay(0);
        idle();

        // a plug receiver registered now is handed that state at once: it is no unplug
        new HeadsetController(context);
        idle();
        assertTrue(manager.isPlaying());

        // pulling a headset out pauses
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle();
        assertFalse(manager.isPlaying());
    }
}
