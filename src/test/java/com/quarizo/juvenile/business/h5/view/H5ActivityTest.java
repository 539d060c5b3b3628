package com.quarizo.juvenile.business.h5.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The H5 screen loads the page it is opened with into its web view, with the app's JS handlers
 * in place; opened without a page it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Test
    public void loadsTheGivenPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class);
        intent.putExtra("params_url", "https://example.com/activity.html");
        intent.putExtra("params_title", "活动");
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();

        assertNotNull(activity.getX5WebView());
        assertEquals("https://example.com/activity.html",
                shadowOf(activity.getX5WebView().getView()).getLastLoadedUrl());
        assertNotNull(activity.getX5WebView().getJsHandler().get(JsHandlerNames.INSTANCE.getSetPageTitleKey()));
    }

    @Test
    public void withoutAPageItCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class);
        intent.putExtra("params_url", "");
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
