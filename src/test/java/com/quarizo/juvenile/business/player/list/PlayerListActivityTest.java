/*
 * Builds a three-audio play list, saves it in the play engine's singleton manager and opens the
 * play list screen through its route. The screen is opened only after the manager holds the list,
 * so it always reads this list. One test reads the list adapter and clicks a row to check the
 * result the screen hands back. The other calls the drag-sort listener's drop directly and checks
 * both the adapter and the manager's stored play list.
 */
package com.quarizo.juvenile.business.player.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.widget.dragList.DragSortListView;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The play list page lists the engine's play list; picking another audio answers its position.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application: its creators set up the environment, the store and the routes.
@Config(application = JuvenileApplication.class)
public class PlayerListActivityTest {

    /**
     * Each audio uses one string as both its id and its pid; the path is a local URL, with
     * duration 75 and type 200.
     */
    private static AudioEntity audio(String id, String name) {
        AudioEntity entity = new AudioEntity();
        entity.setStrAudioId(id);
        entity.setAudioPid(id);
        entity.setAudioName(name);
        entity.setAudioPath("http://127.0.0.1/audio/" + id + ".mp3");
        entity.setAudioDuration(75);
        entity.setAudioType(200);
        return entity;
    }

    /** Saves a three-audio play list (First, Second, Third) and opens the play list screen. */
    private static PlayerListActivity openThreeAudios() {
        AlbumEntity album = new AlbumEntity();
        album.setAlbumId(7L);
        List<AudioEntity> items = new ArrayList<>();
        items.add(audio("a1", "First"));
        items.add(audio("a2", "Second"));
        items.add(audio("a3", "Third"));
        album.setAudioEntities(items);
        Playlist playlist = new Playlist();
        playlist.loadAlbum(album);
        // Index 0 makes First the current audio when the screen opens.
        playlist.setSelectedIndex(0);
        PlayerManager.getInstance().savePlaylist(playlist);
        // Opens the screen by its route with no extras and returns the built activity.
        return AccountTestSupport.open("/go/player_list", null, PlayerListActivity.class);
    }

    @Before
    public void setUp() {
    }

    @Test
    public void listsThePlayListAndAnswersThePickedAudio() {
        PlayerListActivity activity = openThreeAudios();

        ListView list = activity.findViewById(R.id.listView);
        // Rows keep the order the audios were added, so index 1 is Second.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Second", ((AudioEntity) list.getAdapter().getItem(1)).getAudioName());

        // Clicking position 2 (Third) finishes the screen with RESULT_OK and an "index" extra of
        // 2; the default of -1 tells a missing extra apart from a real position.
        shadowOf(list).performItemClick(2);
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(2, shadow.getResultIntent().getIntExtra("index", -1));
    }

    @Test
    public void aDroppedRowReordersTheListAndTheQueue() {
        PlayerListActivity activity = openThreeAudios();
        DragSortListView list = activity.findViewById(R.id.listView);
        // the first row is picked up and dropped on the last
        list.getDragSortListener().drop(0, 2);
        // After drop(0, 2) the rows read Second, Third, First, so First sits at index 2.
        assertEquals("First", ((AudioEntity) list.getAdapter().getItem(2)).getAudioName());
        // The manager's play list is reordered the same way, so a1 is also third in the queue.
        assertEquals("a1", PlayerManager.getInstance().getPlaylist().getAudioList().get(2).getStrAudioId());
    }
}
