/*
 * Checks the click-throttling listeners. RepeatClickListener drops a tap that comes less than
 * MIN_CLICK_INTERVAL after the last accepted one, timed by the Robolectric system clock that the
 * test moves with ShadowSystemClock. A single NoRepeatClickListener set on two views throttles
 * them as one, while two separate OnRepeatClickListener instances keep their own timing. clicks
 * counts the onRepeatClick calls in each test.
 */
package com.quarizo.libwidget.banner.listener;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RepeatClickListenerTest {

    /**
     * JUnit creates a new test instance for each test method, so the count starts at 0 in every
     * test.
     */
    private int clicks;

    @Test
    public void quickSecondTapIsDroppedAndALaterOnePasses() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new RepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                clicks++;
            }
        });
        view.performClick();
        // Same clock reading as the first tap, so this tap is dropped.
        view.performClick();
        assertEquals(1, clicks);

        // Interval minus 1 ms after the accepted tap is still too soon.
        ShadowSystemClock.advanceBy(Duration.ofMillis(RepeatClickListener.MIN_CLICK_INTERVAL - 1));
        view.performClick();
        assertEquals(1, clicks);

        // By now 2 × MIN_CLICK_INTERVAL − 1 ms have passed since the accepted tap, and a full
        // interval since the dropped one, so this tap passes.
        ShadowSystemClock.advanceBy(Duration.ofMillis(RepeatClickListener.MIN_CLICK_INTERVAL));
        view.performClick();
        assertEquals(2, clicks);
    }

    @Test
    public void oneListenerSharedByTwoViewsGuardsThemTogether() {
        View first = new View(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());
        NoRepeatClickListener listener = new NoRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                clicks++;
            }
        };
        first.setOnClickListener(listener);
        // The timing lives in the listener object, so the second view's tap at the same moment is
        // dropped.
        second.setOnClickListener(listener);
        first.performClick();
        second.performClick();
        assertEquals(1, clicks);
    }

    @Test
    public void separateListenersDoNotBlockEachOther() {
        View first = new View(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());
        first.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                clicks++;
            }
        });
        second.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                clicks++;
            }
        });
        // Each listener keeps its own last-click time, so both taps count.
        first.performClick();
        second.performClick();
        assertEquals(2, clicks);
    }
}
