/*
 * Checks the study report screen reached from the me menu's report URL by a signed-in user. At
 * first the button shows the turn-on text and the report view is gone; a click must then send the
 * turn-on request and ask for the state again. stateRequests counts how often the state path was
 * requested, and the count taken before the click is compared with later counts. Each test logs
 * out afterwards.
 */
package com.quarizo.juvenile.business.me.wxreport;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.profile.model.ProfileMenu;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/**
 * The WeChat study report, opened by the "me" menu's row (/go/WXStudyReport) for a signed-in
 * user: the report is off, so the button turns it on at the server and the state is asked again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class WXStudyReportActivityTest {

    /**
     * Path of the state request; each recorded path is compared with it for equality.
     */
    private static final String STATE = "/app-api-user-server/oath/learningWeekly/getStatus.json";

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        backend.stop();
    }

    @After
    public void signOut() {
        UserManager.INSTANCE.logout();
    }

    private static long stateRequests() {
        // Counts every request to the state path made since the backend started, so the test
        // compares against a count taken before the click rather than a fixed number.
        return PassportTestSupport.paths(backend).stream().filter(STATE::equals).count();
    }

    @Test
    public void showsTheStateAndTurnsTheReportOn() throws Exception {
        PassportTestSupport.login();
        // Cleared before opening the URL, so waitForStart finds the activity that this URL starts.
        PassportTestSupport.clearStarted();
        RouterHelper.openUrl(PassportTestSupport.app(), ProfileMenu.INSTANCE.getWxStudyReportUrl());
        Intent intent = PassportTestSupport.waitForStart(WXStudyReportActivity.class);
        // The router's start is only recorded, so the activity is built from its intent.
        WXStudyReportActivity activity = Robolectric.buildActivity(WXStudyReportActivity.class, intent).setup().get();

        TextView button = activity.findViewById(R.id.tv_switch);
        // contentEquals compares the button's CharSequence character by character, whatever its
        // concrete type.
        waitFor("the subscription state", () -> "开通微信学习报告".contentEquals(button.getText()));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_report).getVisibility());
        // The state-request count before the click; the wait below needs a later count above it.
        long asked = stateRequests();

        button.performClick();
        waitFor("the report turned on and the state asked again", () ->
                PassportTestSupport.lastRequest(backend, "/oath/learningWeekly/on.json") != null && stateRequests() > asked);
    }
}
