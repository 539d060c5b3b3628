/*
 * Opens the sale page for plan rp-7 by its route against a stub backend started once for the
 * class, with no user signed in by this test. It waits for the title, checks the header price
 * texts and the visibility of the two bottom bars, then inspects the MultiTypeAdapter's item list
 * by position and type. A final layout lets the rows bind, so their rendered text can be found in
 * the list.
 */
package com.quarizo.readplan.view.sale;

import static com.quarizo.juvenile.business.AccountTestSupport.findText;
import static com.quarizo.readplan.ReadPlanTestSupport.layout;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.readplan.ReadPlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.readplan.R;
import com.quarizo.readplan.ReadPlanTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.readplan.model.bean.ReadPlanIntroductionBean;
import com.quarizo.readplan.model.bean.ReadPlanNoteBean;
import com.quarizo.readplan.model.bean.ReadPlanOutlineBean;
import com.quarizo.readplan.model.bean.ReadReportBean;
import com.quarizo.readplan.model.bean.ReadReportTitleBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The sale page opens by its route with the plan's product id and shows the plan from the backend
 * (title, price, the introduction, outline, read reports and buy note). The plan is not bought, so
 * it stays behind its purchase check: the buy bar shows and the study button does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h1800dp")
public class ReadPlanSaleActivityTest {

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
    public void showsThePlanForSaleBehindItsPurchaseCheck() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "rp-7");
        // The sale page reads the plan id from params_uuid, the same key the home uses.
        ReadPlanSaleActivity activity = open(ReadPlanTestSupport.HOST, "/readplan/sale", bundle, ReadPlanSaleActivity.class);

        TextView title = activity.findViewById(R.id.headTitle);
        // The title is the only field polled; the header asserts that follow assume the same
        // response bound them.
        waitFor("the plan", () -> "小学生经典阅读计划".contentEquals(title.getText()));
        // Both prices show two decimals after the currency sign and a space, as in 199.00.
        assertEquals("¥ 199.00", ((TextView) activity.findViewById(R.id.headPriceText)).getText().toString());
        assertEquals("¥ 299.00", ((TextView) activity.findViewById(R.id.oldPrice)).getText().toString());
        assertEquals("3.2万人已加入", ((TextView) activity.findViewById(R.id.studyDesc)).getText().toString());

        // not bought: buy bar, no study button
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomLay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.studyBtnLayout).getVisibility());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems();
        // introduction (2), outline, the reports' title, one report, the buy note
        assertEquals(6, items.size());
        // Index 1, the second introduction item, is not type-checked; the checks go on with the
        // outline at index 2.
        assertTrue(items.get(0) instanceof ReadPlanIntroductionBean);
        assertTrue(items.get(2) instanceof ReadPlanOutlineBean);
        assertTrue(items.get(3) instanceof ReadReportTitleBean);
        assertTrue(items.get(4) instanceof ReadReportBean);
        assertTrue(items.get(5) instanceof ReadPlanNoteBean);
        // Items exist in the adapter before layout, but rows are bound only after it, so findText
        // runs on the laid-out list.
        layout(activity.getWindow().getDecorView());
        waitFor("the rows", () -> findText(list, "读后感") != null);
        // Reads the report title from the bean, not the row, so the check holds however the row
        // renders it.
        assertEquals("我读海的女儿", ((ReadReportBean) items.get(4)).getTitle());
    }
}
