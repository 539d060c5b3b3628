/*
 * Opens the secondary search page by route with a search type and a text. It checks that the page
 * searches at once, with no input, and shows the back button, the text in the box and the results.
 * The backend's recorded requests then confirm that the search call carried the requested type as
 * contentTypes.
 */
package com.quarizo.feature.search;

import static com.quarizo.comppassport.PassportTestSupport.route;
import static com.quarizo.feature.FeatureTestSupport.findText;
import static com.quarizo.feature.FeatureTestSupport.showsText;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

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
 * The secondary search page ("more" of a result block) opens by its route with the search type and
 * text, searches at once for that type and shows the results under a search bar with a back
 * button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class SearchSecondaryActivityTest {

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
    public void searchesTheGivenTextForTheGivenType() throws Exception {
        Bundle bundle = new Bundle();
        // Both the type and the text travel as strings in the bundle; type "0" has to reach the
        // backend as contentTypes=0.
        bundle.putString("search_type", "0");
        bundle.putString("search_text", "恐龙");
        Intent intent = route("juvenile.dedao.find", "/go/search_secondary", bundle, SearchSecondaryActivity.class);
        SearchSecondaryActivity activity = Robolectric.buildActivity(SearchSecondaryActivity.class, intent).setup().get();

        // These checks run right after setup with no wait, so the back button and the box text
        // have to be set while the page is being created.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivSearchBack).getVisibility());
        assertEquals("恐龙", ((EditText) activity.findViewById(R.id.etSearchInput)).getText().toString());
        Fragment results = activity.getSupportFragmentManager().findFragmentById(R.id.search_content);
        RecyclerView list = results.getView().findViewById(R.id.recyclerView);
        waitFor("the results", () -> showsText(list, "恐龙王国"));
        // Every recorded request is scanned, because the page's other calls may come before or
        // after the search.
        boolean asked = false;
        for (StubBackend.Request request : backend.requests()) {
            asked |= request.path.endsWith("/search/data/v2.json") && request.query.contains("contentTypes=0");
        }
        // The full request list is the failure message, so a miss shows what was actually asked.
        assertTrue(backend.requests().toString(), asked);
    }
}
