/*
 * Opens the Chinese class home against the backend that ServedData starts and waits for the page
 * fragment's view model to report an ErrorModel status. It then counts the module requests. The
 * fragment is looked up among the activity's support fragments. ViewModelProviders then returns
 * the view model instance already scoped to that fragment, so the test reads the same status the
 * page observes.
 */
package com.quarizo.complive.view.chineseclass;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.complive.viewmodel.chineseclasssecond.ChineseClassSecondViewModel;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.mvvmlivedata.ErrorModel;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The Chinese class page when no module answers: every module is asked, and the page is told
 * that there is no data (its status event carries an error).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class ChineseClassSecondRulesTests {

    /**
     * Starts the backend for the whole class and stops it after the last test.
     */
    private static ServedData data;
    private static StubBackend backend;
    private ActivityController<ChineseClassSecondActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        data = new ServedData();
        backend = data.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        data.stop();
    }

    /** A page left open would stay subscribed to the app's login events and reload in later tests. */
    @After
    public void closePage() {
        // Null when the test failed before the activity was built, so there is nothing to tear
        // down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void noModuleAnsweringMeansNoData() throws Exception {
        controller = Robolectric.buildActivity(ChineseClassSecondActivity.class,
                PassportTestSupport.route("juvenile.dedao.live", "/chineseclass/home", null, ChineseClassSecondActivity.class)).setup();
        ChineseClassSecondActivity activity = controller.get();
        Fragment page = null;
        // Keeps the last ChineseClassSecondFragment found among the attached fragments; page stays
        // null if none is attached.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChineseClassSecondFragment) {
                page = fragment;
            }
        }
        ChineseClassSecondViewModel viewModel = ViewModelProviders.of(page).get(ChineseClassSecondViewModel.class);

        // Reads the value held under the fragment's page-status key; waitFor keeps checking until
        // that value is an ErrorModel.
        waitFor("the page's no-data status", () ->
                viewModel.subscribe(ChineseClassSecondFragment.Companion.getPageStatusEvent()).getValue() instanceof ErrorModel);
        // These are lower bounds: at least three banner requests and two list requests show that
        // every module was asked before the no-data status was set.
        assertTrue(backend.requests().stream().filter(r -> r.path.endsWith("special/banners")).count() >= 3);
        assertTrue(backend.requests().stream().filter(r -> r.path.endsWith("special/list")).count() >= 2);
    }
}
