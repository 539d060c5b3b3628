/*
 * Runs SignInFragment inside a BaseActivity, using a SignInPresenter built from a LiveCourseBean
 * parsed from JSON and a router that records sign-in visibility. A StubBackend is started once for
 * the class. For a course not yet started and not signed, the panel shows and the countdown clock
 * fills in. Tapping sign-in then posts the course id and swaps the button for the success tip. For
 * a running class the panel hides itself. Waits poll the main looper with real sleeps because the
 * request completes outside it.
 */
package com.quarizo.livepanel.ui.watchlive.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LiveRoom;
import com.google.gson.Gson;
import com.quarizo.backend.StubBackend;
import com.quarizo.bizmodel.bean.course.LiveCourseBean;
import com.quarizo.libbase.baseui.BaseActivity;
import com.quarizo.livepanel.R;
import com.quarizo.livepanel.ui.watchlive.activity.QuietRoomRouter;

import com.quarizo.juvenile.base.JuvenileApplication;
import java.io.IOException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Before class the sign-in panel counts down to the start; signing in posts to the server and shows its tips. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class SignInFragmentTest {

    static class Screen extends QuietRoomRouter {
        /**
         * Each visibleSignInFragment call appends its flag, so index 0 holds the first visibility
         * the presenter reported.
         */
        final List<Boolean> signInVisible = new ArrayList<>();

        @Override public LiveRoom getLiveRoom() { return null; }
        @Override public void setLiveRoom(LiveRoom liveRoom) { }
        @Override public void navigateToMain() { }
        @Override public void tellOtherComeInClass(String message) { }
        @Override public void showError(LPError error) { }
        @Override public void visibleSignInFragment(boolean visible) { signInVisible.add(visible); }
        @Override public void visibleAnswerFragment(boolean visible) { }
        @Override public void showGloalMessage(int resId) { }
        @Override public void showMessageStr(String message) { }
        @Override public void showBigChatPic(String url) { }
        @Override public void showAndHideDivider(boolean show) { }
        @Override public void hideBothExpandIcon() { }
        @Override public void onRetry() { }
        @Override public void onExit() { }
        @Override public void doReEnterRoom() { }
        @Override public void doHandleErrorNothing() { }
        @Override public void doRequest() { }
    }

    /**
     * Shared by both tests: started before the first test and stopped after the last. The sign-in
     * test reads the last request it recorded.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        backend.stop();
    }

    /**
     * Polls done, sleeping 30 ms of real time and then draining the main looper each round, for
     * about 5 seconds at most. It returns quietly on timeout, so the assertions that follow report
     * any failure.
     */
    private void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void countsDownThenSignsIn() throws Exception {
        // roomStatus 0 and hasSigned 0 with a countdown of 125 seconds, which the clock shows as
        // 02:05 and lower. coursePid 101 is the value the sign-in body must carry.
        LiveCourseBean course = new Gson().fromJson("{\"roomStatus\":0,\"hasSigned\":0,\"countdown\":125,"
                + "\"pptDefaultImg\":\"\",\"coursePid\":\"101\",\"videoPid\":\"v1\"}", LiveCourseBean.class);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final SignInFragment fragment = new SignInFragment();
        SignInPresenter presenter = new SignInPresenter(fragment, course);
        Screen screen = new Screen();
        presenter.setRouter(screen);
        fragment.setPresenter(presenter);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        final View root = fragment.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rootSignIn).getVisibility());
        assertEquals(Boolean.TRUE, screen.signInVisible.get(0));

        final TextView time = root.findViewById(R.id.tvTimeCount);
        idleUntil(() -> time.getText().length() > 0);
        // Only the 02:0 prefix is checked because ticks may already have taken a few seconds off
        // 02:05 when the text first appears. The text also serves as the failure message.
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("02:0"));

        // The click starts the sign-in request, and the wait below ends once the success tip has
        // text.
        root.findViewById(R.id.rlSignin).performClick();
        final TextView tips = root.findViewById(R.id.tvSignSuccessTips);
        idleUntil(() -> tips.getText().length() > 0);

        assertEquals("签到成功，获得1颗星", tips.getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rlSigninSuccess).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rlSignin).getVisibility());
        // The newest recorded request is taken as the sign-in call. Its path and form body double
        // as failure messages.
        StubBackend.Request request = backend.requests().get(backend.requests().size() - 1);
        assertTrue(request.path, request.path.endsWith("oath/course/signin.json"));
        assertTrue(request.body, request.body.contains("coursePid=101"));
    }

    @Test
    public void classAlreadyRunningHidesThePanel() throws Exception {
        // roomStatus 1 means the class is running. Right after commitNow the panel is gone, and
        // the first visibility reported to the router is false.
        LiveCourseBean course = new Gson().fromJson("{\"roomStatus\":1,\"hasSigned\":0,\"countdown\":0}", LiveCourseBean.class);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SignInFragment fragment = new SignInFragment();
        SignInPresenter presenter = new SignInPresenter(fragment, course);
        Screen screen = new Screen();
        presenter.setRouter(screen);
        fragment.setPresenter(presenter);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals(View.GONE, fragment.getView().findViewById(R.id.rootSignIn).getVisibility());
        assertFalse(screen.signInVisible.get(0));
    }
}
