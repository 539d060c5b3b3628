package com.quarizo.juvenile.business.youzan;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.drasazo.creator.AppDelegate;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileAppEnvironment;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.business.youzan.view.YouZanWebView;
import com.youzan.androidsdk.YouzanSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Youzan shop screen loads the shop page and logs the user into the shop with the token the
 * app's backend hands out; opened without a page it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class YouZanActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        // The app's start (its creators) sets these up before any screen: the environment, and
        // the user center whose headers every request carries. Without them the token request
        // fails (UserManager not initialized) whenever no earlier test in the run set them up.
        Application app = RuntimeEnvironment.getApplication();
        AppDelegate.init(app, new JuvenileAppEnvironment(app));
        UserManager.INSTANCE.init(app);
        YouzanSDK.userLogout(app);
    }

    @After
    public void tearDown() throws Exception {
        YouzanSDK.userLogout(RuntimeEnvironment.getApplication());
        backend.stop();
    }

    @Test
    public void loadsTheShopAndSyncsTheToken() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouZanActivity.class);
        intent.putExtra("params_url", "https://shop.example/home");
        YouZanActivity activity = Robolectric.buildActivity(YouZanActivity.class, intent).setup().get();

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouZanActivity.class);
        YouZanActivity activity = Robolectric.buildActivity(YouZanActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
