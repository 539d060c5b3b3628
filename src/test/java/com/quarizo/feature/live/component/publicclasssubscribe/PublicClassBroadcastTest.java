/*
 * Calls PublicClassBroadcast.onReceive directly with a notification bean and records where it
 * routes. Before each test a hook adapter is added to the static RouterHelper.hookAdapters list,
 * and it is removed after the test. While added, it appends the host plus path and the bundle of
 * each navigation it sees, so a test can assert the target and its parameters.
 */
package com.quarizo.feature.live.component.publicclasssubscribe;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import java.io.IOException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quarizo.bizmodel.bean.course.PublicClassNotificationBean;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.router.adapters.IRouterAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Tapping the reminder of a booked public class: a user who has not signed in with a phone is
 * taken to the main page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class PublicClassBroadcastTest {

    /**
     * Static for the static class-level start and stop; shared by every test in the class.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        backend.stop();
    }

    /**
     * Instance fields: JUnit makes a new instance for each test, so each test starts with empty
     * lists.
     */
    private final List<String> routes = new ArrayList<>();
    private final List<Bundle> bundles = new ArrayList<>();
    /**
     * Keeps host and path joined with no separator, for example the host of the main page followed
     * by "/go/main".
     */
    private final IRouterAdapter capture = new IRouterAdapter() {
        @Override
        public boolean hookRouter(Context context, String host, String path, Bundle bundle) {
            routes.add(host + path);
            bundles.add(bundle);
            return true;
        }
    };

    @Before
    public void setUp() {
        // hookAdapters is static, so the removal in tearDown is what keeps this adapter from
        // catching navigations of later tests.
        RouterHelper.hookAdapters.add(capture);
    }

    @After
    public void tearDown() {
        RouterHelper.hookAdapters.remove(capture);
    }

    @Test
    public void aUserWithoutPhoneLoginGoesToTheMainPage() {
        // The bean is built from three strings; the test signs no user in, so the receiver sees a
        // user without phone login.
        Intent intent = new Intent().putExtra("params",
                new PublicClassNotificationBean("100", "s700", "第七讲 古诗两首"));
        // Called directly, with no broadcast sent, so it runs synchronously and the routes are
        // recorded when it returns.
        new PublicClassBroadcast().onReceive(RuntimeEnvironment.getApplication(), intent);

        // Exactly one navigation, and no other route taken besides it.
        assertEquals(1, routes.size());
        assertEquals("juvenile.dedao.app/go/main", routes.get(0));
        // The main page is opened with params_type "0" in its bundle.
        assertEquals("0", bundles.get(0).getString("params_type"));
    }
}
