/*
 * Tests the read-plan answer card against a StubBackend that serves two questions of three options
 * each, opening the card through its route before every test. choose() forces a layout and waits
 * for an option's row before clicking it, and advance(1000) moves the clock past the 800 ms
 * throttle on repeated taps of the next button. ShadowDialog.reset() runs before the final step of
 * each round so that getLatestDialog() returns only the result dialog that step opens. The last
 * test also runs the player service and checks that the card pauses a playing story and resumes it
 * when closed.
 */
package com.quarizo.readplan.view.answer;

import static com.quarizo.juvenile.business.AccountTestSupport.findText;
import static com.quarizo.readplan.ReadPlanTestSupport.layout;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.readplan.ReadPlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity;
import com.quarizo.libbase.playengine.service.DDPlayerService;
import com.quarizo.readplan.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.readplan.ReadPlanTestSupport;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The answer card opens by its route, plays its start animation, then asks the book's questions
 * from the backend one by one; answering them all and finishing sends the answers (right count,
 * best streak, every chosen option) and shows the energy got.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h1800dp")
public class ReadPlanAnswerActivityTest {

    /**
     * Set fresh by setUp for each test, opened through the route with the plan, unit, book, theme
     * and book name.
     */
    private ReadPlanAnswerActivity activity;

    /**
     * One server for the class; the questions, options and upload endpoint all come from it.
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

    @Before
    public void setUp() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("planId", "rp-7");
        bundle.putString("unitId", "101");
        // This book id comes back in the uploaded answers, which the first test checks.
        bundle.putString("bookId", "5001");
        bundle.putString("themeId", "5");
        bundle.putString("bookName", "海的女儿");
        activity = open(ReadPlanTestSupport.HOST, "/readplan/answer", bundle, ReadPlanAnswerActivity.class);
    }


    private RecyclerView options() {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * Forces a layout and waits for the option's holder first; otherwise an option beyond the
     * bound rows would be null and the click would fail.
     */
    private void choose(int position) throws Exception {
        layout(activity.getWindow().getDecorView());
        waitFor("option " + position, () -> options().findViewHolderForAdapterPosition(position) != null);
        options().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void answersEveryQuestionAndSendsTheAnswers() throws Exception {
        TextView index = activity.findViewById(R.id.questionsIndex);
        TextView next = activity.findViewById(R.id.nextButton);
        // The index reads "( n/2 )" with the current question number and the total of two.
        waitFor("the first question", () -> "( 1/2 )".contentEquals(index.getText()));
        assertEquals("小美人鱼住在哪里？", ((TextView) activity.findViewById(R.id.questionDesc)).getText().toString());
        assertEquals(3, options().getAdapter().getItemCount());
        // Next stays disabled until an option has been chosen.
        assertFalse(next.isEnabled());

        // Option 0 is the right answer in the backend's data, so picking it twice yields two right
        // answers below.
        choose(0);
        assertTrue(next.isEnabled());
        // taps on one view count once per 800 ms
        ReadPlanTestSupport.advance(1000);
        // Done after the one-second advance, so this tap is not swallowed by the 800 ms throttle.
        next.performClick();
        waitFor("the second question", () -> "( 2/2 )".contentEquals(index.getText()));
        // On the last question the next button's label switches to the finish text.
        assertEquals("完成", next.getText().toString());

        choose(0);
        // Clears earlier dialogs so the wait below can only be satisfied by the result dialog.
        ShadowDialog.reset();
        ReadPlanTestSupport.advance(1000);
        next.performClick();
        // Waits for both the upload and the result dialog, since either can arrive first.
        waitFor("the answers sent", () -> PassportTestSupport.lastRequest(backend, "/read/plan/answer/upload.json") != null
                && ShadowDialog.getLatestDialog() != null);
        JsonObject body = JsonParser.parseString(PassportTestSupport.lastRequest(backend, "/read/plan/answer/upload.json").body).getAsJsonObject();
        // Two right answers in a row give a right count of 2 and a best streak of 2.
        assertEquals(2, body.get("correctCount").getAsInt());
        assertEquals(2, body.get("continueCorrectCount").getAsInt());
        assertEquals("5001", body.get("bookId").getAsString());
        assertEquals(2, body.getAsJsonArray("topicList").size());
        // Each chosen option is sent in question order; o-11 is option 0 of the first question.
        assertEquals("o-11", body.getAsJsonArray("topicList").get(0).getAsJsonObject().get("optionId").getAsString());

        Dialog done = ShadowDialog.getLatestDialog();
        layout(done.getWindow().getDecorView());
        // Layout is forced so the result dialog's energy text can be found.
        assertNotNull(findText(done.getWindow().getDecorView(), "获得能量"));
    }

    @Test
    public void twoWrongAnswersLoseTheRound() throws Exception {
        // Request count before the round, so the check at the end looks only at requests this test
        // made.
        int requests = backend.requests().size();
        TextView index = activity.findViewById(R.id.questionsIndex);
        TextView next = activity.findViewById(R.id.nextButton);
        waitFor("the first question", () -> "( 1/2 )".contentEquals(index.getText()));

        // Option 1 is wrong, and the first mistake disables the second life view.
        choose(1);
        // the first wrong answer costs a life and still lets the reader go on
        assertFalse(activity.findViewById(R.id.secondLifeView).isEnabled());
        // A wrong answer still enables next, so the reader can move on.
        assertTrue(next.isEnabled());
        ReadPlanTestSupport.advance(1000);
        next.performClick();
        waitFor("the second question", () -> "( 2/2 )".contentEquals(index.getText()));

        ShadowDialog.reset();
        choose(1);
        // The second mistake also disables the first life view and shows the shield, leaving no
        // lives.
        assertFalse(activity.findViewById(R.id.firstLifeView).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shieldView).getVisibility());
        // With no lives left the lost-round dialog appears without tapping next.
        waitFor("the lost round", () -> ShadowDialog.getLatestDialog() != null);
        layout(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The lost-round dialog offers a try-again action.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "再试一次"));
        // nothing is sent for a lost round
        assertFalse(PassportTestSupport.paths(backend).subList(requests, backend.requests().size()).contains(
                "/app-api-product-server/option/read/plan/answer/upload.json"));
    }

    @Test
    public void audioPausedForTheAnswersPlaysAgainWhenTheyClose() throws Exception {
        String url = "http://127.0.0.1/audio/story.mp3";
        // Robolectric's media player reports this 60-second file as prepared 10 ms after
        // prepareAsync.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 10));
        ServiceController<DDPlayerService> service = Robolectric.buildService(DDPlayerService.class).create();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(PassportTestSupport.app(), DDPlayerService.class);
        // Listing the service as running lets AudioPlayerManager drive its engine directly instead
        // of starting the service.
        shadowOf((ActivityManager) PassportTestSupport.app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        AudioPlayerManager player = AudioPlayerManager.getInstance();
        // The finally block releases the player, destroys the service and resets the media info,
        // so a later test never meets a playing engine.
        try {
            AudioEntity story = new AudioEntity();
            story.setStrAudioId("s-1");
            story.setAudioPath(url);
            story.setAudioType(200);
            AlbumEntity album = new AlbumEntity();
            // A one-story album, so playlist index 0 is the only item.
            album.setAudioEntities(new ArrayList<>(Collections.singletonList(story)));
            Playlist playlist = new Playlist();
            playlist.loadAlbum(album);
            player.savePlaylist(playlist);
            player.skipToPlay(0);
            // Waits until preparation has finished and the story plays.
            waitFor("the story playing", player::isPlaying);

            // the answer card pauses the story while it is open, and plays it again once closed
            Bundle bundle = new Bundle();
            bundle.putString("bookId", "5001");
            ActivityController<ReadPlanAnswerActivity> answers = Robolectric.buildActivity(ReadPlanAnswerActivity.class,
                    PassportTestSupport.route(ReadPlanTestSupport.HOST, "/readplan/answer", bundle, ReadPlanAnswerActivity.class)).setup();
            // Opening the card pauses the story.
            assertFalse(player.isPlaying());
            // Pausing, stopping and destroying the card resumes the story, which the wait then
            // confirms.
            answers.pause().stop().destroy();
            waitFor("the story playing again", player::isPlaying);
        } finally {
            player.release();
            service.destroy();
            ShadowMediaPlayer.resetStaticState();
        }
    }
}
