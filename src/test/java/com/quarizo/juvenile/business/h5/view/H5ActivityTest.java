package com.quarizo.juvenile.business.h5.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The H5 screen shows the title it is opened with and loads the page into its web view, with the
 * app's JS handlers in place; opened without a page it closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class H5ActivityTest {

    /**
     * The title and url go in under the keys the page reads; the page opens through the router as
     * the app opens it.
     */
    @Test
    public void loadsTheGivenPage() {
        Bundle bundle = new Bundle();
        bundle.putString("params_url", "https://example.com/activity.html");
        bundle.putString("params_title", "活动");
        H5Activity activity = AccountTestSupport.open("/go/h5", bundle, H5Activity.class);

        assertEquals("活动", activity.getParentToolbar().getMainTitle());
        assertNotNull(activity.getX5WebView());
        // The shadow records what the web view was last asked to load, so this checks the url
        // arrived unchanged.
        assertEquals("https://example.com/activity.html",
                shadowOf(activity.getX5WebView().getView()).getLastLoadedUrl());
        // One registered handler stands for the app's JS handlers being in place.
        assertNotNull(activity.getX5WebView().getJsHandler().get(JsHandlerNames.INSTANCE.getSetPageTitleKey()));
    }

    @Test
    public void withoutAPageItCloses() {
        Bundle bundle = new Bundle();
        // An empty url counts as no page at all, so the screen finishes at once.
        bundle.putString("params_url", "");
        H5Activity activity = AccountTestSupport.open("/go/h5", bundle, H5Activity.class);
        assertTrue(activity.isFinishing());
    }
}
