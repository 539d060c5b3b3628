package com.quarizo.complive.view.videoall;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.complive.LiveTestSupport.openRoute;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.complive.LiveTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * All videos of an on-demand course, chapter by chapter (the course helper's videos.json: one chapter of
 * two videos).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveTestApp.class)
public class DemandVideoAllActivityTest {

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
    public void listsTheVideosByChapter() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "d1");
        Intent intent = openRoute("juvenile.dedao.live", "/course/demandvideos", bundle, DemandVideoAllActivity.class);
        DemandVideoAllActivity activity = Robolectric.buildActivity(DemandVideoAllActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        waitFor("the videos request", () -> backend.requests().stream().anyMatch(r -> r.path.contains("white/course/videos.json") && r.query.contains("coursePid=d1")));
        android.support.v7.widget.RecyclerView list = activity.findViewById(com.quarizo.complive.R.id.recyclerView);
        waitFor("the rows of the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        waitFor("the first video", () -> findText(root, "怎样观察一朵花") != null);
        waitFor("the last video", () -> findText(root, "怎样观察一只蚂蚁") != null);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("white/course/videos.json") && r.query.contains("coursePid=d1")));
    }

    @Test
    public void theRepositoryReadsTheChaptersOfTheCourse() throws Exception {
        final java.util.concurrent.atomic.AtomicReference<Object> result = new java.util.concurrent.atomic.AtomicReference<>();
        new com.quarizo.complive.view.videoall.viewmodel.DemandVideoRepository().requestVideos("d1",
                new com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback<java.util.List<com.quarizo.bizmodel.bean.course.CourseVideoSectionBean>>() {
                    @Override
                    public void onDataInit(com.quarizo.libbase.mvvmlivedata.InitModel<java.util.List<com.quarizo.bizmodel.bean.course.CourseVideoSectionBean>> model) {
                    }

                    @Override
                    public void onDataLoading(com.quarizo.libbase.mvvmlivedata.LoadingModel<java.util.List<com.quarizo.bizmodel.bean.course.CourseVideoSectionBean>> model) {
                    }

                    @Override
                    public void onDataNotAvailable(com.quarizo.libbase.mvvmlivedata.ErrorModel<java.util.List<com.quarizo.bizmodel.bean.course.CourseVideoSectionBean>> model) {
                        result.set("error: " + model.getError());
                    }

                    @Override
                    public void onDataSuccess(com.quarizo.libbase.mvvmlivedata.SuccessModel<java.util.List<com.quarizo.bizmodel.bean.course.CourseVideoSectionBean>> model) {
                        result.set(model.getData());
                    }
                });
        waitFor("the chapters", () -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof java.util.List);
        assertTrue(((java.util.List<?>) result.get()).size() == 1);
    }
}
