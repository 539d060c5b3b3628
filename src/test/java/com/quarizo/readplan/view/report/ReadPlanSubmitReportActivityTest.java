/*
 * Drives the report-writing screen under Robolectric against a local backend that is started once
 * for the class and stopped after it. Each test begins in setUp, which writes a small photo to the
 * app cache, records its lowercase MD5, and opens the screen by route with plan, unit, book, theme
 * and book-name extras. The two picture tests share pickAPicture, which goes through the add tile,
 * the source dialog and the picker result before anything is submitted. Assertions read the
 * backend's recorded requests, the latest toast and the intents the screen starts.
 */
package com.quarizo.readplan.view.report;

import static com.quarizo.readplan.ReadPlanTestSupport.layout;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.readplan.ReadPlanTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.readplan.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.readplan.ReadPlanTestSupport;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

/**
 * Writing a read report: the page opens by its route with what the report must hold; a report
 * without a picture is refused and nothing is sent; with a picture picked from the gallery the
 * picture goes to the file store and the report is sent (its address, title, plan, book, unit),
 * and the success page of the new report opens; when the store's credentials can't be had, the
 * upload's failure is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h1800dp")
public class ReadPlanSubmitReportActivityTest {

    /**
     * Path suffix of the report-sending call; recorded requests are matched by it, so a report
     * counts as sent only when some request path ends with it.
     */
    private static final String UPLOAD = "/read/plan/note/upload.json";

    private ReadPlanSubmitReportActivity activity;
    private File photo;
    /**
     * Lowercase MD5 hex of the photo; the file-store key is built from it, so the expected upload
     * address in the send test follows from the photo's bytes.
     */
    private String md5;

    /**
     * Static so one backend serves every test in the class; its recorded requests pile up across
     * tests.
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
        photo = new File(PassportTestSupport.app().getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // Taken after the write, so it matches the same bytes that are later compared with the
        // downloaded copy.
        md5 = EncryptUtils.encryptMD5File2String(photo).toLowerCase();
        Bundle bundle = new Bundle();
        bundle.putString("planId", "rp-7");
        bundle.putString("unitId", "101");
        bundle.putString("bookId", "5001");
        bundle.putString("themeId", "5");
        bundle.putString("bookName", "海的女儿");
        activity = open(ReadPlanTestSupport.HOST, "/readplan/submit/report", bundle, ReadPlanSubmitReportActivity.class);
        TextView require = activity.findViewById(R.id.tvRequire);
        // Waiting here makes sure the extras reached the screen before any test clicks submit.
        waitFor("the requirement", () -> require.getText().toString().startsWith("1. 读完《海的女儿》"));
    }


    @Test
    public void aReportWithoutPicturesIsRefused() throws Exception {
        // Snapshot of the request count; only requests made after it are checked, since earlier
        // tests' requests stay in the list.
        int requests = backend.requests().size();
        assertEquals("0/3", ((TextView) activity.findViewById(R.id.tvPictureCount)).getText().toString());
        activity.findViewById(R.id.tvSubmit).performClick();
        // Advances the clock so the click's work is done before the toast is read.
        ReadPlanTestSupport.advance(500);
        assertEquals("请先添加作品图片", PassportTestSupport.latestToast());
        // Fails if either the send call or any PUT, which is how the picture goes to the store,
        // shows up after the click.
        assertTrue(backend.requests().subList(requests, backend.requests().size()).stream()
                .noneMatch(r -> r.path.endsWith(UPLOAD) || "PUT".equals(r.method)));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aReportWithAPictureIsSentAndItsSuccessPageOpens() throws Exception {
        pickAPicture();

        // (an ASCII title: the stand-in backend reads a request body as chars against its byte length)
        ((EditText) activity.findViewById(R.id.etReportTitle)).setText("Brave mermaid");
        // Drops intents started earlier so nextStarted below returns the one this submit opens.
        PassportTestSupport.clearStarted();
        activity.findViewById(R.id.tvSubmit).performClick();
        waitFor("the report sent", () -> activity.isFinishing());

        JsonObject body = JsonParser.parseString(PassportTestSupport.lastRequest(backend, UPLOAD).body).getAsJsonObject();
        assertEquals("Brave mermaid", body.get("title").getAsString());
        assertEquals("rp-7", body.get("planId").getAsString());
        assertEquals("5001", body.get("bookId").getAsString());
        assertEquals("101", body.get("unitId").getAsString());
        // the picture went to the file store (the stand-in), which serves it at the address sent
        String address = body.getAsJsonArray("imgs").get(0).getAsJsonObject().get("img").getAsString();
        // Expected address is the store endpoint, then /readplan/report/, the MD5 and .jpg; for an
        // endpoint E and MD5 m this gives E/readplan/report/m.jpg.
        assertEquals(System.getProperty("juvenile.ossEndpoint") + "/readplan/report/" + md5 + ".jpg", address);
        assertEquals("PUT", PassportTestSupport.lastRequest(backend, "/readplan/report/" + md5 + ".jpg").method);
        // Downloads from the sent address and compares byte for byte, showing the whole photo was
        // stored.
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }

        Intent success = PassportTestSupport.nextStarted();
        assertNotNull(success);
        assertEquals(ReadReportSubmitSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The new report's id must reach the success page as its noteId extra.
        assertEquals("n-9", success.getStringExtra("noteId"));
    }

    @Test
    public void aPictureWhoseStoreCredentialsFailReportsTheFailure() throws Exception {
        pickAPicture();
        // Both properties are saved so the finally block can put them back; the send test builds
        // its expected address from the endpoint property.
        String api = System.getProperty("juvenile.baseUrl");
        String store = System.getProperty("juvenile.ossEndpoint");
        // nothing answers: the file store's credentials can't be had
        System.setProperty("juvenile.baseUrl", "http://127.0.0.1:1/");
        System.setProperty("juvenile.ossEndpoint", "http://127.0.0.1:1");
        try {
            activity.findViewById(R.id.tvSubmit).performClick();
            waitFor("the failure", () -> "上传失败，请重试".equals(PassportTestSupport.latestToast()));
        } finally {
            // Restored even when the wait times out, so later tests still reach the backend.
            System.setProperty("juvenile.baseUrl", api);
            System.setProperty("juvenile.ossEndpoint", store);
        }
    }

    private void pickAPicture() throws Exception {
        // the "add picture" tile offers camera or gallery; the gallery opens the picker
        RecyclerView pictures = activity.findViewById(R.id.imageRecyclerView);
        // Lays out the decor view so the RecyclerView creates its holders; without a layout,
        // position 0 has no view holder to click.
        layout(activity.getWindow().getDecorView());
        waitFor("the add tile", () -> pictures.findViewHolderForAdapterPosition(0) != null);
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(source);
        android.widget.ListView sources = source.getListView();
        // Row 1 of the source list is the gallery choice; the row view comes from the dialog's own
        // adapter so the click carries a real item.
        sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Confirms the gallery branch was taken; the intent is kept so the result can be sent back
        // to this exact request.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // a picture of the phone comes back from the picker
        LocalMedia picture = new LocalMedia(photo.getPath(), 0, PictureMimeType.ofImage(), "image/jpeg");
        picture.setWidth(750);
        picture.setHeight(1000);
        // Answers the picker request with RESULT_OK and the one-picture list packed the way
        // PictureSelector reads it back.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picture)));
        TextView count = activity.findViewById(R.id.tvPictureCount);
        waitFor("the picture", () -> "1/3".contentEquals(count.getText()));
        // One more item than pictures picked: the picture plus the add tile.
        assertEquals(2, pictures.getAdapter().getItemCount());
    }
}
