/*
 * Opens the blood-flash screen through its route with an empty bundle, then builds the activity
 * from the intent the router produced. Two seconds of main-looper time are run so the flash can
 * play. The picture must be gone by then, and the test then waits for the page to finish on its
 * own.
 */
package com.quarizo.componentanswer.ui.answer;

import static com.quarizo.componentanswer.AnswerTestSupport.openRoute;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.componentanswer.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The blood flash after a wrong answer, opened by its route: the picture flashes once, then hides
 * and the page closes by itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class DDAnswerBloodActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }


    @Test
    public void theFlashEndsAndThePageCloses() throws Exception {
        Intent intent = openRoute("juvenile.dedao.answer", "/answer/blood", null, DDAnswerBloodActivity.class);
        // openRoute only records the routed intent, so the activity is built here from it.
        // visible() puts its window on screen after setup.
        DDAnswerBloodActivity activity = Robolectric.buildActivity(DDAnswerBloodActivity.class, intent).setup().visible().get();
        View blood = activity.findViewById(R.id.imvBlood);
        // Robolectric's main looper is paused, so posted and delayed work runs only when its clock
        // is moved. This runs everything that falls due within 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, blood.getVisibility());
        waitFor("the page closes", activity::isFinishing);
    }
}
