/*
 * Each test opens the submit page through openRoute for course 101, chapter ch1 and work w1. It
 * drives the page by tapping toolbar labels and dialog buttons. It judges the outcome by the stub
 * backend's requests made since the test began. The page starts the recorder and the gallery for a
 * result, so the test builds or reads those intents itself and hands their results back with
 * receiveResult. Uploads are checked by paths named after the MD5 of their content under the
 * juvenile.ossEndpoint system property. The draft test depends on open() reopening the page with
 * the same ids.
 */
package com.quarizo.exercises.subjective.view.submit;

import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.comppassport.PassportTestSupport.latestToast;
import static com.quarizo.componentanswer.AnswerTestSupport.openRoute;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static com.quarizo.componentanswer.AnswerTestSupport.requestsSince;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.exercises.R;
import com.quarizo.libbase.utils.timer.Timer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/**
 * Writing an answer: the text is submitted to doCreateHomeWork after the confirm dialog; a
 * recording made on the record page (it counts the seconds) and a picture picked from the gallery
 * show on the page, go to the file store and are submitted with their addresses; an empty answer
 * is not sent; cancelling an edit asks whether to keep it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class SubjectiveSubmitActivityTest {

    /**
     * One backend serves the whole class, so its request log holds the earlier tests' requests
     * too.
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

    /** The requests of this test: those after the ones the backend had at its start. */
    private int seen;

    @Before
    public void markRequests() {
        // Marks where this test's requests begin; requestsSince skips everything before this
        // index.
        seen = backend.requests().size();
    }

    private SubjectiveSubmitActivity open() {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", "101");
        bundle.putString("chapterId", "ch1");
        bundle.putString("scheduleWorkId", "w1");
        bundle.putString("params_title", "看图写话：我的家");
        Intent intent = openRoute("exercises.drasazo.com", "/chineseclass/homework/subjectiveEdit", bundle, SubjectiveSubmitActivity.class);
        // setup() takes the activity through create, start and resume, so its views are ready to
        // tap.
        return Robolectric.buildActivity(SubjectiveSubmitActivity.class, intent).setup().get();
    }

    @Test
    public void theTextIsSubmitted() throws Exception {
        SubjectiveSubmitActivity activity = open();
        View toolbar = activity.findViewById(R.id.toolbar_submit);
        ((EditText) activity.findViewById(R.id.dv_text_edit)).setText("我的家有爸爸妈妈和我。");
        tap(findText(toolbar, "提交"));
        // The confirm dialog is the latest one shown after 提交; its positive button sends the
        // answer.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("the confirm dialog", confirm);
        tap(confirm.findViewById(R.id.tv_positive_name));
        // On a timeout the test fails with the latest toast and the request log, so a missing
        // submit can be told apart from a rejected one.
        try {
            waitFor("the submit", () -> requestsSince(backend, seen).stream().anyMatch(r -> r.path.contains("doCreateHomeWork")));
        } catch (AssertionError e) {
            StringBuilder log = new StringBuilder();
            requestsSince(backend, seen).forEach(r -> log.append(r.method).append(' ').append(r.path).append('\n'));
            throw new AssertionError("no submit; toast: " + latestToast() + "; requests:\n" + log, e);
        }
        // findFirst is present, since the wait above already found a doCreateHomeWork request.
        StubBackend.Request post = requestsSince(backend, seen).stream().filter(r -> r.path.contains("doCreateHomeWork")).findFirst().get();
        assertTrue(post.body, post.body.contains("\"scheduleWorkId\":\"w1\""));
        assertTrue(post.body, post.body.contains("我的家有爸爸妈妈和我。"));
        // The page closes only after the submit, and the success toast follows.
        waitFor("the page closes", activity::isFinishing);
        assertEquals("提交成功", latestToast());
    }

    @Test
    public void aRecordingAndAPictureAreShownAndSent() throws Exception {
        SubjectiveSubmitActivity activity = open();
        tap(activity.findViewById(R.id.audio_selector));
        // The record page is started for a result, so the test builds it from the recorded intent
        // and keeps that intent to send the result back.
        Intent record = shadowOf(activity).getNextStartedActivityForResult().intent;
        AudioRecordActivity recorder = Robolectric.buildActivity(AudioRecordActivity.class, record).setup().get();
        // Before recording, the label reads 0 of a 60-second limit.
        assertEquals("0\"/60\"", ((TextView) recorder.findViewById(R.id.tv_record_time)).getText().toString());
        // the recording counts the seconds on the clock (the app-wide timer may still hold an
        // earlier test's run, whose looper is gone)
        Timer.getInstance().stop();
        tap(recorder.findViewById(R.id.iv_record_action));
        // Advances the main looper's clock by 2.5 s, so the timer's ticks run and the label counts
        // up.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        tap(recorder.findViewById(R.id.iv_record_action));
        // Kept to compare with the recording's length and to find it on the submit page.
        String seconds = ((TextView) recorder.findViewById(R.id.tv_record_time)).getText().toString();
        tap(recorder.findViewById(R.id.tv_record_finish));
        assertTrue(recorder.isFinishing());
        Intent result = shadowOf(recorder).getResultIntent();
        LocalMedia recording = PictureSelector.obtainMultipleResult(result).get(0);
        // The label shows whole seconds; a duration of 2500 ms gives 2500 / 1000 = 2 and the label
        // 2".
        assertEquals(seconds, recording.getDuration() / 1000 + "\"");
        // At least 2000 ms, since the clock was advanced by 2.5 s between start and stop.
        assertTrue(seconds, recording.getDuration() >= 2000);
        // (Robolectric's recorder writes no sound: the file gets a few bytes)
        Files.write(Paths.get(recording.getPath()), new byte[]{1, 2, 3});
        // Delivers the recorder's result to the submit page as if the record page had returned.
        shadowOf(activity).receiveResult(record, Activity.RESULT_OK, result);

        // the answer shows the recording with its length, and is sent with it
        waitFor("the recording shown", () -> findText(activity.findViewById(R.id.rv_audio), seconds) != null);

        // a picture of the phone's gallery: the system picker hands back its content address
        tap(activity.findViewById(R.id.image_selector));
        // Chooses the gallery entry of the picture chooser dialog, which starts the system picker.
        tap(ShadowDialog.getLatestDialog().findViewById(com.quarizo.libbase.R.id.ll_gallery));
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        byte[] picture = Files.readAllBytes(Paths.get("stubs/backend/media/share/card-1.png"));
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "card-1.png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // The insert yields a content URI in Robolectric's content resolver; the PNG bytes are
        // then written behind it.
        Uri picked = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = activity.getContentResolver().openOutputStream(picked)) {
            out.write(picture);
        }
        // The picker's result carries the picked content URI as its data.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // A single picked picture gives exactly one item in the media list.
        waitFor("the picture shown", () -> ((RecyclerView) activity.findViewById(R.id.rv_image_video)).getAdapter().getItemCount() == 1);

        tap(findText(activity.findViewById(R.id.toolbar_submit), "提交"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive_name));
        waitFor("the submit", () -> requestsSince(backend, seen).stream().anyMatch(r -> r.path.contains("doCreateHomeWork")));
        // The recording is uploaded under the lowercase MD5 of its file, so the PUT path must
        // contain that hash.
        String md5 = EncryptUtils.encryptMD5File2String(recording.getPath()).toLowerCase();
        assertTrue(requestsSince(backend, seen).stream().anyMatch(r -> "PUT".equals(r.method) && r.path.contains("/homework/" + md5)));
        String post = requestsSince(backend, seen).stream().filter(r -> r.path.contains("doCreateHomeWork")).findFirst().get().body;
        // The recording appears in the answer as a type 3 item whose content is its stored
        // address.
        assertTrue(post, post.contains("{\"type\":\"3\",\"content\":\"" + System.getProperty("juvenile.ossEndpoint") + "/homework/" + md5));
        // the picture is stored under its content's hash with its own suffix, and served back there
        String address = System.getProperty("juvenile.ossEndpoint") + "/homework/" + EncryptUtils.encryptMD5ToString(picture).toLowerCase() + ".png";
        // The picture appears as a type 2 item whose content is its address under the same
        // endpoint.
        assertTrue(post, post.contains("{\"type\":\"2\",\"content\":\"" + address + "\""));
        // Fetching the address must return the exact picture bytes, which shows the upload reached
        // the store.
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    @Test
    public void cancellingAsksWhetherToKeepTheEdit() throws Exception {
        SubjectiveSubmitActivity activity = open();
        ((EditText) activity.findViewById(R.id.dv_text_edit)).setText("我的家");
        // The helper taps 取消 and returns the dialog that asks whether to keep the edit.
        Dialog ask = cancel(activity);
        assertEquals("是否保留本次编辑？", ((TextView) ask.findViewById(R.id.tv_affirm_title)).getText().toString());
        // 保留 keeps the edit as a draft, which the page shows again
        tap(findText(ask.getWindow().getDecorView(), "保留"));
        // Choosing to keep closes the page and reports the save with a toast.
        assertTrue(activity.isFinishing());
        assertEquals("保存成功", latestToast());
        // Reopening with the same course, chapter and work restores the kept text.
        SubjectiveSubmitActivity again = open();
        assertEquals("我的家", ((EditText) again.findViewById(R.id.dv_text_edit)).getText().toString());
        // 不保留 drops the draft
        tap(findText(cancel(again).getWindow().getDecorView(), "不保留"));
        assertTrue(again.isFinishing());
        // A third open after dropping the draft starts with an empty text field.
        assertEquals("", ((EditText) open().findViewById(R.id.dv_text_edit)).getText().toString());
    }

    private static Dialog cancel(SubjectiveSubmitActivity activity) {
        // The toolbar's 取消 label is the tap target, found by its text.
        tap(findText(activity.findViewById(R.id.toolbar_submit), "取消"));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anEmptyAnswerIsNotSent() throws Exception {
        SubjectiveSubmitActivity activity = open();
        // Submits with no text, recording or picture.
        tap(findText(activity.findViewById(R.id.toolbar_submit), "提交"));
        assertEquals("提交内容不能为空哦", latestToast());
        // The page stays open after the refusal.
        assertFalse(activity.isFinishing());
        // No doCreateHomeWork request is made for an empty answer.
        assertFalse(requestsSince(backend, seen).stream().anyMatch(r -> r.path.contains("doCreateHomeWork")));
    }
}
