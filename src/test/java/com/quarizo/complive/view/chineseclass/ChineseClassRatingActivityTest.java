/*
 * Tests the rating screen, opened through its route with a params_uuid that the stub backend
 * answers with a different remark state for each lesson. For s1 the test waits for the saved note
 * and checks that the editor and rating bar are locked. For s4 it waits for the submit label, sets
 * four stars and a note, then taps submit. It then checks the JSON body sent to remark/submit, the
 * result toast, and that the page finished with RESULT_OK.
 */
package com.quarizo.complive.view.chineseclass;

import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.complive.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rating of a live lesson: a lesson already rated (remark status 2) shows the saved note,
 * read-only; an unrated one (remark status 1) sends the chosen score and closes on the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class ChineseClassRatingActivityTest {

    /**
     * Shared by the class and used to answer the rating requests and record them.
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
    public void aRatedLessonShowsItsNoteReadOnly() throws Exception {
        Bundle bundle = new Bundle();
        // params_uuid is the lesson id; it comes back as scheduleId in the detail query and in the
        // submitted body.
        bundle.putString("params_uuid", "s1");
        ChineseClassRatingActivity activity = open("juvenile.dedao.live", "/chineseclass/liveclass/evaluate", bundle, ChineseClassRatingActivity.class);
        EditText note = activity.findViewById(R.id.etvContent);

        // The note arrives through the detail request, so the test polls until the editor holds
        // it.
        waitFor("the saved note", () -> "老师讲得很清楚".equals(note.getText().toString()));
        assertFalse(note.isEnabled());
        // An indicator rating bar shows the stars but does not accept touch changes.
        assertTrue(((RatingBar) activity.findViewById(R.id.ratingBar)).isIndicator());
        // The detail request carries the lesson id as a scheduleId query parameter.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("remark/detail") && r.query.contains("scheduleId=s1")));
    }

    @Test
    public void anUnratedLessonSendsTheChosenScoreAndShowsTheResult() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "s4");
        ChineseClassRatingActivity activity = open("juvenile.dedao.live", "/chineseclass/liveclass/evaluate", bundle, ChineseClassRatingActivity.class);
        android.widget.TextView submit = activity.findViewById(R.id.txt_right_title);
        // Waits for the right title to read "提交", because the screen only shows the submit entry
        // once the detail says the lesson is not yet rated.
        waitFor("the open rating", () -> "提交".equals(submit.getText().toString()));

        ((RatingBar) activity.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) activity.findViewById(R.id.etvContent)).setText("故事很有趣");
        // Uses the support tap, which moves Robolectric's clock forward first so the app's tap
        // throttle does not drop the click.
        com.quarizo.complive.LiveTestSupport.tap(submit);
        waitFor("the sent rating", () -> backend.requests().stream().anyMatch(r -> r.path.contains("remark/submit")));
        // The submit body is JSON, unlike a form body, so it is parsed into an object before its
        // fields are read.
        com.google.gson.JsonObject sent = new com.google.gson.JsonParser().parse(backend.requests().stream()
                .filter(r -> r.path.contains("remark/submit")).findFirst().get().body).getAsJsonObject();
        assertEquals("s4", sent.get("scheduleId").getAsString());
        // getAsString accepts a JSON number or string, so 4 or "4" both pass, but 4.0 would read
        // as "4.0" and fail.
        assertEquals("4", sent.get("remarkStar").getAsString());
        assertEquals("故事很有趣", sent.get("note").getAsString());
        // latestToast idles the main looper on each poll, so a toast posted after the response can
        // still be seen.
        waitFor("the result", () -> "评价成功".equals(com.quarizo.complive.LiveTestSupport.latestToast()));
        assertTrue(activity.isFinishing());
        // The screen reports RESULT_OK to its caller as it finishes.
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }
}
