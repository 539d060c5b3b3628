/*
 * Opens the expand-read activity by its route against a backend started once for the class, waits
 * for the title and the first tag's books, and checks that the backend was asked for that tag's
 * books by categoryPid. It then taps two tags in quick succession and checks that a late answer
 * for the first tapped tag adds no rows. The backend records every request, so the asserts read
 * its request list as well as the views.
 */
package com.quarizo.feature.home.view.expandread;

import static com.quarizo.comppassport.PassportTestSupport.route;
import static com.quarizo.feature.FeatureTestSupport.findText;
import static com.quarizo.feature.FeatureTestSupport.showsText;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.feature.home.R;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The expand-read page opens by its route, shows the intro and the category tags, and the books of
 * the first tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class ExpandReadActivityTest {

    /**
     * Shared by the whole class: started before the first test, stopped after the last, and its
     * requests() list gathers every call made in between.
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

    @Test
    public void showsTheTagsAndTheBooksOfTheFirstTag() throws Exception {
        Intent intent = route("juvenile.dedao.find", "/find/expandread", null, ExpandReadActivity.class);
        ExpandReadActivity activity = Robolectric.buildActivity(ExpandReadActivity.class, intent).setup().get();

        waitFor("the intro", () -> "拓展阅读".equals(((TextView) activity.findViewById(R.id.tv_title)).getText().toString()));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("the books", () -> showsText(list, "水的旅行"));
        assertTrue(showsText(list, "科普"));
        // One books request carrying categoryPid=21 is enough; the request list itself is the
        // failure message, so a failing run shows what was asked.
        boolean askedForTheFirstTag = false;
        for (StubBackend.Request request : backend.requests()) {
            askedForTheFirstTag |= request.path.endsWith("/option/books.json") && request.query.contains("categoryPid=21");
        }
        assertTrue(backend.requests().toString(), askedForTheFirstTag);

        // a tag tapped and another tapped before its books came: only the last tag's books show
        int rows = list.getAdapter().getItemCount();
        // The row count above is taken while the first tag's books show; the last tap returns to
        // that same tag, so an equal count after the wait means the first tap's answer added
        // nothing.
        findText(list, "文学").performClick();
        findText(list, "科普").performClick();
        waitFor("the books of the last tag", () -> showsText(list, "水的旅行"));
        // a late answer for the first tag would arrive within this time and add its books
        Thread.sleep(500);
        // idle() runs whatever the sleep let queue on the main looper, so a late answer is applied
        // before the count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, list.getAdapter().getItemCount());
    }
}
