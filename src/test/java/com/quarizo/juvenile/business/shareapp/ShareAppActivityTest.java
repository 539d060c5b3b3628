package com.quarizo.juvenile.business.shareapp;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.business.h5.view.H5Activity;
import com.quarizo.juvenile.widget.cycleviewpager.CycleViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Recommend the app (route /share/app, as the user center opens it): the reward text and the
 * invitation cards come from the backend, the pager shows one page per card, and the toolbar's
 * "activity details" opens the invitation page that the backend names in the web screen.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application (its creators set up the user store, the environment and the router).
@Config(application = JuvenileApplication.class)
public class ShareAppActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheCardsOfTheBackendAndOpensTheDetails() throws Exception {
        ShareAppActivity activity = AccountTestSupport.open("/share/app", null, ShareAppActivity.class);
        final CycleViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor("the cards", () -> pager.getPageCount() == 2);

        assertEquals("每邀请一位好友得10元券", ((TextView) activity.findViewById(R.id.tvCoupon)).getText().toString());
        assertEquals(2, activity.getShareImages().size());
        assertEquals(backend.baseUrl() + "media/share/card-2.png", activity.getShareImages().get(1).getUrl());

        TextView details = activity.getParentToolbar().mTxtRightTitle;
        assertEquals("活动详情", details.getText().toString());
        details.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the details opened", next);
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/invite/detail", next.getStringExtra("params_url"));
    }
}
