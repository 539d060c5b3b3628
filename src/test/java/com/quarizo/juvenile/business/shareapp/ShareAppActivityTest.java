package com.quarizo.juvenile.business.shareapp;

import static com.quarizo.juvenile.business.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.widget.cycleviewpager.CycleViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Recommend the app: the reward text and the invitation cards come from the backend; the pager
 * shows one page per card.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAppActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheCardsOfTheBackend() throws Exception {
        ShareAppActivity activity = Robolectric.buildActivity(ShareAppActivity.class).setup().get();
        final CycleViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor("the cards", () -> pager.getPageCount() == 2);

        assertEquals("每邀请一位好友得10元券", ((TextView) activity.findViewById(R.id.tvCoupon)).getText().toString());
        assertEquals(2, activity.getShareImages().size());
    }
}
