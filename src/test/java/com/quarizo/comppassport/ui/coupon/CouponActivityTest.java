/*
 * Robolectric test of the coupon list. It signs in, opens the route and checks the pager's tab
 * titles. It then waits until the unused page shows two coupons and a status=0 list query has been
 * sent, and until other pages show c-3 and c-4. Finally it taps the first use button and waits for
 * the main screen to start. Every wait polls the main looper, because the pages load their lists
 * from the stub backend after they open.
 */
package com.quarizo.comppassport.ui.coupon;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.clearStarted;
import static com.quarizo.comppassport.PassportTestSupport.login;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.R;
import com.quarizo.comppassport.ui.coupon.model.CouponBean;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

/**
 * My coupons (route /passport/coupon): three tabs (unused, used, invalid); the unused page lists
 * the coupons of that status from the backend (as do the other two), and a coupon's 去使用 opens
 * where it is used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class CouponActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        login();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Maps a page's shown items to their coupon codes. Each item is cast to CouponBean, so an item
     * of any other type fails the cast.
     */
    private static List<String> codes(CouponFragment page) {
        return page.shownCoupons().stream().map(c -> ((CouponBean) c).getDiscountCouponCode()).collect(Collectors.toList());
    }

    @Test
    public void theUnusedPageListsTheCoupons() throws Exception {
        CouponActivity activity = open(PASSPORT, "/passport/coupon", null, CouponActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Only the first and last titles are checked; the middle one is not.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("未使用", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("已失效", pager.getAdapter().getPageTitle(2).toString());

        // The first CouponFragment found is treated as the unused page, and the two-coupon wait
        // below then confirms it.
        final CouponFragment unused = (CouponFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CouponFragment).findFirst().get();
        waitFor("the coupons", () -> unused.shownCoupons().size() == 2);
        // This ties the unused page to status=0; the statuses queried by the other pages are not
        // asserted.
        waitFor("a status query", () -> backend.requests().stream()
                .anyMatch(r -> r.path.endsWith("discountcoupon/list.json") && r.query.contains("status=0")));

        // the used and invalid pages list their own coupons
        List<CouponFragment> pages = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CouponFragment).map(f -> (CouponFragment) f).collect(Collectors.toList());
        // The fragment list is collected once, so this wait only sees fragments already added by
        // then. One page must show exactly c-3 and another exactly c-4, matched by list equality
        // rather than by tab position.
        waitFor("the used and invalid coupons", () -> pages.stream().anyMatch(f -> codes(f).equals(List.of("c-3")))
                && pages.stream().anyMatch(f -> codes(f).equals(List.of("c-4"))));

        // 去使用 opens the coupon's redirection (the stand-in's: the main screen)
        waitFor("the use button", () -> unused.getView().findViewById(R.id.itemUseBtn) != null);
        // The view is looked up from the page's root, so this is the first use button in the list.
        View use = unused.getView().findViewById(R.id.itemUseBtn);
        // Earlier starts are cleared, so the waitForStart below can only match a start caused by
        // this click.
        clearStarted();
        use.performClick();
        waitForStart(MainActivity.class);
    }
}
