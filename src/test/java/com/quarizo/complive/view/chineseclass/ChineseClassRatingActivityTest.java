package com.quarizo.complive.view.chineseclass;

import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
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
 * read-only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class ChineseClassRatingActivityTest {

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
        bundle.putString("params_uuid", "s1");
        ChineseClassRatingActivity activity = open("juvenile.dedao.live", "/chineseclass/liveclass/evaluate", bundle, ChineseClassRatingActivity.class);
        EditText note = activity.findViewById(R.id.etvContent);

        waitFor("the saved note", () -> "老师讲得很清楚".equals(note.getText().toString()));
        assertFalse(note.isEnabled());
        assertTrue(((RatingBar) activity.findViewById(R.id.ratingBar)).isIndicator());
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("remark/detail") && r.query.contains("scheduleId=s1")));
    }
}
