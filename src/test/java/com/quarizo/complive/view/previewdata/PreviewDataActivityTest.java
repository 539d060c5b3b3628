/*
 * Opens the preview material screen by route for chapter ch1 against the shared backend. The test
 * waits for both files of the chapter to be listed and checks the list request. It then taps the
 * first row and waits for the PDF viewer intent, which must point at the app's file provider, and
 * for the file's download request.
 */
package com.quarizo.complive.view.previewdata;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.complive.R;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The preview material of a lesson: the files of the chapter are listed with their sizes, and a
 * tapped file opens in a PDF viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class PreviewDataActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void listsTheFilesOfTheChapter() throws Exception {
        Bundle bundle = new Bundle();
        // params_uuid carries the chapter id, which the list request is expected to send as
        // chapterId.
        bundle.putString("params_uuid", "ch1");
        PreviewDataActivity activity = open("juvenile.dedao.live", "/chineseclass/liveclass/previewdatalist", bundle, PreviewDataActivity.class);
        View root = activity.getWindow().getDecorView();

        waitFor("the first file", () -> findText(root, "第一讲 预习单") != null);
        // The second file has its own wait, since the rows may be drawn on a later pass.
        waitFor("the second file", () -> findText(root, "第一讲 生字表") != null);
        // Ties the listed files to a list request for this chapter.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("getPreviewList") && r.query.contains("chapterId=ch1")));

        // a tapped file is downloaded from its address and handed to a PDF viewer through the
        // app's file provider
        ((RecyclerView) activity.findViewById(R.id.rvPreviewData)).getChildAt(0).performClick();
        // peek leaves the intent in place, so the wait can poll repeatedly before the next line
        // consumes it.
        waitFor("the viewer", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The provider authority shows that the downloaded file is shared through the app's file
        // provider.
        assertEquals("com.quarizo.juvenile.provider", viewer.getData().getAuthority());
        // The first row's file is fetched from its own address, named after the chapter.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/preview/ch1-1.pdf")));
    }
}
