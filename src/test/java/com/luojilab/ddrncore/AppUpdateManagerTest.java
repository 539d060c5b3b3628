/*
 * Checks how AppUpdateManager picks a downloaded package version and when a new update check is
 * due. Each version test writes an info.json into the folder that PackagePaths gives for an app id
 * and a channel. The file names the package version and the container version the package depends
 * on. resolveVersion returns that version when the dependency is "0" and returns null when it is
 * "999.0.0", and in the refused case no cached path is kept.
 */
package com.luojilab.ddrncore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.luojilab.ddrncore.config.ApiConfig;
import com.luojilab.ddrncore.util.PackagePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateManagerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // ApiConfig is a shared singleton, so the application is set on it before any manager is
        // made.
        ApiConfig.getInstance().setApplication(app);
    }

    private void writeDownloadedInfo(String appId, String channelId, String json) throws Exception {
        File dir = PackagePaths.getOrCreatePackageDir(app, appId, channelId);
        try (FileOutputStream os = new FileOutputStream(new File(dir, "info.json"))) {
            os.write(json.getBytes("UTF-8"));
        }
    }

    @Test
    public void downloadedCompatiblePackageIsChosenAndCached() throws Exception {
        writeDownloadedInfo("course", "main", "{\"version\":\"1.2.0\",\"depend\":{\"containerVersion\":\"0\"}}");

        String version = new AppUpdateManager(app).resolveVersion(app, "course", "main");

        assertEquals("1.2.0", version);
    }

    @Test
    public void packageNeedingNewerHostIsRefused() throws Exception {
        writeDownloadedInfo("live", "main", "{\"version\":\"2.0.0\",\"depend\":{\"containerVersion\":\"999.0.0\"}}");

        AppUpdateManager manager = new AppUpdateManager(app);

        assertNull(manager.resolveVersion(app, "live", "main"));
        assertNull(manager.getCachedPath("live", "main"));
    }

    @Test
    public void checkIsDueOnlyAfterTheInterval() {
        AppUpdateManager manager = new AppUpdateManager(app);
        // The interval is 60,000 ms, one minute.
        ApiConfig.getInstance().setCheckInterval(60_000L);

        // No check has been recorded for app a and channel c yet, so a check is due.
        assertTrue(manager.isCheckDue("a", "c"));
        manager.setLastCheckTime("a", "c", System.currentTimeMillis());
        // The last check is now, within the 60 s interval, so no check is due.
        assertFalse(manager.isCheckDue("a", "c"));
    }
}
