package com.quarizo.readplan.view.report;

import static com.quarizo.readplan.ReadPlanTestSupport.layout;
import static com.quarizo.readplan.ReadPlanTestSupport.open;
import static com.quarizo.readplan.ReadPlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.quarizo.backend.StubBackend;
import com.quarizo.readplan.R;
import com.quarizo.readplan.ReadPlanTestApp;
import com.quarizo.readplan.ReadPlanTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * Writing a read report: the page opens by its route with what the report must hold; a report
 * without a picture is refused and nothing is sent; with a picture picked from the gallery it is
 * sent (pictures, title, plan, book, unit) and the success page of the new report opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReadPlanTestApp.class, qualifiers = ReadPlanTestApp.SCREEN)
public class ReadPlanSubmitReportActivityTest {

    private static final String UPLOAD = "/read/plan/note/upload.json";

    private StubBackend backend;
    private ReadPlanSubmitReportActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        Bundle bundle = new Bundle();
        bundle.putString("planId", "rp-7");
        bundle.putString("unitId", "101");
        bundle.putString("bookId", "5001");
        bundle.putString("themeId", "5");
        bundle.putString("bookName", "海的女儿");
        activity = open("/readplan/submit/report", bundle, ReadPlanSubmitReportActivity.class);
        TextView require = activity.findViewById(R.id.tvRequire);
        waitFor("the requirement", () -> require.getText().toString().startsWith("1. 读完《海的女儿》"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aReportWithoutPicturesIsRefused() throws Exception {
        assertEquals("0/3", ((TextView) activity.findViewById(R.id.tvPictureCount)).getText().toString());
        activity.findViewById(R.id.tvSubmit).performClick();
        ReadPlanTestSupport.advance(500);
        assertEquals("请先添加作品图片", ReadPlanTestSupport.latestToast());
        assertNull(ReadPlanTestSupport.lastRequest(backend, UPLOAD));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aReportWithAPictureIsSentAndItsSuccessPageOpens() throws Exception {
        // the "add picture" tile offers camera or gallery; the gallery opens the picker
        RecyclerView pictures = activity.findViewById(R.id.imageRecyclerView);
        layout(activity.getWindow().getDecorView());
        waitFor("the add tile", () -> pictures.findViewHolderForAdapterPosition(0) != null);
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(source);
        android.widget.ListView sources = source.getListView();
        sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // a picture already on the file store comes back from the picker
        LocalMedia picture = new LocalMedia("https://media.example/readplan/report/p1.jpg", 0, PictureMimeType.ofImage(), "image/jpeg");
        picture.setWidth(750);
        picture.setHeight(1000);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(picture)));
        TextView count = activity.findViewById(R.id.tvPictureCount);
        waitFor("the picture", () -> "1/3".contentEquals(count.getText()));
        assertEquals(2, pictures.getAdapter().getItemCount());

        // (an ASCII title: the stand-in backend reads a request body as chars against its byte length)
        ((EditText) activity.findViewById(R.id.etReportTitle)).setText("Brave mermaid");
        ReadPlanTestSupport.clearStarted();
        activity.findViewById(R.id.tvSubmit).performClick();
        waitFor("the report sent", () -> activity.isFinishing());

        JsonObject body = JsonParser.parseString(ReadPlanTestSupport.lastRequest(backend, UPLOAD).body).getAsJsonObject();
        assertEquals("Brave mermaid", body.get("title").getAsString());
        assertEquals("rp-7", body.get("planId").getAsString());
        assertEquals("5001", body.get("bookId").getAsString());
        assertEquals("101", body.get("unitId").getAsString());
        assertEquals("https://media.example/readplan/report/p1.jpg",
                body.getAsJsonArray("imgs").get(0).getAsJsonObject().get("img").getAsString());

        Intent success = ReadPlanTestSupport.nextStarted();
        assertNotNull(success);
        assertEquals(ReadReportSubmitSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("n-9", success.getStringExtra("noteId"));
    }
}
