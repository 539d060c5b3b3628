package com.quarizo.componentanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.libbase.router.RouterHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;


/**
 * Helpers of the answer and exercise tests: opening a screen by its route (as the program does),
 * finding shown texts, taps that the app's double-tap guard lets through, and a test's own requests.
 */
public final class AnswerTestSupport {

    private AnswerTestSupport() {
    }

    /** Lays the view out on a phone-sized screen and returns the text view showing text, or null. */
    public static View findText(View root, String text) {
        // Width is exactly 1080, height at most 8000. The tall limit lets a list create rows well
        // below the first screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        // Without a layout pass, recycler views create no rows and their texts cannot be found.
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return find(root, text);
    }

    private static View find(View view, String text) {
        // The whole text must be equal, not just contained. The search is depth-first and returns
        // the first match in child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The requests the backend got from index from on (a test's own, with the index taken at its start). */
    public static List<StubBackend.Request> requestsSince(StubBackend backend, int from) {
        List<StubBackend.Request> all = backend.requests();
        // from must not exceed the current count, or subList throws IndexOutOfBoundsException.
        return all.subList(from, all.size());
    }

    /**
     * Taps the view a second after the last tap: the app drops taps that follow one within 800 ms
     * (its clock is Robolectric's, which only moves when told).
     */
    public static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    /**
     * Opens host + path with the bundle through the router and returns the intent it started,
     * checking that it names the expected screen.
     */
    public static Intent openRoute(String host, String path, Bundle bundle, Class<? extends Activity> expected) {
        // A blank activity serves as the context the router starts from. The test reads what that
        // context started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A null bundle becomes an empty one. The assert message names host and path when the
        // route does not open.
        assertTrue(host + path, RouterHelper.openRouteWithBundle(from, host, path, bundle == null ? new Bundle() : bundle));
        // Only the intent is returned, so the caller builds the screen with Robolectric.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
