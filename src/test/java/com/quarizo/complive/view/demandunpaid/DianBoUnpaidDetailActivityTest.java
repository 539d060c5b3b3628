package com.quarizo.complive.view.demandunpaid;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.complive.LiveTestSupport.openUiRoute;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.complive.LiveTestApp;
import com.quarizo.complive.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An on-demand course not bought yet: its detail is shown with the buy bar and its price (the
 * server says ifBuy 0), the course content stays behind the purchase. Opened by the live router's
 * own route (RouterHelper sends /course/demandunpaid to the course detail screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveTestApp.class)
public class DianBoUnpaidDetailActivityTest {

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
    public void anUnboughtCourseShowsTheBuyBar() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "c-100");
        Intent intent = openUiRoute("juvenile.dedao.live", "/course/demandunpaid", bundle, DianBoUnpaidDetailActivity.class);
        DianBoUnpaidDetailActivity activity = Robolectric.buildActivity(DianBoUnpaidDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        waitFor("the course title", () -> findText(root, "少年中国史") != null);
        assertTrue(findText(root, "立即购买 99.0元") != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("option/course.json") && r.query.contains("audioPid=c-100")));
    }

    @Test
    public void withoutACourseTheScreenCloses() {
        Intent intent = openUiRoute("juvenile.dedao.live", "/course/demandunpaid", new Bundle(), DianBoUnpaidDetailActivity.class);
        DianBoUnpaidDetailActivity activity = Robolectric.buildActivity(DianBoUnpaidDetailActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
