package com.quarizo.exercises.subjective.view.submit;

import static com.quarizo.componentanswer.AnswerTestSupport.openRoute;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.quarizo.componentanswer.AnswerTestApp;
import com.quarizo.exercises.R;
import com.quarizo.exercises.widgets.audiorecord.AudioRecordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Recording an answer: record, stop, finish; the page returns the recording (a local file, its
 * length) as the picker's result; limitType 1 caps it at 120 seconds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnswerTestApp.class)
public class AudioRecordActivityTest {

    @Test
    public void aRecordingIsReturned() {
        Bundle bundle = new Bundle();
        bundle.putInt("limitType", 1);
        Intent intent = openRoute("exercises.drasazo.com", "/go/audio_record", bundle, AudioRecordActivity.class);
        AudioRecordActivity activity = Robolectric.buildActivity(AudioRecordActivity.class, intent).setup().get();
        AudioRecordView view = activity.findViewById(R.id.audio_record_view);
        assertEquals("0\"/120\"", ((TextView) activity.findViewById(R.id.tv_record_time)).getText().toString());

        tap(activity.findViewById(R.id.iv_record_action));
        assertEquals(AudioRecordView.ACTION_RECORDING, view.defaultAction);
        view.audioLenght = 3; // three seconds counted by the timer
        tap(activity.findViewById(R.id.iv_record_action));
        assertEquals(AudioRecordView.ACTION_RECORDED, view.defaultAction);
        tap(activity.findViewById(R.id.tv_record_finish));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(shadowOf(activity).getResultIntent());
        assertEquals(1, medias.size());
        assertEquals(3000L, medias.get(0).getDuration());
        assertTrue(medias.get(0).getPath(), medias.get(0).getPath().endsWith(".m4a"));
        assertEquals("audio/mp4", medias.get(0).getPictureType());
    }
}
