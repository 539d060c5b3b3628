package com.quarizo.juvenile.business.customer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Customer service loads the service's chat page with the user's details appended; a page of
 * another site given by the caller is not loaded (the default chat page is).
 */
@RunWith(RobolectricTestRunner.class)
// The program's application (its creators set up the user store, the environment and the router).
@Config(application = JuvenileApplication.class)
public class CustomerServiceActivityTest {

    private String loadedUrl(String extraData) {
        Bundle bundle = new Bundle();
        bundle.putString("extraData", extraData);
        CustomerServiceActivity activity = AccountTestSupport.open("/go/customer_service", bundle, CustomerServiceActivity.class);
        WebView web = activity.findViewById(R.id.webView);
        return shadowOf(web.getView()).getLastLoadedUrl();
    }

    @Test
    public void loadsTheChatPageWithTheUserDetails() {
        String url = loadedUrl("https://webchat.7moor.com/wapchat.html?accessId=abc");
        assertTrue(url, url.startsWith("https://webchat.7moor.com/wapchat.html?accessId=abc&clientId="));
        assertTrue(url, url.contains("&customField="));
    }

    @Test
    public void aPageOfAnotherSiteIsNotLoaded() {
        String url = loadedUrl("https://evil.example/phish.html");
        assertTrue(url, url.startsWith("https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID"));
    }
}
