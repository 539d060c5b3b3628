package com.quarizo.readplan;

import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Waits of the reading plan's tests (requests to the stand-in backend on Rx threads, then the main
 * looper, whose clock moves on while they wait).
 */
public final class ReadPlanTestSupport {

    /**
     * Router host under which the reading plan's routes are registered.
     */
    public static final String HOST = "juvenile.dedao.readplan";

    private ReadPlanTestSupport() {
    }

    /** Lets the main looper's clock run for millis (animations, delayed posts, timers). */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Gives the condition up to 10 s of wall time and throws AssertionError naming what on
     * timeout. The clock moves 20 ms before every check, including the first.
     */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // The main looper's clock moves on a little each turn, so layouts, animations and
            // delayed posts go on while the test waits.
            advance(20);
            if (condition.call()) {
                return;
            }
            // The real sleep lets Rx threads finish their backend calls between looper turns.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Lets the window lay the view out again, so a search for texts sees its current rows. */
    public static void layout(View root) {
        // requestLayout only marks the view. The 50 ms advance is what runs the layout pass.
        root.requestLayout();
        advance(50);
    }
}
