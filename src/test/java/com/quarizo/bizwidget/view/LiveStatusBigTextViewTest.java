/*
 * Tests the big live-status text view by driving updateStatus directly and reading back its text
 * and click behaviour. The first argument is the live phase: 0 and 1 give the ready and living
 * labels, and 2 gives the playback labels. The second argument is the video status and the third
 * is the watched fraction. Two counters record which of the two callbacks given to setClick fired.
 */
package com.quarizo.bizwidget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.quarizo.libbizwidget.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The big live-status button of a live course: before and during the class it enters the class
 * room, afterwards it opens the playback once the playback video is ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveStatusBigTextViewTest {

    private Context context;
    private LiveStatusBigTextView status;
    /**
     * Counts calls to the first setClick callback, the one taken while the class is ready or
     * living.
     */
    private int entered;
    /**
     * Counts calls to the second setClick callback, the one taken once playback is available.
     */
    private int playback;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        context.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        status = new LiveStatusBigTextView(context);
        // Each test registers both callbacks once, before any status is set, and the view chooses
        // between them according to the later updateStatus calls.
        status.setClick(v -> entered++, v -> playback++);
    }

    @Test
    public void readyAndLivingEnterTheClassRoom() {
        // A null progress is passed for phases 0 and 1, which carry no watched fraction.
        status.updateStatus(0, 0, null);
        assertEquals(context.getString(R.string.big_live_ready), status.getText().toString());
        status.performClick();
        status.updateStatus(1, 0, null);
        assertEquals(context.getString(R.string.big_live_living), status.getText().toString());
        status.performClick();
        // Two taps, one in the ready phase and one in the living phase, both reached the enter
        // callback and never the playback one.
        assertEquals(2, entered);
        assertEquals(0, playback);
    }

    @Test
    public void playbackOpensOnlyWhenTheVideoIsTranscoded() {
        status.updateStatus(2, LiveStatusBigTextView.VIDEO_STATUS.TRANSCODING, null);
        assertEquals(context.getString(R.string.big_live_play_back_generation), status.getText().toString());
        // While the video is still transcoding the view has no click listener at all, so a tap
        // would do nothing.
        assertFalse(status.hasOnClickListeners());

        // A fraction of 0.456 shows "已看45%": 0.456 × 100 = 45.6 is cut to 45 rather than rounded
        // to 46.
        status.updateStatus(2, LiveStatusBigTextView.VIDEO_STATUS.TRANSCODE_COMPLETED, 0.456f);
        assertTrue(status.getText().toString().endsWith("已看45%"));
        status.performClick();
        assertEquals(1, playback);

        // A fraction of exactly 1 drops the percentage and shows the plain playback label.
        status.updateStatus(2, LiveStatusBigTextView.VIDEO_STATUS.TRANSCODE_COMPLETED, 1f);
        assertEquals(context.getString(R.string.big_live_play_back), status.getText().toString());
    }
}
