package com.quarizo.juvenile.business.player.v2;

import static com.quarizo.juvenile.business.listen.ListenTestSupport.waitFor;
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
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.quarizo.backend.StubBackend;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.juvenile.R;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity;
import com.quarizo.libbase.playengine.service.DDPlayerService;
import com.quarizo.libbase.router.RouterHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The player opens by its route on the audio the engine plays; its buttons pause, play and skip
 * through the play engine, the seek bar follows the progress, and the audio's comments load.
 */
@RunWith(RobolectricTestRunner.class)
public class V2PlayerActivityTest {

    private static final String URL_1 = "http://127.0.0.1/audio/first.mp3";
    private static final String URL_2 = "http://127.0.0.1/audio/second.mp3";

    private StubBackend backend;
    private ServiceController<DDPlayerService> service;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL_1), new ShadowMediaPlayer.MediaInfo(120_000, 10));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL_2), new ShadowMediaPlayer.MediaInfo(90_000, 10));
        service = Robolectric.buildService(DDPlayerService.class).create();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, DDPlayerService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    @After
    public void tearDown() throws Exception {
        AudioPlayerManager.getInstance().release2();
        service.destroy();
        ShadowMediaPlayer.resetStaticState();
        backend.stop();
    }

    private static AudioEntity audio(String id, String name, String url) {
        AudioEntity entity = new AudioEntity();
        entity.setStrAudioId(id);
        entity.setAudioPid(id);
        entity.setAudioName(name);
        entity.setAudioPath(url);
        entity.setAudioDuration(120);
        entity.setAudioType(200);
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
        playlist.setSelectedIndex(0);
        return playlist;
    }

    @Test
    public void playsPausesSkipsAndShowsTheComments() throws Exception {
        PlayerManager manager = PlayerManager.getInstance();
        manager.savePlaylist(playlist());
        manager.skipToPlay2(0);
        waitFor("playback", manager::isPlaying);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(RouterHelper.openRoute(from, "juvenile.dedao.app", "/go/player"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(V2PlayerActivity.class.getName(), intent.getComponent().getClassName());
        final V2PlayerActivity activity = Robolectric.buildActivity(V2PlayerActivity.class, intent).setup().get();

        // the seek bar follows the engine's progress
        final SeekBar seekBar = activity.findViewById(R.id.seekBar);
        manager.seekTo(30);
        waitFor("the progress", () -> seekBar.getProgress() == 30);
        assertEquals(120, seekBar.getMax());

        // pause and play through the big button
        activity.findViewById(R.id.playButton).performClick();
        assertFalse(manager.isPlaying());
        activity.findViewById(R.id.playButton).performClick();
        waitFor("playing again", manager::isPlaying);

        // next
        activity.findViewById(R.id.rightButton).performClick();
        waitFor("the next audio", () -> "a2".equals(manager.getCurrentAudioId()));

        // the comments of the audio (switch on) come from the backend
        final RecyclerView comments = activity.findViewById(R.id.recyclerView);
        waitFor("the comments", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() >= 2);
        boolean asked = false;
        for (StubBackend.Request request : backend.requests()) {
            asked |= request.path.equals("/app-api-user-server/option/comment.json");
        }
        assertTrue(asked);
    }
}
