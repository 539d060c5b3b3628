package com.quarizo.libbase;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Waits for work that ends on the main looper (a request's answer, a delayed post): runs the main
 * looper's due tasks until the condition holds, for ten seconds at most.
 */
public final class MainLooperWait {

    private MainLooperWait() {
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Uses a wall-clock deadline because the work being waited on runs on real threads, not on
        // the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Runs only what is due now. Answers posted later from worker threads are picked up on
            // the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Gives worker threads time to post before the looper is run again.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
