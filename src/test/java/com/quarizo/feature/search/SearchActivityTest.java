/*
 * Drives the search screen end to end against a backend started once for the class. The test opens
 * the screen by route and waits on the history page, then submits a word through the input's
 * editor action. It follows that word to the result page, the saved history, and a tapped lesson
 * that starts the player. Each step polls with waitFor on what the screen shows, because the data
 * arrives from the backend asynchronously.
 */
package com.quarizo.feature.search;

import static com.quarizo.comppassport.PassportTestSupport.clearStarted;
import static com.quarizo.comppassport.PassportTestSupport.nextPlayerStart;
import static com.quarizo.comppassport.PassportTestSupport.route;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static com.quarizo.feature.FeatureTestSupport.findText;
import static com.quarizo.feature.FeatureTestSupport.showsText;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quarizo.backend.StubBackend;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.feature.home.R;
import com.quarizo.feature.search.model.history.SearchHistoryDao;
import com.quarizo.feature.search.viewmodel.ResultViewModel;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.player.v2.V2PlayerActivity;
import com.quarizo.libbase.playengine.PlayerManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search screen opens by its route on the history page with the top word as hint and the hot
 * words; searching from the box shows the result page with what the backend finds, and keeps the
 * word in the history; a free lesson among the results plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class SearchActivityTest {

    /**
     * Started before the class's test and stopped after it.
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
    public void searchingFromTheBoxShowsTheResults() throws Exception {
        Intent intent = route("juvenile.dedao.find", "/go/search", null, SearchActivity.class);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The history is cleared after setup but before any search is sent, so words left by
        // earlier runs cannot satisfy the history check at the end.
        new SearchHistoryDao().clearHistory();

        EditText input = activity.findViewById(R.id.etSearchInput);
        waitFor("the top word as hint", () -> "恐龙".equals(String.valueOf(input.getHint())));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.search_content);
        assertTrue(shown instanceof SearchHistoryFragment);
        RecyclerView historyList = shown.getView().findViewById(R.id.recyclerView);
        waitFor("the hot words", () -> showsText(historyList, "宇宙"));

        input.setText("恐龙");
        // Submits the typed word the way the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor("the result page", () -> activity.getSupportFragmentManager().findFragmentById(R.id.search_content)
                instanceof SearchResultFragment);
        Fragment results = activity.getSupportFragmentManager().findFragmentById(R.id.search_content);
        RecyclerView resultList = results.getView().findViewById(R.id.recyclerView);
        waitFor("the results", () -> showsText(resultList, "画出你的恐龙"));
        assertTrue(showsText(resultList, "恐龙王国"));
        // ViewModelProviders.of(activity) returns the activity-scoped instance, so this reads the
        // searched word held for the whole screen.
        assertEquals("恐龙", ViewModelProviders.of(activity).get(ResultViewModel.class).getSearchContent());
        assertTrue(new SearchHistoryDao().getHistories().contains("恐龙"));

        // a free lesson of a book plays from the book's audios
        View lesson = findText(resultList, "下集 白垩纪");
        // The found text view may carry no click listener itself, so the loop climbs its parents
        // until it reaches the view that handles the tap.
        while (!lesson.hasOnClickListeners()) {
            lesson = (View) lesson.getParent();
        }
        // Forgets earlier recorded starts, so the wait and nextPlayerStart below look only at the
        // start caused by this tap.
        clearStarted();
        lesson.performClick();
        waitForStart(V2PlayerActivity.class);
        // The tap must have fetched the audio list of book 502, found among all the requests the
        // backend recorded.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("/book/audios.json") && r.query.contains("bookPid=502")));
        // from the tapped lesson, the book's second audio
        Intent start = nextPlayerStart();
        // The start intent's index extra points into the playlist held by the player manager; the
        // -1 default makes get throw, so a missing index fails the test.
        AudioEntity played = PlayerManager.getInstance().getPlaylist().getAudioList().get(start.getIntExtra("index", -1));
        assertEquals("ba-2", played.getStrAudioId());
        assertEquals("下集 白垩纪", played.getAudioName());
    }
}
