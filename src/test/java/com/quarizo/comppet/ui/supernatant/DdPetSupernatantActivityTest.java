package com.quarizo.comppet.ui.supernatant;

import static com.quarizo.comppet.PetTestSupport.from;
import static com.quarizo.comppet.PetTestSupport.requests;
import static com.quarizo.comppet.PetTestSupport.startedController;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ddbase.config.PetConfig;
import com.example.ddbase.router.NavigationRouter;
import com.example.ddbase.utils.eventutils.EventTouchDispatcher;
import com.example.ddbase.utils.eventutils.IDDEventTouchListener;
import com.quarizo.backend.StubBackend;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.comppet.PetTestSupport;
import com.quarizo.guide.ui.benefit.DdNewbieBenefitActivity;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The pet bubble opens by its route (juvenile.dedao.pet/pet/float) with the type and content the
 * register guide gives it, shows the content and plays the pet; a guide bubble (type 300) shows
 * the guide entry the backend serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class DdPetSupernatantActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        EventTouchDispatcher.touchListener = null;
    }

    @After
    public void tearDown() throws Exception {
        EventTouchDispatcher.touchListener = null;
        PetTestSupport.deleteFrames();
        backend.stop();
        // leave the API base known to ServiceFactory, so the next test's requests reach its backend
        ApiConfig.refresh();
    }

    private DdPetSupernatantActivity open(int type, String content) {
        return openController(type, content).get();
    }

    private ActivityController<DdPetSupernatantActivity> openController(int type, String content) {
        Bundle bundle = new Bundle();
        if (type != 0) {
            bundle.putInt("params_type", type);
        }
        if (content != null) {
            bundle.putString("params_content", content);
        }
        Activity from = from();
        // as RegisterGuide2Activity opens it
        assertTrue(NavigationRouter.navigate(from, "juvenile.dedao.pet", "/pet/float", bundle));
        return startedController(from, DdPetSupernatantActivity.class);
    }

    @Test
    public void registerGuideBubbleShowsItsTextPlaysThePetAndCloses() throws Exception {
        PetTestSupport.writeFrames(PetConfig.Keys.GUIDE_DIR, PetConfig.Keys.GuideKeys.START, 3);
        final DdPetSupernatantActivity activity = open(200, "请选择你的年龄和年级。");

        TextView bubble = activity.findViewById(R.id.tv_bubble);
        assertEquals("请选择你的年龄和年级。", bubble.getText().toString());
        final ImageView pet = activity.findViewById(R.id.iv_pet);
        waitFor("a frame of the pet", () -> pet.getDrawable() != null);

        // start, idle and close played: the bubble closes by itself
        waitFor("the bubble to close", activity::isFinishing);
        assertTrue(requests(backend, "/app-api-common-server/white/config.json").isEmpty());
    }

    @Test
    public void touchesGoToTheScreenBehind() throws Exception {
        final List<Integer> seen = new ArrayList<>();
        EventTouchDispatcher.touchListener = new IDDEventTouchListener() {
            @Override
            public boolean _onTouchEvent(MotionEvent event) {
                seen.add(event.getAction());
                return true;
            }
        };
        ActivityController<DdPetSupernatantActivity> screen = openController(200, "请选择你的年龄和年级。");
        DdPetSupernatantActivity activity = screen.get();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        activity.findViewById(R.id.pet_view).dispatchTouchEvent(down);
        assertTrue(seen.contains(MotionEvent.ACTION_DOWN));

        screen.pause().stop().destroy();
        assertEquals("closing lets go of the screen behind", null, EventTouchDispatcher.touchListener);
    }

    @Test
    public void guideBubbleShowsTheServedGuideAndItsButtonOpensTheLink() throws Exception {
        final DdPetSupernatantActivity activity = open(300, "欢迎来到少年得到");
        waitFor("the guide", () -> {
            Button button = activity.findViewById(R.id.btn_noob);
            return button != null && "去领新手礼包".equals(button.getText().toString());
        });
        List<StubBackend.Request> asked = requests(backend, "/app-api-common-server/white/config.json");
        assertEquals(1, asked.size());
        assertEquals("key=300", asked.get(0).query);
        assertEquals("欢迎来到少年得到", ((TextView) activity.findViewById(R.id.tv_bubble)).getText().toString());
        // the guide bubble stays until it is closed
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_noob).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DdNewbieBenefitActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutContentTheBubbleClosesAtOnceAndAsksNothing() throws Exception {
        DdPetSupernatantActivity activity = open(0, null);
        assertTrue(activity.isFinishing());
        assertTrue(requests(backend, "/app-api-common-server/white/config.json").isEmpty());
    }
}
