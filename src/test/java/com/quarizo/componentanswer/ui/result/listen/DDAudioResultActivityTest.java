/*
 * Opens the audio result screen by its route, with a bundle whose source decides the answer entry.
 * For source 200 the entry shows; a tap on it starts the answer challenge with the audio's uuid
 * and a media-player origin, and closes this page. For source 1 the entry keeps its place in the
 * layout but cannot be seen.
 */
package com.quarizo.componentanswer.ui.result.listen;

import static com.quarizo.componentanswer.AnswerTestSupport.openRoute;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.componentanswer.R;
import com.quarizo.componentanswer.view.AnswerDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The result shown when an audio ends, opened by its route: for a course audio (source 200) the
 * answer entry leads to the answer challenge with the audio's extras; other sources hide the
 * entry; without extras the page closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class DDAudioResultActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }


    /**
     * The extras an ended audio hands over. Only the source differs between the tests.
     */
    private static Bundle audio(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("params_source", source);
        bundle.putString("params_uuid", "u1");
        bundle.putString("params_type", "1");
        return bundle;
    }

    @Test
    public void theEntryLeadsToTheAnswerChallenge() {
        Intent intent = openRoute("juvenile.dedao.answer", "/answer/audio/result", audio("200"), DDAudioResultActivity.class);
        DDAudioResultActivity activity = Robolectric.buildActivity(DDAudioResultActivity.class, intent).setup().get();
        View entry = activity.findViewById(R.id.btn_answer);
        assertEquals(View.VISIBLE, entry.getVisibility());
        // tap first moves Robolectric's clock a second, because the app drops a tap that follows
        // another within 800 ms.
        tap(entry);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1", next.getStringExtra("params_uuid"));
        // The page sets this origin itself; the bundle had no params_media_from to copy.
        assertEquals("params_media_from_media_player", next.getStringExtra("params_media_from"));
        // The page finishes itself right after starting the challenge.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherSourcesHaveNoEntry() {
        Intent intent = openRoute("juvenile.dedao.answer", "/answer/audio/result", audio("1"), DDAudioResultActivity.class);
        DDAudioResultActivity activity = Robolectric.buildActivity(DDAudioResultActivity.class, intent).setup().get();
        // INVISIBLE, not GONE, so the button keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_answer).getVisibility());
    }
}
