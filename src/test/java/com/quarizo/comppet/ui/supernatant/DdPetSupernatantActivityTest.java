/*
 * Drives the pet bubble screen through its route, as the register guide does, and checks what it
 * shows, how it closes and which backend calls it makes. Each test counts requests to the config
 * path before and after opening the bubble: a rise of one marks a fetch, and no change means none.
 * The counts are relative because one StubBackend serves the whole class and its request log keeps
 * growing. The static touch listener of EventTouchDispatcher is cleared around every test, so a
 * listener set in one test never receives another test's touches.
 */
package com.quarizo.comppet.ui.supernatant;

import static com.quarizo.comppet.PetTestSupport.requests;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ddbase.router.NavigationRouter;
import com.example.ddbase.utils.eventutils.EventTouchDispatcher;
import com.example.ddbase.utils.eventutils.IDDEventTouchListener;
import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.guide.ui.benefit.DdNewbieBenefitActivity;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The pet bubble opens by its route (juvenile.dedao.pet/pet/float) with the type and content the
 * register guide gives it, shows the content over the pet the app's frames play; a guide bubble
 * (type 300) shows the guide entry the backend serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class DdPetSupernatantActivityTest {

    /**
     * The backend path whose requests are counted. Only the guide bubble (type 300) is expected to
     * ask it, with key=300 as the query.
     */
    private static final String CONFIG = "/app-api-common-server/white/config.json";

    /**
     * Shared by every test of the class: it is started before the first test and stopped after the
     * last, so its log holds the requests of earlier tests too.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /**
     * This runs both before and after each test because the listener is a static field that
     * outlives any one activity or test.
     */
    @Before
    @After
    public void letGoOfTouches() {
        EventTouchDispatcher.touchListener = null;
    }

    /**
     * Puts a key in the bundle only when it has a value, so open(0, null) sends an empty bundle.
     * clearStarted empties the record of starts, so waitForStart returns the intent of this
     * navigate call and no earlier one; the activity is then built from that intent and taken
     * through setup.
     */
    private ActivityController<DdPetSupernatantActivity> open(int type, String content) throws Exception {
        Bundle bundle = new Bundle();
        if (type != 0) {
            bundle.putInt("params_type", type);
        }
        if (content != null) {
            bundle.putString("params_content", content);
        }
        PassportTestSupport.clearStarted();
        // as RegisterGuide2Activity opens it
        assertTrue(NavigationRouter.navigate(PassportTestSupport.app(), "juvenile.dedao.pet", "/pet/float", bundle));
        return Robolectric.buildActivity(DdPetSupernatantActivity.class,
                PassportTestSupport.waitForStart(DdPetSupernatantActivity.class)).setup();
    }

    @Test
    public void registerGuideBubbleShowsItsTextOverThePetAndThenCloses() throws Exception {
        // Counted before opening, so the last check can show that a type 200 bubble fetches
        // nothing.
        int asked = requests(backend, CONFIG).size();
        DdPetSupernatantActivity activity = open(200, "请选择你的年龄和年级。").get();

        TextView bubble = activity.findViewById(R.id.tv_bubble);
        ImageView pet = activity.findViewById(R.id.iv_pet);
        // the first frame of the pet's start, from the frames the app puts down itself
        waitFor("a frame of the pet", () -> pet.getDrawable() != null);
        // A positive intrinsic width shows that a real frame was decoded and the drawable is not
        // empty.
        assertTrue(pet.getDrawable().getIntrinsicWidth() > 0);
        assertTrue(pet.isShown());
        assertEquals("请选择你的年龄和年级。", bubble.getText().toString());
        assertTrue(bubble.isShown());
        assertFalse(activity.isFinishing());

        // start, idle and close played: the bubble closes by itself
        waitFor("the bubble to close", () -> {
            // Each poll moves the main looper's clock 100 ms forward, so posted animation steps
            // come due; polling alone would not move the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.isFinishing();
        });
        assertEquals(asked, requests(backend, CONFIG).size());
    }

    @Test
    public void touchesGoToTheScreenBehind() throws Exception {
        final List<Integer> seen = new ArrayList<>();
        // Plays the screen behind: it records each action it gets and consumes the event.
        EventTouchDispatcher.touchListener = new IDDEventTouchListener() {
            @Override
            public boolean _onTouchEvent(MotionEvent event) {
                seen.add(event.getAction());
                return true;
            }
        };
        ActivityController<DdPetSupernatantActivity> screen = open(200, "请选择你的年龄和年级。");
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // The down event goes to pet_view, and seen only holds it if the activity passes it on to
        // the static listener.
        screen.get().findViewById(R.id.pet_view).dispatchTouchEvent(down);
        assertTrue(seen.contains(MotionEvent.ACTION_DOWN));

        // Destroying the activity is expected to set the static listener back to null.
        screen.pause().stop().destroy();
        assertEquals("closing lets go of the screen behind", null, EventTouchDispatcher.touchListener);
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the button's word as drawn
    @Test
    public void guideBubbleShowsTheServedGuideAndItsButtonOpensTheLink() throws Exception {
        int asked = requests(backend, CONFIG).size();
        DdPetSupernatantActivity activity = open(300, "欢迎来到宠物乐园").get();
        // Polls until the served guide sets the button's text, which also means the config request
        // has returned.
        waitFor("the guide", () -> {
            Button button = activity.findViewById(R.id.btn_noob);
            return button != null && "去领新手礼包".equals(button.getText().toString());
        });
        List<StubBackend.Request> all = requests(backend, CONFIG);
        // Exactly one new config request is expected, at index asked, with the bubble type as its
        // key.
        assertEquals(asked + 1, all.size());
        assertEquals("key=300", all.get(asked).query);
        assertEquals("欢迎来到宠物乐园", ((TextView) activity.findViewById(R.id.tv_bubble)).getText().toString());
        // the button's word shows whole: its lines and paddings fit in its height
        Button noob = activity.findViewById(R.id.btn_noob);
        // Idling lets a layout pass run, so getLayout and getHeight reflect the served text.
        shadowOf(Looper.getMainLooper()).idle();
        // For example, a text layout 40 px high with 10 px padding above and 10 px below needs a
        // button at least 60 px high.
        assertTrue(noob.getLayout().getHeight() + noob.getCompoundPaddingTop() + noob.getCompoundPaddingBottom() <= noob.getHeight());
        // the guide bubble stays until it is closed
        assertFalse(activity.isFinishing());

        // The click is expected to start DdNewbieBenefitActivity. The intent is read from the
        // shadow's queue of started activities and is not launched.
        activity.findViewById(R.id.btn_noob).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DdNewbieBenefitActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutContentTheBubbleClosesAtOnceAndAsksNothing() throws Exception {
        int asked = requests(backend, CONFIG).size();
        // With type 0 and null content the bundle is empty. The activity is already finishing
        // right after setup, and no config request goes out.
        assertTrue(open(0, null).get().isFinishing());
        assertEquals(asked, requests(backend, CONFIG).size());
    }
}
