package com.quarizo.juvenile.base.creator;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.luojilab.ddrncore.AppUpdateManager;
import com.luojilab.ddrncore.api.RNSupportApiClient;
import com.luojilab.ddrncore.util.SpUtils;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** The start asks its server for bundle package updates and for a patch; none is installed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class UpdateChecksTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Robolectric keeps the update module's singletons from an earlier test: start afresh.
        for (Class<?> single : new Class<?>[]{AppUpdateManager.class, SpUtils.class, RNSupportApiClient.class}) {
            ReflectionHelpers.setStaticField(single, "instance", null);
        }
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    private static StubBackend.Request seen(String path) throws Exception {
        waitFor(path, () -> backend.requests().stream().anyMatch(r -> r.path.equals(path)));
        return backend.requests().stream().filter(r -> r.path.equals(path)).findFirst().get();
    }

    @Test
    public void theStartChecksTheBundlePackageForAnUpdate() throws Exception {
        StubBackend.Request check = seen("/rn/package/batch_update");
        assertTrue(check.body, check.body.contains("\"appId\":\"juvenile\",\"channelId\":\"defaultchannel\",\"packageVersion\":\"0\",\"containerVersion\":\"1.0.0\""));
    }

    @Test
    public void theStartAsksForThePatchOfThisBuild() throws Exception {
        assertTrue(seen("/app-api-common-server/white/patch/query.json").query.equals("version=1.0.0&patchId=1"));
        Application app = RuntimeEnvironment.getApplication();
        waitFor("the patch check", () -> new File(app.getFilesDir(), "ddpatch").isDirectory());
        assertNull(app.getSharedPreferences("ddfix", Context.MODE_PRIVATE).getString("patch_id", null));
    }
}
