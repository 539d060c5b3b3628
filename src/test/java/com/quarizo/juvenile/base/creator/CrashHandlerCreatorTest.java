package com.quarizo.juvenile.base.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quarizo.libdata.manager.CrashStore;
import com.quarizo.libdata.manager.ManagerRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app start puts the crash recorder in front of the default handler; each crash is counted,
 * repeated crashes within a minute raise the count, and the crash still reaches the old handler.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerCreatorTest {

    @Test
    public void appStartInstallsTheRecorder() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandlerCreator.CrashRecorder);
    }

    @Test
    public void crashIsRecordedAndPassedOn() {
        Context context = RuntimeEnvironment.getApplication();
        Throwable[] passedOn = new Throwable[1];
        CrashHandlerCreator.CrashRecorder recorder = new CrashHandlerCreator.CrashRecorder(context, (t, e) -> passedOn[0] = e);
        RuntimeException crash = new RuntimeException("boom");

        recorder.uncaughtException(Thread.currentThread(), crash);

        CrashStore store = ManagerRegistry.INSTANCE.getCrashStore(context);
        assertSame(crash, passedOn[0]);
        assertEquals(1, store.getCrashCount());
        assertFalse(store.isCrashFirst());
    }

    @Test
    public void crashesWithinAMinuteRaiseTheCountALaterOneStartsAgain() {
        Context context = RuntimeEnvironment.getApplication();
        CrashHandlerCreator.CrashRecorder recorder = new CrashHandlerCreator.CrashRecorder(context, null);
        CrashStore store = ManagerRegistry.INSTANCE.getCrashStore(context);

        recorder.record(1_000_000L);
        recorder.record(1_030_000L);
        assertEquals(2, store.getCrashCount());

        recorder.record(1_030_000L + CrashHandlerCreator.CrashRecorder.REPEAT_WINDOW_MS);
        assertEquals(1, store.getCrashCount());
    }
}
