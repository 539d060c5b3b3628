/*
 * Opens the free listening page through its route with different extras and checks which layout
 * the page picks. With both "captainVisible" and "worldNewsVisible" set to "1", the test expects a
 * tab strip and a pager holding two fragments, world news first, and the single-section container
 * hidden. With only the captain flag set, it expects the tabs hidden, the container shown, the
 * title taken from "captainTitle" and a captain fragment placed in that container. One stub
 * backend is started before the class's tests, stopped after them, and shared by both.
 */
package com.quarizo.juvenile.business.listen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.business.listen.free.fragments.captain.FreeCaptainListFragment;
import com.quarizo.juvenile.business.listen.free.fragments.worldnews.WorldNewsListFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The free listening page opens by its route; its extras pick the sections: both sections as
 * tabs (world news first), or one section without tabs under its own title.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application: its creators set up the environment, the store and the routes.
@Config(application = JuvenileApplication.class)
public class FreeBlockListV2ActivityTest {

    /**
     * Started once for the class and stopped once, so requests logged by one test remain in the
     * log the next test sees.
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
     * Fixes the route to "/go/free_block_activity_v2" and the expected activity class, so each
     * test only has to build the extras.
     */
    static FreeBlockListV2Activity open(Bundle extras) {
        return AccountTestSupport.open("/go/free_block_activity_v2", extras, FreeBlockListV2Activity.class);
    }

    @Test
    public void bothSectionsShowAsTabs() {
        Bundle extras = new Bundle();
        extras.putString("captainVisible", "1");
        extras.putString("worldNewsVisible", "1");
        FreeBlockListV2Activity activity = open(extras);

        TabLayout tabs = activity.findViewById(R.id.idTab);
        ViewPager pager = activity.findViewById(R.id.idViewPager);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        assertEquals("少年头条", tabs.getTabAt(0).getText().toString());
        assertEquals("舰长广播", tabs.getTabAt(1).getText().toString());
        // The fragment list order must match the tab labels above: index 0 is world news, index 1
        // is the captain list.
        assertTrue(activity.getFragments().get(0) instanceof WorldNewsListFragment);
        assertTrue(activity.getFragments().get(1) instanceof FreeCaptainListFragment);
        assertEquals(2, pager.getAdapter().getCount());
        // When tabs are shown, the single-section container is GONE, so the two layouts never
        // appear together.
        assertEquals(View.GONE, activity.findViewById(R.id.idFragmentContent).getVisibility());
    }

    @Test
    public void oneSectionShowsWithoutTabs() {
        Bundle extras = new Bundle();
        // Only the captain flag is set and the world news flag is absent, so the page sees exactly
        // one section.
        extras.putString("captainVisible", "1");
        extras.putString("captainTitle", "舰长来了");
        FreeBlockListV2Activity activity = open(extras);

        assertEquals(View.GONE, activity.findViewById(R.id.idTab).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.idFragmentContent).getVisibility());
        assertEquals("舰长来了", ((TextView) activity.findViewById(R.id.tvMainTitle)).getText().toString());
        // The captain fragment is looked up by the container's id because in this layout it sits
        // in the container rather than in a pager.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.idFragmentContent) instanceof FreeCaptainListFragment);
    }
}
