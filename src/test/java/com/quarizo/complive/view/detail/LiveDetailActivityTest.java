/*
 * Drives the lesson detail screen from two entry points against the shared backend. The first test
 * routes a hand-built CourseEnterItem straight to the screen and checks that the header comes from
 * the item while the live, preview, review and homework rows follow the server's answers for
 * schedule s1 and chapter ch1. The second signs a user in, opens the course's schedule, and uses
 * openLesson to tap rows and build the lesson screens they start. An upcoming lesson stays ready,
 * while the lesson on air looks up its room and starts the live room with the room id. The user is
 * closed in finally.
 */
package com.quarizo.complive.view.detail;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.complive.LiveTestSupport;
import com.quarizo.complive.R;
import com.quarizo.complive.view.paid.LivePaidDetailActivity;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.feature.live.LiveUserTestSupport;
import com.quarizo.feature.live.liveroom.view.LiveRoomAct;
import com.quarizo.bizmodel.bean.course.CourseEnterItem;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A lesson of a live class: the lesson the route carries heads the page, and its live, homework,
 * preview and review states are asked for by its schedule and chapter (an ended lesson offers its
 * replay); a lesson on air, opened from
 * its course's schedule, enters its room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LiveDetailActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The live component outlives an Application in this JVM: it is started afresh with this app.
        com.luojilab.dedao.component.router.Router.getInstance().unregisterComponent("com.quarizo.feature.live.router.SnddLiveActivator");
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheLessonAndAsksItsStates() throws Exception {
        // Built by hand as the route's argument; its status fields are what the route carries,
        // while the button checks below follow the server's state of s1.
        CourseEnterItem item = new CourseEnterItem();
        item.courseId = "101";
        item.courseTitle = "小学语文阅读直播课";
        item.chapterId = "ch1";
        item.chapterTitle = "第一讲 古诗里的春天";
        item.scheduleId = "s1";
        item.timeTips = "03-02 19:00";
        item.liveStatus = 3;
        item.videoStatus = 1;
        Bundle bundle = new Bundle();
        // params_1 carries the whole item, from which the screen takes the course, chapter and
        // schedule ids.
        bundle.putSerializable("params_1", item);
        LiveDetailActivity activity = open("juvenile.dedao.live", "/chineseclass/liveclass/detail", bundle, LiveDetailActivity.class);
        View root = activity.getWindow().getDecorView();

        waitFor("the lesson title", () -> findText(root, "第一讲 古诗里的春天") != null);
        assertTrue(findText(root, "小学语文阅读直播课") != null);
        // The live state is asked by schedule and the preview state by chapter, as the two query
        // checks show.
        waitFor("the live state of the schedule", () -> backend.requests().stream()
                .anyMatch(r -> r.path.contains("api/course/live/status") && r.query.contains("scheduleId=s1")));
        waitFor("the preview state of the chapter", () -> backend.requests().stream()
                .anyMatch(r -> r.path.contains("getPreviewInfo") && r.query.contains("chapterId=ch1")));
        // the server's state of s1: ended, its replay ready
        TextView enter = activity.findViewById(R.id.btn_enter);
        // Waits for the enter button to switch to the replay label, which follows the server's
        // state of s1.
        waitFor("the ended lesson's replay", () -> activity.getString(R.string.big_live_play_back).equals(enter.getText().toString()));
        assertTrue(findText(root, activity.getString(R.string.live_finish)) != null);
        // s1 has no review material (tagFlag 0) and its homework is not open (workStatus 1): the rows say so
        waitFor("the review row", () -> findText(activity.findViewById(R.id.review), "暂未开放") != null);
        waitFor("the homework row", () -> findText(activity.findViewById(R.id.exercise), "暂未开放") != null);
        // Tapping the closed homework row shows a hint instead of opening anything.
        LiveTestSupport.tap(activity.findViewById(R.id.exercise));
        waitFor("the homework hint", () -> "作业还未开放哦".equals(LiveTestSupport.latestToast()));
    }

    @Test
    public void aLiveLessonOfTheCourseEntersItsRoom() throws Exception {
        LiveUserTestSupport user = new LiveUserTestSupport(backend);
        // The finally block closes the user even when a check fails.
        user.signIn();
        try {
            Bundle course = new Bundle();
            course.putString("params_uuid", "101");
            View list = open("juvenile.dedao.live", "/live/paid", course, LivePaidDetailActivity.class).getWindow().getDecorView();
            // Waits on the last lesson so the schedule has loaded before any row is tapped.
            waitFor("the live lesson", () -> findText(list, "第三讲 成语故事") != null);
            // s2 starts in 2030: once its state is in, it is still upcoming
            LiveDetailActivity upcoming = openLesson(list, "第二讲 寓言故事");
            // The evaluation row's hint marks that the state of s2 is in, so the enter button read
            // next reflects the server.
            waitFor("the state of s2", () -> findText(upcoming.findViewById(R.id.evaluation), "课后可评价") != null);
            assertEquals(upcoming.getString(R.string.big_live_ready), ((TextView) upcoming.findViewById(R.id.btn_enter)).getText().toString());
            assertTrue(findText(upcoming.findViewById(R.id.live_status_include), upcoming.getString(R.string.live_ready)) != null);

            LiveDetailActivity detail = openLesson(list, "第三讲 成语故事");
            View enter = detail.findViewById(R.id.btn_enter);
            // The button of the lesson on air is read only after its live state request for s3 has
            // been made.
            waitFor("the live state of the lesson", () -> backend.requests().stream()
                    .anyMatch(r -> r.path.contains("api/course/live/status") && r.query.contains("scheduleId=s3")));
            assertEquals(detail.getString(R.string.big_live_living), ((TextView) enter).getText().toString());

            LiveTestSupport.tap(enter);
            // Tapping the live button asks the room lookup with the course id and with the
            // schedule id as videoPid.
            waitFor("the room lookup", () -> backend.requests().stream().anyMatch(r -> r.path.equals("/api/oath/course/video/live")
                    && r.query.contains("coursePid=101") && r.query.contains("videoPid=s3")));
            // waitForStart returns the intent the screen started; its extras hold the room id from
            // the lookup answer and the schedule id.
            Intent room = PassportTestSupport.waitForStart(LiveRoomAct.class);
            assertEquals("9001", room.getStringExtra("params_roomid"));
            assertEquals("s3", room.getStringExtra("params_section_pid"));
        } finally {
            user.close();
        }
    }

    /**
     * Starts from the text view showing name and climbs to the view the RecyclerView holds
     * directly, the item that takes the tap; name must already be shown, or findText yields null
     * and the loop fails. Robolectric does not launch started activities, so the started intent is
     * built into a fresh LiveDetailActivity and taken through setup.
     */
    private static LiveDetailActivity openLesson(View list, String name) throws Exception {
        View row = findText(list, name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        LiveTestSupport.tap(row);
        return Robolectric.buildActivity(LiveDetailActivity.class, PassportTestSupport.waitForStart(LiveDetailActivity.class)).setup().get();
    }
}
