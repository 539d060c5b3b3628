package com.quarizo.juvenile.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quarizo.backend.StubBackend;
import com.quarizo.libbase.router.RouterHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the account side's tests: waiting for work that runs on Rx's background threads
 * (requests to the stand-in backend) and then on the main looper, and the paths the backend saw.
 */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    public static List<String> paths(StubBackend backend) {
        List<String> paths = new ArrayList<>();
        for (StubBackend.Request request : backend.requests()) {
            paths.add(request.path);
        }
        return paths;
    }

    /**
     * The text of the latest toast, or null. The app's toasts are posted to the main looper and
     * carry their own view (the text is in its tv_toast), so the looper is run first.
     */
    public static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        View view = toast.getView();
        TextView label = view == null ? null : view.findViewById(com.quarizo.libbase.R.id.tv_toast);
        return label == null ? null : label.getText().toString();
    }

    private static final String APP_HOST = "juvenile.dedao.app";

    /**
     * Opens the app host's path with the bundle through the router, from a plain screen, as the
     * program's screens do, and gives the intent it started (null when nothing started).
     */
    public static Intent route(String path, Bundle bundle) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterHelper.openRouteWithBundle(from, APP_HOST, path, bundle == null ? new Bundle() : bundle);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the path through the router and builds the screen from the intent it started. */
    public static <T extends Activity> T open(String path, Bundle bundle, Class<T> screen) {
        Intent intent = route(path, bundle);
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the route " + path + " did not open " + screen.getName() + ": " + intent);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's tap on the view (down and up inside it), so the view's own rules apply: a
     * disabled view takes the touch and does nothing.
     */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = Math.max(1, view.getWidth() / 2f);
        float y = Math.max(1, view.getHeight() / 2f);
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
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
}
