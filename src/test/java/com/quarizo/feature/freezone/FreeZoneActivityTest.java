/*
 * Starts FreeZoneActivity from its route, waits until the list adapter holds four items, then
 * checks the item types in order, one module's title, and the backend's request log. The
 * StubBackend both serves the module data and records each request. That record lets the test
 * prove the zone was asked for, by path and query, and not only that rows appeared.
 */
package com.quarizo.feature.freezone;

import static com.quarizo.comppassport.PassportTestSupport.route;
import static com.quarizo.feature.FeatureTestSupport.showsText;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarizo.backend.StubBackend;
import com.quarizo.feature.freezone.model.bean.FreeFourCaseBean;
import com.quarizo.feature.freezone.model.bean.FreeVideoCourseBean;
import com.quarizo.feature.home.R;
import com.quarizo.feature.home.model.bean.BannerBean;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.multitype.loadmore.item.BaseLoadMoreBean;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The free zone opens by its route and shows the free-zone modules the backend lists (banner,
 * four-case, video); module styles it does not know are left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class FreeZoneActivityTest {

    /**
     * Static for the static class-level start and stop; shared by every test in the class.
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
    public void showsTheFreeZoneModules() throws Exception {
        // The route is given a null bundle: this page is opened without parameters.
        Intent intent = route("juvenile.dedao.find", "/go/freezone", null, FreeZoneActivity.class);
        FreeZoneActivity activity = Robolectric.buildActivity(FreeZoneActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Four items are three modules plus the trailing load-more row; the count is read only
        // after the asynchronous load, so waitFor runs the main looper until it is reached.
        waitFor("the free zone modules", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // getItems is the adapter's list in display order; MultiTypeAdapter binds a view per item
        // class, so the instanceof checks below check which rows are shown.
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        assertTrue(items.get(0) instanceof BannerBean);
        assertTrue(items.get(1) instanceof FreeFourCaseBean);
        assertTrue(items.get(2) instanceof FreeVideoCourseBean);
        // The load-more footer bean comes after the modules.
        assertTrue(items.get(3) instanceof BaseLoadMoreBean);
        // The title sits on the home module item that the four-case bean wraps.
        assertEquals("大神精选", ((FreeFourCaseBean) items.get(1)).homeModuleItemBean.title);
        // Stays false unless a request matches; |= keeps it true once any request has matched.
        boolean askedForTheZone = false;
        for (StubBackend.Request request : backend.requests()) {
            // Path suffix and module query must both match within the same request.
            askedForTheZone |= request.path.endsWith("/white/modules/list.json") && request.query.contains("module=free_zone");
        }
        assertTrue(askedForTheZone);
    }
}
