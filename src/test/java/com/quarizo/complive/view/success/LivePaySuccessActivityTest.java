/*
 * Checks the screen shown after a live class is bought, with the shared backend started once for
 * the class. open builds the routed activity with an AppCompat theme and polls until the WeChat id
 * from the live config has arrived. The first test checks the button texts, the id, the
 * description and the config request, then copies the id and saves the QR code. The second test
 * checks that the close button finishes the screen.
 */
package com.quarizo.complive.view.success;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.drasazo.creator.AppDelegate;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.complive.LiveTestSupport;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.complive.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The screen after a live class is bought: it asks the server's "live" config for the teacher's
 * WeChat id and shows it; the copy button puts that id on the clipboard, the save button saves the
 * teacher's QR code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LivePaySuccessActivityTest {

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
     * Builds the activity from the app's route with no extras and returns it once the WeChat id is
     * shown.
     */
    private LivePaySuccessActivity open() throws Exception {
        ActivityController<LivePaySuccessActivity> controller = Robolectric.buildActivity(LivePaySuccessActivity.class,
                PassportTestSupport.route("juvenile.dedao.live", "/live/paid_success", null, LivePaySuccessActivity.class));
        // The theme is set on the unstarted activity before setup so that it is in place when the
        // layout is inflated.
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LivePaySuccessActivity activity = controller.setup().get();
        TextView wxId = activity.findViewById(R.id.wxId);
        // Polls at most 100 times, 50 ms apart (about 5 s), idling the main looper while the id is
        // empty; if it never arrives, open still returns and the later checks fail.
        for (int i = 0; i < 100 && wxId.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void showsTeacherWechatFromLiveConfigAndCopiesIt() throws Exception {
        LivePaySuccessActivity activity = open();
        // the three buttons say what they do
        assertEquals("复制微信号", ((TextView) activity.findViewById(R.id.btnCopy)).getText().toString());
        assertEquals("保存二维码", ((TextView) activity.findViewById(R.id.btnSaveQrCode)).getText().toString());
        assertEquals("关闭", ((TextView) activity.findViewById(R.id.tvClose)).getText().toString());

        assertEquals("igc_teacher01", ((TextView) activity.findViewById(R.id.wxId)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tvDesc)).getText().toString().contains("购买成功"));
        // Looks through every logged request; query is checked for null because not every request
        // has one.
        boolean askedLiveModule = false;
        for (StubBackend.Request r : backend.requests()) {
            if (r.path.contains("white/app/config.json") && r.query != null && r.query.contains("module=live")) {
                askedLiveModule = true;
            }
        }
        assertTrue("the screen asks the live module of the config", askedLiveModule);

        activity.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("igc_teacher01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.live_copy_success), LiveTestSupport.latestToast());

        // the save button keeps the config's large QR code among the app's pictures
        activity.findViewById(R.id.btnSaveQrCode).performClick();
        // The save button writes into sndd/images under the external storage directory.
        java.io.File images = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "sndd/images");
        // Waits until exactly one file is there, so no other picture is saved alongside the QR
        // code.
        com.quarizo.libbase.MainLooperWait.waitFor("the saved QR code", () -> images.list() != null && images.list().length == 1);
        // Equal size with the shared data's QR code shows the saved file is the image the backend
        // served.
        assertEquals(java.nio.file.Files.size(java.nio.file.Paths.get("stubs/backend/live/qr_code.png")), images.listFiles()[0].length());
    }

    @Test
    public void closeEndsTheScreen() throws Exception {
        LivePaySuccessActivity activity = open();
        // Tapping close finishes the activity, which Robolectric reports through isFinishing.
        activity.findViewById(R.id.tvClose).performClick();
        assertTrue(activity.isFinishing());
    }
}
