package com.quarizo.readplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.usercenter.model.IGCUserBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Helpers of the reading plan's tests: opening a screen by its route (the route starts an intent,
 * the test builds the activity from it), waiting for requests to the stand-in backend (Rx
 * background threads, then the main looper), finding shown texts, and signing in through the real
 * SMS login of the stand-in (user u-1001, 小明).
 */
public final class ReadPlanTestSupport {

    public static final String HOST = "juvenile.dedao.readplan";

    private ReadPlanTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run for millis (animations, delayed posts, timers). */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // The main looper's clock moves on a little each turn, so layouts, animations and
            // delayed posts go on while the test waits.
            advance(20);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Drops the activities started so far, so the next one read is one the test caused. */
    public static void clearStarted() {
        idle();
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The next activity some code started (from any context), or null. */
    public static Intent nextStarted() {
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Opens host + path with the bundle through the router and gives the intent it started. */
    public static Intent route(String path, Bundle bundle, Class<? extends Activity> screen) {
        clearStarted();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterHelper.openRouteWithBundle(from, HOST, path, bundle == null ? new Bundle() : bundle);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started for " + path, intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the route and builds the screen from the intent it started. */
    public static <T extends Activity> T open(String path, Bundle bundle, Class<T> screen) {
        Intent intent = route(path, bundle, screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the window lay the view out again, so a search for texts sees its current rows. */
    public static void layout(View root) {
        root.requestLayout();
        advance(50);
    }

    /** The text view under root that shows exactly text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        return findText(root, text) != null;
    }

    /** The text of the latest toast (the app's toasts carry their own view), or null. */
    public static String latestToast() {
        idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        View view = toast.getView();
        TextView label = view == null ? null : view.findViewById(com.quarizo.libbase.R.id.tv_toast);
        return label == null ? null : label.getText().toString();
    }

    /** Signs in with the stand-in's SMS login and waits for the user. */
    public static IGCUserBean login() throws Exception {
        com.quarizo.comppassport.PassportTestSupport.settleGuest();
        final IGCUserBean[] user = new IGCUserBean[1];
        UserManager.INSTANCE.loginBySmsCode("13812345678", "123456", "86", u -> {
            user[0] = u;
            return kotlin.Unit.INSTANCE;
        }, message -> {
            throw new AssertionError("login failed: " + message);
        });
        waitFor("the login", () -> user[0] != null);
        return user[0];
    }

    /** The paths the stand-in backend was asked for, in order. */
    public static List<String> paths(StubBackend backend) {
        List<String> paths = new ArrayList<>();
        for (StubBackend.Request request : backend.requests()) {
            paths.add(request.path);
        }
        return paths;
    }

    /** The last request whose path ends with path, or null. */
    public static StubBackend.Request lastRequest(StubBackend backend, String path) {
        StubBackend.Request last = null;
        for (StubBackend.Request request : backend.requests()) {
            if (request.path.endsWith(path)) {
                last = request;
            }
        }
        return last;
    }
}
