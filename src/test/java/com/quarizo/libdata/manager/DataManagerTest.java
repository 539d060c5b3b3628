/*
 * Checks that values written through the stores held by ManagerRegistry read back through
 * DataManager's accessors on the same Context. setUp initialises the registry with the application
 * context before each test, and each accessor used here relies on that. The tests cover the config
 * cache and the user flag it drives, the home refresh window, course records kept per course, and
 * the audio timer and speed stores.
 */
package com.quarizo.libdata.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The stores the screens reach through DataManager and ManagerRegistry: what the startup config
 * step writes is what the pages read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataManagerTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // init has to run before any getter; every test then uses the same registry singleton.
        ManagerRegistry.INSTANCE.init(context);
    }

    @Test
    public void configWrittenAtStartupIsWhatThePagesRead() {
        ConfigCache cache = ManagerRegistry.INSTANCE.getConfigCache(context);
        cache.setExchangeCenterFlag(1);
        cache.setStudyRoomTip("study room tip");
        cache.setTouristModel("0");
        cache.commit();

        // An exchange-center flag of 1 reads back through the user config as CDK enabled.
        assertTrue(DataManager.INSTANCE.getUserConfig(context).isCdkEnabled());
        assertEquals("study room tip", DataManager.INSTANCE.getConfig(context).getStudyRoom());
        assertEquals("0", ManagerRegistry.INSTANCE.getConfigCache(context).getTouristModel());

        // There is no commit this time, yet isCdkEnabled turns false. So the user config reads the
        // cache's current state, not only what was committed.
        cache.setExchangeCenterFlag(0);
        assertFalse(DataManager.INSTANCE.getUserConfig(context).isCdkEnabled());
    }

    @Test
    public void homeNeedsRefreshOnlyFiveMinutesAfterTheLastOne() {
        HomeRefreshManager home = DataManager.INSTANCE.getHomeState(context);

        // 4 minutes ago lies inside the 5-minute window, so no refresh is needed; 6 minutes ago
        // lies past it, so a refresh is needed.
        home.setHomeRefreshTime(System.currentTimeMillis() - 4 * 60 * 1000);
        assertFalse(home.needRefresh());

        home.setHomeRefreshTime(System.currentTimeMillis() - 6 * 60 * 1000);
        assertTrue(home.needRefresh());
    }

    @Test
    public void latestCourseRecordGivesItsSectionForThatCourseOnly() {
        CourseRecordManager records = DataManager.INSTANCE.getCourseRecordManager(context);
        records.saveRecord("course-1", "section-9");

        assertEquals("section-9", DataManager.INSTANCE.getCourseRecordManager(context).getSectionPid("course-1"));
        // A course with no saved record gives an empty string, not null.
        assertEquals("", records.getSectionPid("course-2"));
    }

    @Test
    public void sleepTimerAndSpeedAreKept() {
        ManagerRegistry.INSTANCE.getAudioTimerStore(context).setClock("clock_audio");
        ManagerRegistry.INSTANCE.getAudioSpeedStore(context).setSpeed(1.5f);

        // The value stored with setClock is what getTimer returns.
        assertEquals("clock_audio", ManagerRegistry.INSTANCE.getAudioTimerStore(context).getTimer());
        assertEquals(1.5f, ManagerRegistry.INSTANCE.getAudioSpeedStore(context).getSpeed(), 0f);
    }
}
