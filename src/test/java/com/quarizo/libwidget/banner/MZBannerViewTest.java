/*
 * Runs an MZBannerView<String> inside an activity and checks page clicks, auto play and looping.
 * TextHolder creates a TextView for each page and records it in pages by its data when bound, so a
 * test can click the view that holds a given string. The tests compare the pager's item index with
 * getCurrentPosition, which maps it back into the data list. With several pages the adapter holds
 * more items than there is data, so stepping back one item from the start lands on the last data
 * item. A single page gets one item and no auto play.
 */
package com.quarizo.libwidget.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quarizo.libwidget.banner.holder.MZViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MZBannerViewTest {

    private MZBannerView<String> banner;
    /**
     * Filled from onBind; if a page is bound again, its new view replaces the stored one for the
     * same string.
     */
    private final Map<String, View> pages = new HashMap<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new MZBannerView<>(activity);
        activity.setContentView(banner);
    }

    private class TextHolder implements MZViewHolder<String> {
        /**
         * Assigned in createView, which must run before onBind uses it.
         */
        private TextView view;

        @Override
        public View createView(Context context) {
            view = new TextView(context);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            view.setText(data);
            pages.put(data, view);
        }
    }

    @Test
    public void pageTapReachesTheListenerWithTheRealPosition() {
        List<Integer> taps = new ArrayList<>();
        banner.setBannerPageClickListener((view, position) -> taps.add(position));
        // TextHolder::new refers to an inner-class constructor, so every holder it makes writes
        // into this test's pages map.
        banner.setPages(Arrays.asList("a", "b", "c"), TextHolder::new);
        ShadowLooper.idleMainLooper();

        assertEquals(0, banner.getCurrentPosition());
        View first = pages.get("a");
        assertNotNull(first);
        first.performClick();
        assertEquals(List.of(0), taps);

        // Moves the pager forward one raw item; getCurrentPosition turns that back into data index
        // 1.
        banner.getViewPager().setCurrentItem(banner.getViewPager().getCurrentItem() + 1, false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, banner.getCurrentPosition());
        pages.get("b").performClick();
        assertEquals(List.of(0, 1), taps);
    }

    @Test
    public void autoPlayMovesOnAndLoopsAndPauseStopsIt() {
        List<Integer> selected = new ArrayList<>();
        banner.addPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        banner.setPages(Arrays.asList("a", "b"), TextHolder::new);
        banner.start();
        for (int i = 0; i < 3; i++) {
            // Each pass moves the clock on 3000 ms and runs what is due, which gives one auto-play
            // step per pass.
            ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // the first page is reported when the pages are set, then one page per 3 s
        assertEquals(List.of(0, 1, 0, 1), selected);

        // After pause, 10 s of clock brings no new selection, so the count stays at 4.
        banner.pause();
        ShadowLooper.idleMainLooper(10000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(4, selected.size());
    }

    @Test
    public void aSinglePageNeitherLoopsNorPlays() {
        banner.setPages(Arrays.asList("only"), TextHolder::new);
        banner.start();
        ShadowLooper.idleMainLooper(10000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // One page gives a single adapter item, so there is nothing to loop into.
        assertEquals(1, banner.getViewPager().getAdapter().getCount());
        assertEquals(0, banner.getCurrentPosition());
    }

    @Test
    public void manyPagesLoopInBothDirections() {
        banner.setPages(Arrays.asList("a", "b", "c"), TextHolder::new);
        ViewPager pager = banner.getViewPager();
        assertTrue(pager.getAdapter().getCount() > 3);
        // Stepping one item back from the starting index gives data index 2, the last of three, so
        // the banner does not start at adapter item 0.
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        assertEquals(2, banner.getCurrentPosition());
    }

}
