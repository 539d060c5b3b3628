package com.quarizo.juvenile.business.youzan;

import static com.quarizo.juvenile.business.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quarizo.backend.StubBackend;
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
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void loadsTheShopAndSyncsTheToken() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouZanActivity.class);
        intent.putExtra("params_url", "https://shop.example/home");
        YouZanActivity activity = Robolectric.buildActivity(YouZanActivity.class, intent).setup().get();

        YouZanWebView web = activity.findViewById(R.id.youzan_webview);
        assertEquals("https://shop.example/home", shadowOf(web.getView()).getLastLoadedUrl());
        waitFor("the shop token", () -> YouzanSDK.getToken() != null);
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
