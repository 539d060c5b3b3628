/*
 * Checks the Chinese tab of the main screen against a backend that ServedData builds once for the
 * class from a folder of this class's own answers. The template names three modules: a category
 * module whose path gets no answer file, a reminder module with one lesson, and a long-time module
 * copied from the shared data. Each test opens the main activity routed to the tab, waits on the
 * main looper for rendered text, and reads the backend's request log. tearDown then destroys the
 * activity and lets the shared timer run one more tick.
 */
package com.quarizo.complive.view.chineseclass;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.complive.LiveTestSupport.latestToast;
import static com.quarizo.complive.LiveTestSupport.tap;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The rules of the Chinese class tab's modules: a module whose data can't be had is left out while
 * the others show; a reminder whose state is "contact the teacher" shows the teacher's WeChat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class ChineseClassTabModulesTests {

    /**
     * Writes the answer folder and owns the started backend, so stopBackend shuts the server down
     * through it.
     */
    private static ServedData data;
    /**
     * The same server that data started, kept for its request log, which both tests search.
     */
    private static StubBackend backend;
    /**
     * Set by openTab in each test and torn down in tearDown, so every test must call openTab
     * before tearDown runs.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startBackend() throws Exception {
        data = new ServedData();
        // start hands the folder to the backend through a system property that it clears again
        // once StubBackend.start returns, so the puts and the copy are written first. The category
        // module's url is never put, and the card state answer carries the link note that the
        // second test taps.
        backend = data
                .put("api/course/special/getTemplate", "{\"code\": 10000, \"data\": ["
                        + "{\"moduleType\": 2, \"url\": \"api/course/special/tab/category\"},"
                        + "{\"moduleType\": 7, \"url\": \"api/course/special/tab/remind\"},"
                        + "{\"moduleType\": 5, \"title\": \"长期班\", \"url\": \"api/course/special/tab/longTime\"}]}")
                .put("api/course/special/tab/remind", "{\"code\": 10000, \"data\": {\"index\": 0, \"list\": [{"
                        + "\"scheduleId\": \"s1\", \"courseId\": \"101\", \"chapterId\": \"h1\", \"courseName\": \"二年级语文秋季班\","
                        + "\"chapterName\": \"第三课 咏鹅\", \"date\": \"10月24日 9:00\","
                        + "\"teacher\": {\"name\": \"王老师\", \"wechat\": \"wang_teacher\"}}]}}")
                .put("api/course/special/card/state", "{\"code\": 10000, \"data\": {\"linkType\": 1,"
                        + "\"linkNote\": \"联系老师\", \"note\": \"开课前可联系老师\", \"preTime\": \"600\", \"liveStartTime\": \"4102444800000\"}}")
                .copy("api/course/special/tab/longTime")
                .start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        // Stops the server through ServedData, which skips the stop when start never produced a
        // backend.
        data.stop();
    }

    @After
    public void tearDown() {
        // the reminder cards leave the shared timer when their views go, and the timer stops at
        // its next tick once nobody listens
        main.pause().stop().destroy();
        // Destroy comes first so the cards have left the timer before this tick is due.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Runs the tick that the clock advance made due, along with anything else queued on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the main screen on the Chinese tab through the app's route, keeps the controller for
     * tearDown, and returns the window's root view for text searches.
     */
    private View openTab() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("tab_name", "chinese");
        // setup takes the activity through create, start and resume, so the tab begins loading its
        // template here.
        main = Robolectric.buildActivity(MainActivity.class,
                PassportTestSupport.route("juvenile.dedao.app", "/go/main", bundle, MainActivity.class)).setup();
        return main.get().getWindow().getDecorView();
    }

    @Test
    public void aModuleWithoutDataIsLeftOut() throws Exception {
        View root = openTab();

        // Waits until the long-time module has rendered, so the template has been fetched and its
        // modules laid out before the absence check.
        waitFor("the long-time classes", () -> findText(root, "小古文精读班") != null);
        // The category module's text is absent even though that module comes first in the
        // template.
        assertNull(findText(root, "古诗词"));
        // The category url was requested, so the module was left out because of its answer and not
        // because it was never asked for.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("tab/category")));
    }

    @Test
    public void aReminderToContactTheTeacherShowsTheTeachersWechat() throws Exception {
        View root = openTab();

        // The link note comes from the card state answer, so this waits for the reminder's state
        // request to come back.
        waitFor("the reminder's state", () -> findText(root, "联系老师") != null);
        assertNotNull(findText(root, "第三课 咏鹅"));
        assertNotNull(findText(root, "开课前可联系老师"));
        // The state request carries the scheduleId and chapterId of the reminder list's one entry.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("card/state")
                && r.query.contains("scheduleId=s1") && r.query.contains("chapterId=h1")));

        // Tapping the link note opens a dialog, read back as the latest one Robolectric recorded.
        tap(findText(root, "联系老师"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View content = dialog.getWindow().getDecorView();
        assertNotNull(findText(content, "王老师"));
        // The dialog shows the teacher's name from the reminder entry and the WeChat id after a
        // label.
        assertNotNull(findText(content, "老师微信：wang_teacher"));

        // The copy button puts the bare id on the clipboard, without its label, and confirms with
        // a toast.
        tap(findText(content, "复制微信号"));
        ClipboardManager clipboard = (ClipboardManager) main.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wang_teacher", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信号已复制", latestToast());
    }
}
