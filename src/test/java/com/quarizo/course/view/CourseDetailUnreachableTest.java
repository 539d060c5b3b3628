/*
 * Stops the shared StubBackend before opening the course detail, so the page's requests cannot
 * reach it, and then checks the error state. In that state the content container is hidden, the
 * view pager has no adapter, and the header keeps the title passed in the bundle.
 */
package com.quarizo.course.view;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.course.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libwidget.viewpager.IGCViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The course detail when the server can't be reached: the page shows its error state and keeps
 * the title the route gave.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class CourseDetailUnreachableTest {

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
    public void unreachableBackendShowsThePageError() throws Exception {
        // The server is stopped before the page opens, so every request the page makes fails.
        backend.stop();
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "8100");
        // The title comes only from the bundle, since no data can arrive from the server.
        bundle.putString("params_title", "少年中国史");
        CourseDetailActivity activity = PassportTestSupport.open("juvenile.dedao.course", "/course/detail", bundle, CourseDetailActivity.class);
        // The placeholder's parent is taken as the content container; it becomes GONE once the
        // error is shown.
        View content = (View) activity.findViewById(R.id.placeHolder).getParent();
        waitFor("the error state", () -> content.getVisibility() == View.GONE);
        // No adapter means no pages were built from data.
        assertNull(((IGCViewPager) activity.findViewById(R.id.viewPager)).getAdapter());
        assertEquals("少年中国史", ((TextView) activity.findViewById(R.id.headTitle)).getText().toString());
    }
}
