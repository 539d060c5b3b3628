package com.quarizo.juvenile.business.me.change;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Changing the nickname: a name of blanks only is not sent (the page says the name did not
 * change), and a name longer than 20 characters is cut to 20.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application (its creators set up the user store, the environment and the router).
@Config(application = JuvenileApplication.class)
public class ChangeUserInfoActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** Opened as the user info page opens it: type 1 (the nickname) with the current name. */
    private ChangeUserInfoActivity open() {
        Bundle bundle = new Bundle();
        bundle.putInt("params_type", 1);
        bundle.putString("params_content", "小明");
        return AccountTestSupport.open("/go/user_info_change", bundle, ChangeUserInfoActivity.class);
    }

    @Test
    public void aBlankNameIsNotSent() {
        // The backend stand-in is shared by the class: only this test's requests count.
        int before = backend.requests().size();
        ChangeUserInfoActivity activity = open();
        ((EditText) activity.findViewById(R.id.etChange)).setText("   ");
        activity.onBackPressed();

        assertEquals("姓名未发生更改", AccountTestSupport.latestToast());
        for (StubBackend.Request request : backend.requests().subList(before, backend.requests().size())) {
            assertFalse(request.path, request.path.endsWith("/oath/user/info.json"));
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewNameIsSavedBeforeThePageCloses() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putInt("params_type", 1);
        bundle.putString("params_content", "小明");
        ActivityController<ChangeUserInfoActivity> controller = Robolectric.buildActivity(ChangeUserInfoActivity.class,
                AccountTestSupport.route("/go/user_info_change", bundle)).setup();
        ChangeUserInfoActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.etChange)).setText("小红");
        activity.onBackPressed();
        // As on a device, a page that finishes is destroyed.
        if (activity.isFinishing()) {
            controller.pause().stop().destroy();
        }

        waitFor("the saved name", () -> "修改成功".equals(AccountTestSupport.latestToast()));
        assertTrue(activity.isFinishing());
        boolean sent = false;
        for (StubBackend.Request request : backend.requests()) {
            sent |= request.path.endsWith("/oath/user/info.json") && request.body.contains("nickName=");
        }
        assertTrue(sent);
    }

    @Test
    public void aLongNameIsCutToTwentyCharacters() {
        ChangeUserInfoActivity activity = open();
        EditText field = activity.findViewById(R.id.etChange);
        assertEquals("小明", field.getText().toString());
        field.setText("一二三四五六七八九十一二三四五六七八九十多余");
        assertEquals(20, field.getText().length());
    }
}
