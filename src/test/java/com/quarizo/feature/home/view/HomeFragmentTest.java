/*
 * Opens MainActivity by its route through PassportTestSupport, takes the fragment tagged
 * "discover", waits for its home list to fill, then checks the first ten rows by type and a few of
 * their fields. A second wait checks the search header's hint text. One StubBackend serves the
 * whole class. tearDown clears the upgrade state after every test so it does not carry into the
 * next one.
 */
package com.quarizo.feature.home.view;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.feature.freezone.model.bean.FreeFourCaseBean;
import com.quarizo.feature.freezone.model.bean.FreeVideoCourseBean;
import com.quarizo.feature.home.R;
import com.quarizo.feature.home.model.bean.BannerBean;
import com.quarizo.feature.home.model.bean.CategoryBean;
import com.quarizo.feature.home.model.bean.HomeRankBean;
import com.quarizo.feature.home.model.bean.TopicVerticalBean;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.main.MainActivity;
import com.quarizo.juvenile.upgrade.UpgradeTestSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The main screen's first tab is the find component's home (its IHomeFindService); it loads the
 * module list and then every module from the backend, and shows them in module order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class HomeFragmentTest {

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

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void tearDown() throws Exception {
        // the main screen's start checked for an upgrade
        UpgradeTestSupport.forgetUpgrade();
    }

    @Test
    public void homeTabShowsTheModulesTheBackendServes() throws Exception {
        MainActivity main = PassportTestSupport.open("juvenile.dedao.app", "/go/main", null, MainActivity.class);
        // Looks the fragment up by its tag; the lookup gives null when no fragment was added under
        // that tag.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("discover");
        // String.valueOf keeps a null or wrong fragment printable in the failure message.
        assertTrue(String.valueOf(fragment), fragment instanceof HomeFragment);

        // getView is read after open has returned; if the fragment's view did not exist yet it
        // would be null and this line would throw.
        HomeRecyclerView list = fragment.getView().findViewById(R.id.rv_home_list);
        // At least ten rather than exactly ten, so further rows after the video, such as the
        // footer, do not make the wait fail.
        waitFor("the home modules", () -> list.getAdapter() != null
                && ((HomeMultiTypeAdapter) list.getAdapter()).getItems().size() >= 10);

        List<?> items = ((HomeMultiTypeAdapter) list.getAdapter()).getItems();
        // banner, five category entrances, the vertical topic, the ranks, four-case, video, footer
        assertTrue(items.get(0) instanceof BannerBean);
        // Rows 1 to 5 are the five category entrances, each its own row.
        for (int i = 1; i <= 5; i++) {
            assertTrue("category " + i, items.get(i) instanceof CategoryBean.CategoryItem);
        }
        // The first category row carries the first category's title.
        assertEquals("历史", ((CategoryBean.CategoryItem) items.get(1)).title);
        // Row 5 carries index 4: the index counts from zero among the categories, so the fifth
        // entrance is 4.
        assertEquals(4, ((CategoryBean.CategoryItem) items.get(5)).index);
        assertTrue(items.get(6) instanceof TopicVerticalBean);
        // The title comes from the home module item that the vertical-topic bean wraps.
        assertEquals("科学探索", ((TopicVerticalBean) items.get(6)).homeModuleItemBean.title);
        // The rank, four-case and video rows follow the categories and topic at 7, 8 and 9.
        assertTrue(items.get(7) instanceof HomeRankBean);
        assertTrue(items.get(8) instanceof FreeFourCaseBean);
        assertTrue(items.get(9) instanceof FreeVideoCourseBean);

        // the search header shows the top search word as its hint
        waitFor("the search word", () -> "恐龙".equals(
                ((TextView) fragment.getView().findViewById(R.id.searchView)).getText().toString()));
    }
}
