package com.quarizo.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarizo.libbase.router.RouterHelper;

import org.robolectric.Robolectric;


/**
 * Helpers of the find component's tests: opening a screen by its route (as the program does) and
 * waiting for work that runs on Rx's background threads (requests to the stand-in backend) and then
 * on the main looper.
 */
public final class FeatureTestSupport {

    private FeatureTestSupport() {
    }

    /**
     * Lays the view out on a phone-sized screen and tells whether a text view in it shows text.
     */
    public static boolean showsText(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return containsText(root, text);
    }

    /**
     * The view (after showsText laid it out) whose text view shows text, or null.
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens host + path with the bundle through the router and returns the intent it started,
     * checking that it names the expected screen.
     */
    public static Intent openRoute(String host, String path, Bundle bundle, Class<? extends Activity> expected) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(host + path, RouterHelper.openRouteWithBundle(from, host, path, bundle == null ? new Bundle() : bundle));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
