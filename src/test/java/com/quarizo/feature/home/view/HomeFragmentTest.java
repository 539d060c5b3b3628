package com.quarizo.feature.home.view;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.luojilab.dedao.component.router.Router;
import com.quarizo.backend.StubBackend;
import com.quarizo.componentservice.find.IHomeFindService;
import com.quarizo.feature.freezone.model.bean.FreeFourCaseBean;
import com.quarizo.feature.freezone.model.bean.FreeVideoCourseBean;
import com.quarizo.feature.home.R;
import com.quarizo.feature.home.model.bean.BannerBean;
import com.quarizo.feature.home.model.bean.CategoryBean;
import com.quarizo.feature.home.model.bean.HomeRankBean;
import com.quarizo.feature.home.model.bean.TopicVerticalBean;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The home tab comes from the IHomeFindService that the find component registers; it loads the
 * module list and then every module from the backend, and shows them in module order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class HomeFragmentTest {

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
    public void homeTabShowsTheModulesTheBackendServes() throws Exception {
        IHomeFindService service = (IHomeFindService) Router.getInstance().getService(IHomeFindService.class.getSimpleName());
        assertNotNull("the find component registers its home service", service);
        Fragment fragment = service.getHomeFragment();
        assertTrue(fragment instanceof HomeFragment);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        HomeRecyclerView list = fragment.getView().findViewById(R.id.rv_home_list);
        waitFor("the home modules", () -> list.getAdapter() != null
                && ((HomeMultiTypeAdapter) list.getAdapter()).getItems().size() >= 10);

        List<?> items = ((HomeMultiTypeAdapter) list.getAdapter()).getItems();
        // banner, five category entrances, the vertical topic, the ranks, four-case, video, footer
        assertTrue(items.get(0) instanceof BannerBean);
        for (int i = 1; i <= 5; i++) {
            assertTrue("category " + i, items.get(i) instanceof CategoryBean.CategoryItem);
        }
        assertEquals("历史", ((CategoryBean.CategoryItem) items.get(1)).title);
        assertEquals(4, ((CategoryBean.CategoryItem) items.get(5)).index);
        assertTrue(items.get(6) instanceof TopicVerticalBean);
        assertEquals("科学探索", ((TopicVerticalBean) items.get(6)).homeModuleItemBean.title);
        assertTrue(items.get(7) instanceof HomeRankBean);
        assertTrue(items.get(8) instanceof FreeFourCaseBean);
        assertTrue(items.get(9) instanceof FreeVideoCourseBean);

        // the search header shows the top search word as its hint
        waitFor("the search word", () -> "恐龙".equals(
                ((TextView) fragment.getView().findViewById(R.id.searchView)).getText().toString()));
    }
}
