package com.quarizo.snddlive;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drasazo.creator.AppDelegate;
import com.quarizo.snddlive.model.room.ScheduleInfoBean;
import com.quarizo.snddlive.utils.IGCConstants;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Builds a live room the way the live and playback screens do, after pointing the SDK's server
 * URLs at the environment as SnddLiveActivator does.
 */
public final class LiveRoomTestSupport {

    private LiveRoomTestSupport() {
    }

    /** Records the single outcome of loading a room. */
    public static final class Outcome implements InitCallBack {
        public ScheduleInfoBean schedule;
        public String code;
        public String msg;

        @Override
        public void onSuccess(ScheduleInfoBean scheduleInfo) {
            schedule = scheduleInfo;
        }

        @Override
        public void onFailed(String code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public boolean done() {
            return schedule != null || code != null;
        }
    }

    public static void useEnvironmentUrls() {
        IGCConstants.INSTANCE.setServerUrl(AppDelegate.getEnvironment().getLiveBaseUrl());
        IGCConstants.INSTANCE.setSignalServerUrl(AppDelegate.getEnvironment().getLiveSignalBaseUrl());
    }

    public static IGCLive build(String mode, Outcome outcome) {
        return new IGCLive.Builder(RuntimeEnvironment.getApplication())
                .setUserId("1001")
                .setName("小明")
                .setAvatar("http://127.0.0.1/avatar.png")
                .setRoomId("9001")
                .setSign("sign-9001")
                .setCourseId("c100")
                .setScheduleId("s700")
                .setMode(mode)
                .setCallBack(outcome)
                .build();
    }

    /** Runs the main looper until the condition holds (30 s at most: the first room of a run loads slowly). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
