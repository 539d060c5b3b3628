package com.quarizo.guide.ui.register.end;

import static com.quarizo.comppassport.PassportTestSupport.GUIDE;
import static com.quarizo.comppassport.PassportTestSupport.lastRequest;
import static com.quarizo.comppassport.PassportTestSupport.login;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.guide.R;
import com.quarizo.libbase.event.InfoGuideFinishEvent;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The gift step (route juvenile.dedao.guide/register/gift): the gift books from the backend; the
 * chosen book is confirmed in a dialog and saved with the guide's answers, then the guide ends
 * (the finish event closes the guide screens and the main page opens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class RegisterGuideGiftActivityTest {

    private StubBackend backend;
    private final FinishListener finished = new FinishListener();

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        login();
        EventBus.getDefault().register(finished);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(finished);
        backend.stop();
    }

    @Test
    public void theChosenGiftIsSavedWithTheAnswers() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_user_sex", "0");
        bundle.putString("params_user_age", "7");
        bundle.putString("params_user_grade", "2");
        final RegisterGuideGiftActivity activity = open(GUIDE, "/register/gift", bundle, RegisterGuideGiftActivity.class);
        // the request is seen before its answer reaches the screen: wait for the banner's pages
        final com.quarizo.libwidget.banner.MZBannerView<?> banner = activity.findViewById(R.id.banner);
        waitFor("the gifts", () -> banner.getViewPager().getAdapter() != null
                && banner.getViewPager().getAdapter().getCount() > 0);

        activity.findViewById(R.id.btn_confirm).performClick();
        PassportTestSupport.idle();
        // the gift's confirm sheet (other parts of the app may have shown dialogs of their own)
        android.app.Dialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.tv_gift_name) != null) {
                dialog = shown;
            }
        }
        assertNotNull("the gift's confirm sheet", dialog);
        dialog.findViewById(R.id.btn_confirm).performClick();

        waitFor("the gift to be saved", () -> lastRequest(backend, "register/gift/receive.json") != null);
        String body = lastRequest(backend, "register/gift/receive.json").body;
        assertTrue(body, body.contains("pointPid=g-1"));
        assertTrue(body, body.contains("sex=0"));
        waitFor("the guide to end", () -> finished.event != null);
        assertEquals("POST", lastRequest(backend, "register/gift/receive.json").method);
    }

    /**
     * Hears the event that closes the guide screens.
     */
    public static class FinishListener {
        volatile InfoGuideFinishEvent event;

        @Subscribe
        public void onFinish(InfoGuideFinishEvent event) {
            this.event = event;
        }
    }
}
