package com.quarizo.juvenile.business;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarizo.backend.StubBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Helpers of the account side's tests: waiting for work that runs on Rx's background threads
 * (requests to the stand-in backend) and then on the main looper, and the paths the backend saw.
 */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    public static List<String> paths(StubBackend backend) {
        List<String> paths = new ArrayList<>();
        for (StubBackend.Request request : backend.requests()) {
            paths.add(request.path);
        }
        return paths;
    }
}
