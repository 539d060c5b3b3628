/*
 * Opens the free block list with the captain list showing, waits for the two stories the backend
 * serves and checks the list request, then taps the second story. The tap starts the player
 * activity and the play engine's service; the recorded service intent is replayed into a built
 * service so the playlist's current audio can be checked, and the player is built to check that it
 * asks the story's comments. The player and service are released in finally so their state does
 * not reach later tests.
 */
package com.quarizo.juvenile.business.listen.free.fragments.captain;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.quarizo.backend.StubBackend;
import com.quarizo.biz.course.bean.FreeStoryListItem;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.business.listen.free.FreeBlockListV2Activity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The captain's broadcasts: the stories the backend serves are listed; tapping one plays the
 * list from that story and opens the player, which asks the story's comments by its type.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application: its creators set up the environment, the store and the routes.
@Config(application = JuvenileApplication.class)
public class FreeCaptainListFragmentTest {

    /**
     * Shared by the class and stopped after it; its request list is scanned for the list and
     * comment requests.
     */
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
     * Reads the presenter's adapter items rather than views, keeping only FreeStoryListItem
     * entries in adapter order, so other row kinds do not count toward the two.
     */
    private static List<String> titles(FreeCaptainListFragment fragment) {
        List<String> titles = new ArrayList<>();
        for (Object item : fragment.getPresenter().getAdapter().getItems()) {
            if (item instanceof FreeStoryListItem) {
                titles.add(((FreeStoryListItem) item).getAudioTitle());
            }
        }
        return titles;
    }

    @Test
    public void listsTheStoriesAndPlaysTheTappedOne() throws Exception {
        Bundle extras = new Bundle();
        // With captainVisible set to "1" the fragment in idFragmentContent is the captain list,
        // which the cast below relies on.
        extras.putString("captainVisible", "1");
        FreeBlockListV2Activity activity = AccountTestSupport.open("/go/free_block_activity_v2", extras, FreeBlockListV2Activity.class);
        final FreeCaptainListFragment fragment = (FreeCaptainListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.idFragmentContent);

        waitFor("the stories", () -> titles(fragment).size() == 2);
        assertEquals("舰长广播 第1期", titles(fragment).get(0));
        assertEquals("舰长广播 第2期", titles(fragment).get(1));
        boolean asked = false;
        for (StubBackend.Request request : backend.requests()) {
            // The free list request must carry requestFlag=1.
            asked |= request.path.equals("/app-api-free-server/white/frees.json") && request.query.contains("requestFlag=1");
        }
        assertTrue(asked);

        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Unspecified measure specs plus a fixed layout make the list bind its rows, so position 1
        // has a view holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(V2PlayerActivity.class.getName(), player.getComponent().getClassName());

        // the play engine's service is not running yet: the tap started it with the story's index
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DDPlayerService.class.getName(), start.getComponent().getClassName());
        // Action skip with index 1 tells the service to start at the tapped entry of the list the
        // tap installed.
        assertEquals("skip", start.getAction());
        assertEquals(1, start.getIntExtra("index", -1));
        // The recorded intent is replayed into a built service, since the started service only
        // exists as an intent; create then startCommand delivers it with flags 0 and start id 1.
        ServiceController<DDPlayerService> service = Robolectric.buildService(DDPlayerService.class, start).create().startCommand(0, 1);
        try {
            // 6102 is the id of the story at index 1, so the playlist starts at the tapped story.
            assertEquals("6102", PlayerManager.getInstance().getPlaylist().getCurrentAudio().getStrAudioId());
            // the player asks the comments of the story by its own type (a captain's broadcast) and pid
            Robolectric.buildActivity(V2PlayerActivity.class, player).setup();
            // moduleType 300 is the type sent for a captain's broadcast, and chapterPid is the
            // story's id 6102.
            waitFor("the story's comments", () -> backend.requests().stream().anyMatch(r -> r.path.equals("/app-api-user-server/option/comment.json")
                    && r.query.contains("moduleType=300") && r.query.contains("chapterPid=6102")));
        } finally {
            AudioPlayerManager.getInstance().release();
            service.destroy();
        }
    }
}
