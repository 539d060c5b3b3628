/*
 * Runs BackgroundMusicService through Robolectric's ServiceController with the music address in
 * the intent extra, then reads its private mediaPlayer field and inspects it through
 * ShadowMediaPlayer. The test checks the data source, looping and started state. A second start
 * with another address must keep the same player, and destroying the service must leave the player
 * in END, the released state.
 */
package com.quarizo.readplan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/**
 * The background music service plays the music address it is started with in a loop, ignores
 * later starts while it plays, and lets the music go when it is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h1800dp")
public class BackgroundMusicServiceTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    private static final String MUSIC = "https://media.example/readplan/bgm/21.mp3";

    /**
     * Reads the private field named mediaPlayer by reflection. Renaming that field in the service
     * makes this fail with NoSuchFieldException.
     */
    private static MediaPlayer playerOf(BackgroundMusicService service) throws Exception {
        Field field = BackgroundMusicService.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(service);
    }

    @Test
    public void playsTheGivenMusicInALoop() throws Exception {
        // Registers media info for the address so the shadow player can accept it as a source: a
        // 60,000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MUSIC), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent intent = new Intent(PassportTestSupport.app(), BackgroundMusicService.class)
                .putExtra("KEY_INTENT_BACKGROUND_MUSIC_RES_PATH", MUSIC);
        // create, then startCommand with flags 0 and start id 1. The second start below uses id 2.
        ServiceController<BackgroundMusicService> controller = Robolectric.buildService(BackgroundMusicService.class, intent)
                .create().startCommand(0, 1);

        MediaPlayer player = playerOf(controller.get());
        ShadowMediaPlayer shadow = Shadow.extract(player);
        assertEquals(DataSource.toDataSource(MUSIC), shadow.getDataSource());
        assertTrue(player.isLooping());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());

        // a second start while playing keeps the same player
        controller.withIntent(new Intent(intent).putExtra("KEY_INTENT_BACKGROUND_MUSIC_RES_PATH", "https://media.example/other.mp3"))
                .startCommand(0, 2);
        // Reference equality: the field must still hold the very same player object after the
        // second start.
        assertTrue(player == playerOf(controller.get()));

        controller.destroy();
        // END is the state that follows release, so destroy must release the player.
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
    }
}
