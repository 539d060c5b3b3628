package com.quarizo.juvenile.business.youzan;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.business.youzan.view.YouZanWebView;
import com.youzan.androidsdk.YouzanSDK;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Youzan shop screen loads the shop page and logs the user into the shop with the token the
 * app's backend hands out; opened without a page it closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class YouZanActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        YouzanSDK.userLogout(RuntimeEnvironment.getApplication());
        // the shop's route asks for a phone login first
        PassportTestSupport.login();
    }

    @After
    public void tearDown() throws Exception {
        YouzanSDK.userLogout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loadsTheShopAndSyncsTheToken() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_url", "https://shop.example/home");
        YouZanActivity activity = AccountTestSupport.open("/go/youzan_h5", bundle, YouZanActivity.class);

        YouZanWebView web = activity.findViewById(R.id.youzan_webview);
        assertEquals("https://shop.example/home", shadowOf(web.getView()).getLastLoadedUrl());
        try {
            waitFor("the shop token", () -> YouzanSDK.getToken() != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (requests: " + AccountTestSupport.paths(backend)
                    + ", last toast: " + AccountTestSupport.latestToast() + ")", e);
        }
        assertEquals("token-1", YouzanSDK.getToken().getAccessToken());
        assertEquals("yz_cookie", YouzanSDK.getToken().getCookieKey());
    }

    @Test
    public void withoutAPageItCloses() {
        YouZanActivity activity = AccountTestSupport.open("/go/youzan_h5", null, YouZanActivity.class);
        assertTrue(activity.isFinishing());
    }
}
