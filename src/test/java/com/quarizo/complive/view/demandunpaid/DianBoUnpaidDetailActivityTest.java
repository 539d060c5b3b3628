/*
 * Opens the detail screen of an on-demand course through the component router and checks what the
 * screen binds from the course request. The open helper clears the record of started intents and
 * asks the router to open the route. It then builds the started intent into a real activity with
 * Robolectric. Each test picks a course by params_uuid, and the backend answers for that id. Other
 * tests cover a video without its highest quality, a login event that rebinds the course, and a
 * screen opened without any course.
 */
package com.quarizo.complive.view.demandunpaid;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.luojilab.dedao.component.router.ui.UIRouter;
import com.quarizo.backend.StubBackend;
import com.quarizo.complive.R;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.event.LoginEvent;
import com.quarizo.libbase.router.RouterHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An on-demand course not bought yet, opened by a direct link (the component router; RouterHelper
 * sends /course/demandunpaid to the course detail screen): its detail with the buy bar and its
 * price (the server says ifBuy 0), and the trial videos of the course listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class DianBoUnpaidDetailActivityTest {

    /**
     * Shared by all tests in the class and stopped after the last one.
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
     * Clearing the started intents first makes waitForStart return the intent this open triggers
     * rather than one left by an earlier test.
     */
    private static DianBoUnpaidDetailActivity open(Bundle bundle) throws Exception {
        PassportTestSupport.clearStarted();
        // openUri must report that it handled the route; the screen is then built from the intent
        // it started.
        assertTrue(UIRouter.getInstance().openUri(PassportTestSupport.app(),
                RouterHelper.buildSchemeUrl("juvenile.dedao.live", "/course/demandunpaid"), bundle));
        return Robolectric.buildActivity(DianBoUnpaidDetailActivity.class,
                PassportTestSupport.waitForStart(DianBoUnpaidDetailActivity.class)).setup().get();
    }

    @Test
    public void anUnboughtCourseShowsTheBuyBarAndListsItsVideos() throws Exception {
        // The expected videos are read from the same course.json that the backend serves, so the
        // row count and first title follow that file.
        JSONArray videos = new JSONObject(PassportTestSupport.backendFile("app-api-course-server/option/course.json"))
                .getJSONObject("data").getJSONArray("videos");
        Bundle bundle = new Bundle();
        // The uuid is sent to the backend as the audioPid of the course request, as the check
        // below shows.
        bundle.putString("params_uuid", "8100");
        DianBoUnpaidDetailActivity activity = open(bundle);
        View root = activity.getWindow().getDecorView();

        waitFor("the course title", () -> findText(root, "少年中国史") != null);
        // The buy button's text combines its label with the price, shown with one decimal place.
        assertNotNull(findText(root, "立即购买 99.0元"));
        // The bottom buy bar stays visible because the course is not bought.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("option/course.json") && r.query.contains("audioPid=8100")));

        RecyclerView list = activity.findViewById(R.id.listTrySee);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The trial list has exactly one row per video in the served course.
        assertEquals(videos.length(), list.getAdapter().getItemCount());
        assertNotNull(findText(root, videos.getJSONObject(0).getString("videoTitle")));
    }

    @Test
    public void aCourseVideoWithoutItsHighestQualityStillReachesThePlayer() throws Exception {
        // course 8101's video has an sd and an hd address but no fhd one
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "8101");
        DianBoUnpaidDetailActivity activity = open(bundle);
        View root = activity.getWindow().getDecorView();

        waitFor("the course title", () -> findText(root, "少年中国史") != null);
        // The player view's title shows the course was handed to the player even though its video
        // lacks the fhd address.
        TextView playerTitle = activity.findViewById(R.id.player_view_dianbo_unpaid).findViewById(R.id.tvPlayerTitle);
        assertEquals("少年中国史", playerTitle.getText().toString());
    }

    @Test
    public void aCourseWithoutAVideoAddressIsBoundAgainAfterALogin() throws Exception {
        // course 8102 comes without a videoUrl
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "8102");
        DianBoUnpaidDetailActivity activity = open(bundle);
        // The screen's own title view; the test watches it to see when the course is bound.
        TextView title = activity.findViewById(R.id.tvLiveTitle);
        waitFor("the course title", () -> "少年中国史".equals(title.getText().toString()));

        // a login reloads the course, and the page binds it again
        title.setText("");
        // A LoginEvent on the default EventBus makes the page reload the course and bind it again,
        // which refills the title cleared above.
        EventBus.getDefault().post(new LoginEvent(getClass(), 1));
        waitFor("the course title again", () -> "少年中国史".equals(title.getText().toString()));
    }

    @Test
    public void withoutACourseTheScreenCloses() throws Exception {
        // Without params_uuid there is no course to load, and the screen is already finishing once
        // setup returns.
        assertTrue(open(new Bundle()).isFinishing());
    }
}
