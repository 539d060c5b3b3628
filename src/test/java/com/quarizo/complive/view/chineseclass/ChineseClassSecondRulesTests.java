package com.quarizo.complive.view.chineseclass;

import static com.quarizo.complive.LiveTestSupport.host;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;

import com.quarizo.backend.StubBackend;
import com.quarizo.complive.LiveTestApp;
import com.quarizo.complive.viewmodel.chineseclasssecond.ChineseClassSecondViewModel;
import com.quarizo.libbase.mvvmlivedata.ErrorModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Chinese class page when no module answers: every module is asked, and the page is told
 * that there is no data (its status event carries an error).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveTestApp.class)
public class ChineseClassSecondRulesTests {

    private final ServedData data;

    public ChineseClassSecondRulesTests() throws Exception {
        data = new ServedData();
    }

    @After
    public void tearDown() throws Exception {
        data.stop();
    }

    @Test
    public void noModuleAnsweringMeansNoData() throws Exception {
        StubBackend backend = data.start();
        ChineseClassSecondFragment page = new ChineseClassSecondFragment();
        host(page);
        ChineseClassSecondViewModel viewModel = ViewModelProviders.of(page).get(ChineseClassSecondViewModel.class);

        waitFor("the page's no-data status", () ->
                viewModel.subscribe(ChineseClassSecondFragment.Companion.getPageStatusEvent()).getValue() instanceof ErrorModel);
        assertTrue(backend.requests().stream().filter(r -> r.path.endsWith("special/banners")).count() >= 3);
        assertTrue(backend.requests().stream().filter(r -> r.path.endsWith("special/list")).count() >= 2);
    }
}
