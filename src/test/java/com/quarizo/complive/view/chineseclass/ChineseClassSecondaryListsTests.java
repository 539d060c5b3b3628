/*
 * Opens the "all" list screens behind the home page's cards by their routes and checks the rows
 * shown and the request each screen made. The extras match what the cards put: params_title for
 * the header and, for the picture lists, an optional params_type. Each check reads the request
 * record of a StubBackend shared by the whole class. One test signs a user in and taps two
 * pictures. It checks that a link on the backend's own base URL gets the user's id and token, and
 * that an outside link opens unchanged.
 */
package com.quarizo.complive.view.chineseclass;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.complive.LiveTestSupport.tap;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.feature.live.LiveUserTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.h5.view.H5Activity;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The "all" lists of the Chinese class page's cards, opened by their routes with the extras that
 * the cards put: long-time classes, topic classes, and the parents-say / period-genius pictures
 * (a picture's link takes the signed-in user's id and token to the app's own pages only).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class ChineseClassSecondaryListsTests {

    /**
     * Shared by every test in the class, so its request record includes earlier tests' requests.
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
     * Builds the route under the live host, starts the screen with the extras and returns its
     * decor view for text lookups.
     */
    private <T extends Activity> View open(String path, Bundle extras, Class<T> screen) throws Exception {
        return PassportTestSupport.open("juvenile.dedao.live", path, extras, screen).getWindow().getDecorView();
    }

    /**
     * True when any recorded request has a path ending in the given path and a query containing
     * the fragment, matched as a substring.
     */
    private boolean asked(String path, String query) {
        return backend.requests().stream().anyMatch(r -> r.path.endsWith(path) && r.query.contains(query));
    }

    @Test
    public void longTimeClassesAreListed() throws Exception {
        Bundle extras = new Bundle();
        // The header text the long-time card passes; the screen shows it as its title.
        extras.putString("params_title", "长期班");
        View root = open("/chineseclass/longtermclass/list", extras, ChineseClassLongTimeSecondaryActivity.class);

        waitFor("the long-time classes", () -> findText(root, "小古文精读班") != null && findText(root, "阅读写作提升班") != null);
        assertNotNull(findText(root, "长期班"));
        // The first page is asked with page=1 and rows=10.
        assertTrue(asked("special/list", "chineseType=1&page=1&rows=10"));
        // total 2, both rows delivered: no further page is asked for
        long settled = System.currentTimeMillis() + 1000;
        waitFor("the list to settle", () -> System.currentTimeMillis() > settled);
        // With the total reached on the first page, no page=2 request may appear for this type.
        assertFalse(asked("special/list", "chineseType=1&page=2"));
    }

    @Test
    public void topicClassesAreListed() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("params_title", "专题课");
        View root = open("/chineseclass/topicclass/list", extras, ChineseClassTopicSecondaryActivity.class);

        waitFor("the topic classes", () -> findText(root, "小古文精读班") != null && findText(root, "阅读写作提升班") != null);
        // Topic classes use the same endpoint as long-time classes but with chineseType=2 instead
        // of 1.
        assertTrue(asked("special/list", "chineseType=2&page=1&rows=10"));
    }

    @Test
    public void periodGeniusPicturesAreListed() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("params_title", "时代天才");
        // The period-genius key read from the screen's companion selects that kind of picture
        // list.
        extras.putString("params_type", ChineseClassTopicBannerSecondaryActivity.Companion.getTypePeriodGeniusKey());
        View root = open("/chineseclass/topicbanner/list", extras, ChineseClassTopicBannerSecondaryActivity.class);

        waitFor("the pictures", () -> findText(root, "小明妈妈：孩子爱上了古文") != null && findText(root, "小红爸爸：每天都盼着上课") != null);
        // That kind asks the banners endpoint with chineseType=1.
        assertTrue(asked("special/banners", "chineseType=1&page=1&rows=10"));
    }

    @Test
    public void picturesWithoutAKindAreParentsSay() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("params_title", "家长说");
        // No params_type is put here, so the screen treats the list as parents say.
        View root = open("/chineseclass/topicbanner/list", extras, ChineseClassTopicBannerSecondaryActivity.class);

        waitFor("the pictures", () -> findText(root, "小明妈妈：孩子爱上了古文") != null);
        // Parents say asks the banners endpoint with chineseType=2.
        assertTrue(asked("special/banners", "chineseType=2&page=1&rows=10"));
    }

    @Test
    public void aPictureLinkCarriesTheUserOnlyToTheAppsOwnPages() throws Exception {
        // Signs a user in against this backend; the finally block calls close on it.
        LiveUserTestSupport user = new LiveUserTestSupport(backend);
        user.signIn();
        try {
            Bundle extras = new Bundle();
            extras.putString("params_title", "家长说");
            View root = open("/chineseclass/topicbanner/list", extras, ChineseClassTopicBannerSecondaryActivity.class);
            waitFor("the pictures", () -> findText(root, "小明妈妈：孩子爱上了古文") != null && findText(root, "小红爸爸：每天都盼着上课") != null);

            // a page of the app's own server gets the user's id and token
            tap((View) findText(root, "小明妈妈：孩子爱上了古文").getParent());
            // waitForStart returns the intent that opened the H5 screen; its params_url holds the
            // link the tap built.
            String own = waitForStart(H5Activity.class).getStringExtra("params_url");
            // For a link on the backend's base URL, userId comes right after the path's question
            // mark and further parameters follow it, hence the trailing ampersand in the expected
            // prefix.
            assertTrue(own, own.startsWith(backend.baseUrl() + "h5/parents/1?userId=" + UserManager.getCurrentPid() + "&"));
            // The token is one of those following parameters, joined with an ampersand.
            assertTrue(own, own.contains("&token=" + UserManager.INSTANCE.getAccessToken()));
            // an outside page opens as it is
            tap((View) findText(root, "小红爸爸：每天都盼着上课").getParent());
            // A link outside the backend's host opens exactly as served, without the user's id or
            // token.
            assertEquals("https://parents.example/say/2", waitForStart(H5Activity.class).getStringExtra("params_url"));
        } finally {
            user.close();
        }
    }
}
