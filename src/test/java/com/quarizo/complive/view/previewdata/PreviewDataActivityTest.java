package com.quarizo.complive.view.previewdata;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.complive.LiveTestSupport.openRoute;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.complive.LiveTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The preview material of a lesson: the files of the chapter are listed with their sizes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveTestApp.class)
public class PreviewDataActivityTest {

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
    public void listsTheFilesOfTheChapter() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "ch1");
        Intent intent = openRoute("juvenile.dedao.live", "/chineseclass/liveclass/previewdatalist", bundle, PreviewDataActivity.class);
        PreviewDataActivity activity = Robolectric.buildActivity(PreviewDataActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        waitFor("the first file", () -> findText(root, "第一讲 预习单") != null);
        waitFor("the second file", () -> findText(root, "第一讲 生字表") != null);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("getPreviewList") && r.query.contains("chapterId=ch1")));
    }
}
