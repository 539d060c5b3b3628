/*
 * Drives the upgrade flow under Robolectric against a StubBackend that is started fresh for each
 * test. The version check's result is read from the application's queue of started activities, and
 * the upgrade screen is rebuilt from the intent found there. The download service is driven
 * through its binder, with a callback that records the outcome. setUp builds one UpgradeConfig
 * from the juvenile.baseUrl property and a cache subfolder for all tests. It and tearDown both
 * call UpgradeTestSupport.forgetUpgrade, so no upgrade state carries from one test into the next,
 * and tearDown stops the backend last.
 */
package com.quarizo.juvenile.upgrade;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.appupgrade.R;
import com.quarizo.juvenile.upgrade.bean.UpdateConfigBean;
import com.quarizo.juvenile.upgrade.download.DownloadService;
import com.quarizo.juvenile.upgrade.ui.UpgradeActivity;
import com.quarizo.juvenile.upgrade.ui.UpgradeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The upgrade: the version check against the backend offers 9.9.9 and opens the upgrade dialog;
 * the download service fetches the offered package into the upgrade folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class UpgradeHelperTest {

    private StubBackend backend;
    private Application app;
    private UpgradeConfig config;

    @Before
    public void setUp() throws Exception {
        // The backend is started before the config is built, so juvenile.baseUrl is read only
        // after the backend has started.
        backend = StubBackend.start();
        app = RuntimeEnvironment.getApplication();
        UpgradeTestSupport.forgetUpgrade();
        // Only a path is formed here; nothing in this method creates the folder.
        File dir = new File(app.getCacheDir(), "upgrade-test");
        config = new UpgradeConfig(System.getProperty("juvenile.baseUrl"), dir.getAbsolutePath());
    }

    @After
    public void tearDown() throws Exception {
        UpgradeTestSupport.forgetUpgrade();
        backend.stop();
    }

    @Test
    public void aNewerVersionOpensTheUpgradeDialog() throws Exception {
        // The version check runs asynchronously, so its result is not read straight after this
        // call. It is collected as a started activity by the wait below.
        UpgradeHelper.init(app, config, null);
        UpgradeHelper.checkUpgrade(true, true);

        final List<Intent> started = new ArrayList<>();
        // getNextStartedActivity removes the intent from the shadow's queue, so a poll that finds
        // it must keep it in started. Without that, the assertions after the wait would have
        // nothing to read.
        waitFor("the upgrade screen", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                started.add(next);
            }
            return !started.isEmpty();
        });
        Intent intent = started.get(0);
        assertEquals(UpgradeActivity.class.getName(), intent.getComponent().getClassName());
        // The extra key "UpdateConfigBean" is the same one the second test uses to build the
        // screen by hand. Both tests depend on the activity reading that key.
        UpdateConfigBean offered = (UpdateConfigBean) intent.getSerializableExtra("UpdateConfigBean");
        assertEquals("9.9.9", offered.version);

        // setup() runs the activity through create, start and resume, so its fragment is attached
        // to R.id.frameLayout before the lookup. String.valueOf(shown) puts the fragment actually
        // found, or "null", into the failure message.
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertTrue(String.valueOf(shown), shown instanceof UpgradeDialog);
    }

    @Test
    public void aRecreatedUpgradeScreenKeepsOneDialog() {
        // The bean is filled in by hand, so this test makes no backend call.
        UpdateConfigBean bean = new UpdateConfigBean();
        bean.update = UpdateConfigBean.UPGRADE_RECOMMEND;
        bean.version = "9.9.9";
        Intent intent = new Intent(app, UpgradeActivity.class).putExtra("UpdateConfigBean", bean);
        ActivityController<UpgradeActivity> controller =
                Robolectric.buildActivity(UpgradeActivity.class, intent).setup();

        // a rotation recreates the screen, which gets its dialog back
        controller.recreate();
        // After the recreate, exactly one fragment must be present: the restored dialog, with no
        // second copy added on top of it.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theDownloadServiceWritesThePackageToAFile() throws Exception {
        UpdateConfigBean bean = new UpdateConfigBean();
        bean.update = UpdateConfigBean.UPGRADE_RECOMMEND;
        bean.version = "9.9.9";
        // apkUrl is a relative path and md5 a fixed checksum; both are handed to the service
        // unchanged in the bean.
        bean.apkUrl = "app-api-user-server/white/gray-upgrading/android/juvenile.apk.json";
        bean.md5 = "68e78e9d5d7407365443191956870f8e";
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // onBind is called directly instead of going through bindService, so the binder is
        // available at once without a connection callback.
        DownloadService.DownloadBinder binder =
                (DownloadService.DownloadBinder) service.onBind(new Intent(app, DownloadService.class));
        // Lists hold the results because the anonymous callback can only capture effectively final
        // locals.
        final List<File> done = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        binder.start(bean, config, new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String msg) {
                errors.add(String.valueOf(msg));
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete(File apkFile) {
                done.add(apkFile);
            }
        });

        // The wait ends on either outcome, so a failed download is reported by the next assertion
        // through errors.toString() rather than as a timeout.
        waitFor("the download", () -> !done.isEmpty() || !errors.isEmpty());
        assertTrue(errors.toString(), errors.isEmpty());
        File apk = done.get(0);
        assertNotNull(apk);
        // The package is saved as temp.apk whatever name the URL ends in.
        assertEquals("temp.apk", apk.getName());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8)
                .contains("juvenile stand-in apk"));
    }
}
