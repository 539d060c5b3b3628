package com.quarizo.complive.view.detail;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.complive.LiveTestSupport.openRoute;
import static com.quarizo.libbase.MainLooperWait.waitFor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.bizmodel.bean.course.CourseEnterItem;
import com.quarizo.complive.LiveTestApp;
import com.quarizo.complive.LiveTestSupport;
import com.quarizo.complive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rating row of a live lesson follows the schedule's live status: the rating screen opens for
 * status 2 only, other statuses show a hint (the stand-in server says 3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveTestApp.class)
public class LiveDetailEvaluationTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void theRatingOpensOnlyForAFinishedClass() throws Exception {
        CourseEnterItem item = new CourseEnterItem();
        item.courseId = "c1";
        item.courseTitle = "小学语文阅读直播课";
        item.chapterId = "ch1";
        item.chapterTitle = "第一讲 古诗里的春天";
        item.scheduleId = "s1";
        item.liveStatus = 3;
        item.videoStatus = 1;
        Bundle bundle = new Bundle();
        bundle.putSerializable("params_1", item);
        Intent intent = openRoute("juvenile.dedao.live", "/chineseclass/liveclass/detail", bundle, LiveDetailActivity.class);
        LiveDetailActivity activity = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the rating row", () -> findText(root, activity.getString(R.string.big_live_detail_course_evaluation)) != null);

        // the server's live status of the schedule is 3, the rule opens the rating for status 2 only
        LiveTestSupport.tap(activity.findViewById(R.id.evaluation));
        waitFor("the hint to finish the class", () -> activity.getString(R.string.big_live_detail_enter_evaluation).equals(LiveTestSupport.latestToast()));
        org.junit.Assert.assertNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
