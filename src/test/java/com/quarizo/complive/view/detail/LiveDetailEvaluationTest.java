package com.quarizo.complive.view.detail;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.bizmodel.bean.course.CourseEnterItem;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.complive.LiveTestSupport;
import com.quarizo.complive.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rating row of a live lesson follows the schedule's live status: the rating screen opens for
 * status 2 only, other statuses show a hint to finish the class first (the stand-in server says 0 for s2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LiveDetailEvaluationTest {

    /**
     * Started once for the class and stopped after its last test.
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

    @Test
    public void theRatingOpensOnlyForAFinishedClass() throws Exception {
        CourseEnterItem item = new CourseEnterItem();
        item.courseId = "101";
        item.courseTitle = "小学语文阅读直播课";
        item.chapterId = "ch2";
        item.chapterTitle = "第二讲 寓言故事";
        item.scheduleId = "s2";
        // The item's own status is 0. The rule reads the server's status for s2, which is 0 as
        // well.
        item.liveStatus = 0;
        item.videoStatus = 0;
        Bundle bundle = new Bundle();
        bundle.putSerializable("params_1", item);
        LiveDetailActivity activity = open("juvenile.dedao.live", "/chineseclass/liveclass/detail", bundle, LiveDetailActivity.class);
        View root = activity.getWindow().getDecorView();
        // Waits until the row exists before tapping it.
        waitFor("the rating row", () -> findText(root, activity.getString(R.string.big_live_detail_course_evaluation)) != null);

        // the server's live status of the schedule is 0 (not yet held), the rule opens the rating for status 2 only
        LiveTestSupport.tap(activity.findViewById(R.id.evaluation));
        waitFor("the hint to finish the class", () -> "上完课才能评价哦".equals(LiveTestSupport.latestToast()));
        // Nothing was started, so the rating screen stayed shut and only the hint showed.
        org.junit.Assert.assertNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
