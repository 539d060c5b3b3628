/*
 * Runs the full upgrade path under Robolectric: the user's version check, UpgradeActivity, a
 * download through a DownloadService bound by hand, and then the install click. setUp registers
 * the service's binder for its bind intent, and it adds a package-installer activity that accepts
 * ACTION_VIEW for content URIs of the APK type. After the download, the test checks the install
 * intent's action, type, authority, path and read-grant flag. It then queries the URI through the
 * content resolver to match its display name and size against the file written under the app's SD
 * card base path.
 */
package com.quarizo.juvenile.upgrade.utils;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.TextView;

import com.drasazo.creator.AbsIGCApplication;
import com.drasazo.creator.AppDelegate;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.appupgrade.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.base.creator.AppUpgradeCreator;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.upgrade.UpgradeHelper;
import com.quarizo.juvenile.upgrade.UpgradeTestSupport;
import com.quarizo.juvenile.upgrade.download.DownloadService;
import com.quarizo.juvenile.upgrade.ui.UpgradeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

/**
 * The downloaded package is offered to the installer through UpdateFileProvider: after the
 * upgrade dialog's download, "install" hands the installer a content URI of the provider, and
 * that URI reads the file the download wrote.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class UpdateFileProviderTest {

    /**
     * One MIME type shared by the installer's intent filter and the assertion on the install
     * intent's type.
     */
    private static final String APK = "application/vnd.android.package-archive";

    private StubBackend backend;
    private Application app;
    /**
     * Kept so tearDown can destroy the service that setUp created.
     */
    private ServiceController<DownloadService> service;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        app = RuntimeEnvironment.getApplication();
        UpgradeTestSupport.forgetUpgrade();
        // the app's upgrade set-up (downloads go to the app's files), now on the backend's address
        new AppUpgradeCreator().init((AbsIGCApplication) app);
        // the system binds the download service for the upgrade module
        service = Robolectric.buildService(DownloadService.class).create();
        // Robolectric does not start services on bindService; this registration hands the binder
        // of this service instance to whoever binds this intent.
        Intent bind = new Intent(app, DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, DownloadService.class), service.get().onBind(bind));
        // a package installer on the device
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        // Adds an installer activity to the shadow package manager, with a filter for VIEW,
        // DEFAULT, the content scheme and the APK type, so the install intent resolves to an
        // activity.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataType(APK);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);
    }

    @After
    public void tearDown() throws Exception {
        UpgradeTestSupport.forgetUpgrade();
        // The service is destroyed after the helper forgets its download client.
        service.destroy();
        backend.stop();
    }

    @Test
    public void theInstallerReadsTheDownloadedPackageThroughTheProvider() throws Exception {
        // The user's check, with the first argument true; the file path asserted later shows that
        // the offered version is 9.9.9.
        UpgradeHelper.checkUpgrade(true, true);
        Intent upgrade = null;
        // Works like waitFor with the same 10-second limit, but written out so the matching intent
        // can be kept. Each round idles, takes one started activity, and drops it if it is not
        // UpgradeActivity.
        long end = System.currentTimeMillis() + 10_000;
        while (upgrade == null && System.currentTimeMillis() < end) {
            AccountTestSupport.idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && UpgradeActivity.class.getName().equals(next.getComponent().getClassName())) {
                upgrade = next;
            }
            Thread.sleep(20);
        }
        assertNotNull("the upgrade screen", upgrade);
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, upgrade).setup().get();

        // upgrade: the download runs; then the button offers the install
        final TextView button = activity.findViewById(R.id.upgrade_button);
        // The first click starts the download; the button's text changes to the install label only
        // once the download has finished.
        button.performClick();
        final String install = app.getString(R.string.strNotificationClickToInstall);
        // contentEquals is used because getText returns a CharSequence that may not be a String.
        waitFor("the finished download", () -> install.contentEquals(button.getText()));

        // The second click on the same button, now labelled for install, asks the installer to
        // open the package.
        button.performClick();
        // This expects the install intent to be the next started activity, with nothing else
        // started since the upgrade screen was taken.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertNotNull("the installer was asked", view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(APK, view.getType());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.quarizo.juvenile.fileProvider", uri.getAuthority());
        // The URI path ends with the same apk/9.9.9/temp.apk that is written below under the SD
        // card base path.
        assertTrue(uri.getPath(), uri.getPath().endsWith("/apk/9.9.9/temp.apk"));
        // Without the read grant, the installer could not open the provider's URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // the provider resolves the URI to the package the download wrote
        File written = new File(AppDelegate.getAppEnv().getSDCardBasePath(), "apk/9.9.9/temp.apk");
        assertTrue(new String(Files.readAllBytes(written.toPath()), StandardCharsets.UTF_8).contains("juvenile stand-in apk"));
        // try-with-resources closes the cursor. A null projection still has to return the
        // OpenableColumns, and the name and size must equal those of the written file, which shows
        // that the URI resolves to it.
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertNotNull(cursor);
            assertTrue(cursor.moveToFirst());
            assertEquals("temp.apk", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(written.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
