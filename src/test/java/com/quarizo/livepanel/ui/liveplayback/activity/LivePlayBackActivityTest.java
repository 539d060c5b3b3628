/*
 * Opens the playback screen through the router with a bundle of course, section and title, on a
 * fresh Realm file and a reported Wi-Fi connection, against a StubBackend started once for the
 * class. The main test watches the backend's request log for each step in turn: the room entered
 * with class id 42, the package fetched, and the section record posted. It then taps play until
 * the player runs and polls the chat list until two rows are laid out. Teardown takes the activity
 * down, hides the mini bar, deletes the test Realm and restores the previous default
 * configuration, so each test starts with no saved progress.
 */
package com.quarizo.livepanel.ui.liveplayback.activity;

import static com.quarizo.comppassport.PassportTestSupport.hasMiniBar;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baijiahulian.player.BJPlayerView;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.utils.realmmanagers.LiveVideoRealm;
import com.quarizo.libbase.widget.minibar.MiniBarManager;
import com.quarizo.livepanel.R;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The BaiJia playback screen opened as the program opens it (the "juvenile.dedao.livepanel" route
 * that the live panel component registers): it asks the backend for the section's playback room,
 * enters the room with its class id and token, and the room downloads its room package from the
 * playback service (the backend stand-in, the setting juvenile.baijiayunUrl) and plays the recorded
 * class, so the screen's chat shows the package's chat messages as the video reaches them; no mini
 * bar is laid over the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LivePlayBackActivityTest {

    private static StubBackend backend;
    /**
     * The default Realm configuration in place before the test, put back in tearDown.
     */
    private RealmConfiguration savedRealm;
    /**
     * A Realm file with a random name for each test, so one test never sees another's progress
     * records.
     */
    private RealmConfiguration realm;
    /**
     * Each test sets this. tearDown takes it through pause, stop and destroy, and a test that has
     * already destroyed it sets it to null so that does not happen twice.
     */
    private ActivityController<LivePlayBackActivity> controller;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Read before Realm.init sets a default, so the original can be restored afterwards.
        savedRealm = Realm.getDefaultConfiguration();
        // The screen keeps the section's progress in the app's Realm, as the app sets it up.
        Realm.init(RuntimeEnvironment.getApplication());
        realm = new RealmConfiguration.Builder().name("pb-" + UUID.randomUUID() + ".realm").build();
        Realm.setDefaultConfiguration(realm);
        onWifi(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Leaving the screen put the class in the mini bar; it is taken off, and its hide
        // animation runs out here.
        MiniBarManager.INSTANCE.hideMiniBar();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Realm.deleteRealm(realm);
        // When there was no default before, a plain builder configuration is set, so the deleted
        // test file is not left as the default.
        if (savedRealm != null) {
            Realm.setDefaultConfiguration(savedRealm);
        } else {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
        }
    }

    /**
     * Marks the given context's connectivity service as connected over Wi-Fi. Tests call it for
     * the application and again for the activity before setup, so both contexts report the same
     * network.
     */
    private static void onWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Opens the route as the playback router does and returns the intent it starts. */
    private static Intent openPlayBackRoute(Bundle bundle) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(RouterHelper.openRouteWithBundle(from, "juvenile.dedao.livepanel", "/livepanel/play/back/baijiayun", bundle));
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The captured intent is checked to target LivePlayBackActivity and then returned, so the
        // test builds the screen from exactly what the route produced.
        assertEquals(LivePlayBackActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<String> chatRows(RecyclerView list) {
        // Measuring and laying out at 640 by 1200 px makes the RecyclerView bind its rows. Only
        // the rows that fit within those 1200 px are attached and counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 640, 1200);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.pb_item_chat_text);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    @Test
    public void playsTheRecordedClassAndShowsItsChat() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "1001");
        bundle.putString("params_section_pid", "2002");
        bundle.putString("params_title", "春天的诗");
        controller = Robolectric.buildActivity(LivePlayBackActivity.class, openPlayBackRoute(bundle));
        onWifi(controller.get());
        controller.setup();
        LivePlayBackActivity activity = controller.get();

        // The play info request must carry class_id=42 and token=room-token in its body. The
        // package path waited for next uses the same class id.
        waitFor("the room entered", () -> backend.requests().stream()
                .anyMatch(r -> r.path.equals("/appapi/playback/getPlayInfo")
                        && r.body.contains("class_id=42") && r.body.contains("token=room-token")));
        // The backend counts a request as it arrives: the package is asked for once the room's
        // answer has come back and been read, on the room's worker thread.
        waitFor("the room package", () -> backend.requests().stream().anyMatch(r -> r.path.equals("/playback/42/package.tar.gz")));
        assertEquals("第一讲 古诗里的春天", ((TextView) activity.findViewById(R.id.tvSectionTitlePlayBack)).getText().toString());

        // The screen has the video's info once it marks the section as played.
        waitFor("the section marked as played", () -> backend.requests().stream()
                .anyMatch(r -> r.path.endsWith("/study/last/record.json") && r.body.contains("modulePid=1001")));
        // On loopback the video info comes back within the player's 500 ms double-start guard, so
        // the screen's resume play after the room's own start is dropped and the video stands
        // paused: the child taps play on the controller bar.
        BJPlayerView player = activity.findViewById(R.id.pbPvMain);
        // Each try sleeps 600 ms of real time, longer than the 500 ms guard, so no tap falls
        // inside that window. The loop gives up after 5 s and leaves the failure to the chat
        // assertion.
        long until = System.currentTimeMillis() + 5000;
        while (!player.isPlaying() && System.currentTimeMillis() < until) {
            Thread.sleep(600);
            activity.findViewById(R.id.pb_controller_play).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        RecyclerView list = activity.findViewById(R.id.rv_pb_fragment_chat);
        // Playback advances in real time while the UI runs on the paused main looper. Each pass
        // therefore advances the looper 500 ms, lets 300 ms of real time pass for background work,
        // then runs what it posted. The loop stops at 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (chatRows(list).size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> rows = chatRows(list);
        // This string is the failure message. Rows, play state, position, duration, loading dialog
        // visibility and request paths together show which step stalled.
        String state = rows + " playing=" + player.isPlaying() + " pos=" + player.getCurrentPosition()
                + " dur=" + player.getDuration() + " loading=" + activity.findViewById(R.id.launchStepDlg).getVisibility()
                + " requests=" + backend.requests().stream().map(r -> r.path).collect(java.util.stream.Collectors.toList());
        assertEquals(state, 2, rows.size());
        assertEquals("[老师]王老师：同学们好", rows.get(0));
        assertEquals("小明：老师好", rows.get(1));
        // the messages are drawn white on the panel (over the screen's black) and stand out from it
        int panel = ((ColorDrawable) activity.findViewById(R.id.rlRightPlayBack).getBackground()).getColor();
        int text = ((TextView) list.getChildAt(1).findViewById(R.id.pb_item_chat_text)).getCurrentTextColor();
        // compositeColors lays the panel colour, which may be translucent, over black to get the
        // colour actually behind the text. The contrast ratio with the text must be at least 4.5.
        assertTrue(ColorUtils.calculateContrast(text, ColorUtils.compositeColors(panel, Color.BLACK)) >= 4.5);
        assertEquals(View.GONE, activity.findViewById(R.id.launchStepDlg).getVisibility());
        assertFalse(hasMiniBar(activity.getWindow().getDecorView()));
    }

    @Test
    public void leavingBeforeTheVideoIsKnownLeavesTheSectionUnfinished() throws Exception {
        // The section was opened before, so it has a record.
        LiveVideoRealm.INSTANCE.updateLiveVideoRecord("1001", "2002", 100L);
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "1001");
        bundle.putString("params_section_pid", "2002");
        controller = Robolectric.buildActivity(LivePlayBackActivity.class, openPlayBackRoute(bundle));
        onWifi(controller.get());
        // pause comes right after setup, before any video info has arrived, so the record made
        // above must stay at isListened 0.
        controller.setup().pause();

        assertEquals(0, LiveVideoRealm.INSTANCE.findLiveVideo("1001", "2002").getIsListened());
        controller.stop().destroy();
        // Cleared so that tearDown does not pause and destroy the controller a second time.
        controller = null;
    }

    @Test
    public void withoutTheCourseTheScreenClosesBeforeAskingForTheRoom() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_section_pid", "2002");
        // The request count before the screen opens, so that only requests caused by this test are
        // checked below.
        int asked = backend.requests().size();
        controller = Robolectric.buildActivity(LivePlayBackActivity.class, openPlayBackRoute(bundle)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().isFinishing());
        assertTrue(backend.requests().subList(asked, backend.requests().size()).stream()
                .noneMatch(r -> r.path.contains("playBackDetails.json")));
    }
}
