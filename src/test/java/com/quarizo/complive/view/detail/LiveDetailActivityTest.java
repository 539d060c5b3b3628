package com.quarizo.complive.view.detail;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarizo.backend.StubBackend;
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
 * preview and review states are asked for by its schedule and chapter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LiveDetailActivityTest {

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
    public void showsTheLessonAndAsksItsStates() throws Exception {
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
        bundle.putSerializable("params_1", item);
        LiveDetailActivity activity = open("juvenile.dedao.live", "/chineseclass/liveclass/detail", bundle, LiveDetailActivity.class);
        View root = activity.getWindow().getDecorView();

        waitFor("the lesson title", () -> findText(root, "第一讲 古诗里的春天") != null);
        assertTrue(findText(root, "小学语文阅读直播课") != null);
        waitFor("the live state of the schedule", () -> backend.requests().stream()
                .anyMatch(r -> r.path.contains("api/course/live/status") && r.query.contains("scheduleId=s1")));
        waitFor("the preview state of the chapter", () -> backend.requests().stream()
                .anyMatch(r -> r.path.contains("getPreviewInfo") && r.query.contains("chapterId=ch1")));
    }
}
