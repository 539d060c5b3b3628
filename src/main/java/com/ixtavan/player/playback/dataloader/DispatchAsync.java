/*
 * Runs a step on one shared worker thread, then posts its follow-up to the main thread. Both
 * dispatchAsync overloads wrap their two callbacks as Runnables and hand them to run, so the
 * interfaces differ only in their method names.
 */
package com.ixtavan.player.playback.dataloader;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a loader step on a worker thread and then hands its result back on the main thread.
 */
public final class DispatchAsync {

    /**
     * One thread for every caller, so background steps run one at a time in the order they were
     * submitted.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private DispatchAsync() {
    }

    public interface DispatchRunnable {
        void runInBackground();

        void runOnMain();
    }

    public interface DispatchTask extends DispatchRunnable {
    }

    public interface Job {
        void doInBackground();

        void onComplete();
    }

    public interface UnzipJob extends Job {
    }

    public static void dispatchAsync(final DispatchRunnable runnable) {
        run(new Runnable() {
            @Override
            public void run() {
                runnable.runInBackground();
            }
        }, new Runnable() {
            @Override
            public void run() {
                runnable.runOnMain();
            }
        });
    }

    public static void dispatchAsync(final Job job) {
        run(new Runnable() {
            @Override
            public void run() {
                job.doInBackground();
            }
        }, new Runnable() {
            @Override
            public void run() {
                job.onComplete();
            }
        });
    }

    private static void run(final Runnable background, final Runnable main) {
        // Bound to the main looper, so the follow-up lands on the main thread whichever thread
        // calls dispatchAsync.
        final Handler handler = new Handler(Looper.getMainLooper());
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                background.run();
                // Posted only after background returns; if background throws, its follow-up is
                // never posted.
                handler.post(main);
            }
        });
    }
}
