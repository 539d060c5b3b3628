/*
 * Opens my favourites by its route, waits for the two favourites and their count, then puts the
 * list in edit mode, checks the first row, deletes and confirms, and checks that the removal
 * request names only that row. A second test taps the second row and follows the playlist into the
 * play engine's service until it plays. The backend is shared by the class; the play engine's
 * singletons and the media player's static state are released after the second test.
 */
package com.quarizo.juvenile.business.me.myfavorites;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.business.player.v2.V2PlayerActivity;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.playengine.service.DDPlayerService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/**
 * My favourites (route /go/myfavorites, as the user center opens it): the favourite audios of the
 * backend with their count; in edit mode a checked row is removed at the backend after the
 * confirmation; a tapped row plays the favourites from it (each from its address, under its title).
 */
@RunWith(RobolectricTestRunner.class)
// The program's application (its creators set up the user store, the environment and the router).
@Config(application = JuvenileApplication.class)
public class MyFavoritesActivityTest {

    /**
     * Path of the removal request, matched in the recorded paths and used to find its body.
     */
    private static final String CANCEL = "/app-api-user-server/oath/collect/cancel.json";

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void listsTheFavouritesAndRemovesACheckedOne() throws Exception {
        final MyFavoritesActivity activity = AccountTestSupport.open("/go/myfavorites", null, MyFavoritesActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        final TextView count = activity.findViewById(R.id.tvFavoriteNum);
        // Both rows must be bound and the count line must read 共2讲 before the row texts are
        // checked.
        waitFor("the favourites", () -> list.getChildCount() >= 2 && "共2讲".equals(count.getText().toString()));
        assertNotNull(AccountTestSupport.findText(list, "小蝌蚪找妈妈"));
        // A row's duration shows in minutes and seconds, as 2分5秒.
        assertNotNull(AccountTestSupport.findText(list, "2分5秒"));
        assertNotNull(AccountTestSupport.findText(list, "乌鸦喝水"));

        // edit mode: every row gets its check box; the first one is checked
        activity.findViewById(R.id.llDel).performClick();
        // Lets edit mode's queued work run so every row shows its check box.
        AccountTestSupport.idle();
        View first = list.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.cbCheck).getVisibility());
        // In edit mode a row tap checks the row instead of playing it, and the counter reads one
        // selected.
        first.performClick();
        assertEquals("已选1条", ((TextView) activity.findViewById(R.id.tvCheckNum)).getText().toString());

        // delete, then confirm
        activity.findViewById(R.id.llDelAction).performClick();
        // The latest dialog is the confirmation; textConfirm is its confirm button from the base
        // library.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("the confirmation", confirm);
        confirm.findViewById(com.quarizo.libbase.R.id.textConfirm).performClick();

        // Both must hold: the cancel request was recorded and the edit group is hidden again.
        waitFor("the removal", () -> AccountTestSupport.paths(backend).contains(CANCEL)
                && activity.findViewById(R.id.editGroup).getVisibility() == View.GONE);
        // The last cancel request's body is kept; fav-1 is the first row's item id, so only the
        // checked row was sent.
        String body = null;
        for (StubBackend.Request request : backend.requests()) {
            if (request.path.equals(CANCEL)) {
                body = request.body;
            }
        }
        assertEquals("{\"itemIds\":[\"fav-1\"]}", body);
    }

    @Test
    public void aTappedRowPlaysTheFavouritesFromIt() throws Exception {
        MyFavoritesActivity activity = AccountTestSupport.open("/go/myfavorites", null, MyFavoritesActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("the favourites", () -> list.getChildCount() >= 2);
        // Null until the service is built, so finally destroys it only when it was started.
        ServiceController<DDPlayerService> service = null;
        try {
            list.getChildAt(1).performClick();
            assertEquals(V2PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // the player's list holds the favourites as audios, started at the tapped one
            List<AudioEntity> audios = PlayerManager.getInstance().getPlaylist().getAudioList();
            assertEquals(AudioEntity.class, audios.get(1).getClass());
            assertEquals("fav-2", audios.get(1).getStrAudioId());
            assertEquals("小蝌蚪找妈妈", audios.get(0).getAudioName());
            Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(1, start.getIntExtra("index", -1));

            // the play engine's service plays the tapped favourite from its address, under its title
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "media/fav-2.mp3"), new ShadowMediaPlayer.MediaInfo(200_000, 0));
            service = Robolectric.buildService(DDPlayerService.class, start).create().startCommand(0, 1);
            // isPlaying turns true once the registered source is prepared and started.
            waitFor("playback", () -> PlayerManager.getInstance().isPlaying());
            assertEquals("乌鸦喝水", PlayerManager.getInstance().getCurrentAudio().getAudioName());
        } finally {
            AudioPlayerManager.getInstance().release();
            if (service != null) {
                service.destroy();
            }
            // Clears the registered media info so it does not carry over to later tests in the
            // JVM.
            ShadowMediaPlayer.resetStaticState();
        }
    }
}
