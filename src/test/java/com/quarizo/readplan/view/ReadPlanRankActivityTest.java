/*
 * Opens the rank page by its route against a stub backend and checks what the diligence page shows
 * once the rank loads, both for a signed-in reader and for a guest. Loading is asynchronous, so
 * each check first waits for the podium's middle name and then for the rows list to reach its
 * expected size. The signed-in case also lays out the window to read row texts, and it switches to
 * the second page.
 */
package com.quarizo.readplan.view;

import static com.quarizo.juvenile.business.AccountTestSupport.findText;
import static com.quarizo.readplan.ReadPlanTestSupport.layout;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.readplan.ReadPlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.readplan.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.readplan.ReadPlanTestSupport;
import com.quarizo.readplan.view.viewbinder.ReadPlanRankMineBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The rank page opens by its route with the plan's id and shows this month's diligence rank from
 * the backend: the first three on the podium, the signed-in reader's own row first in the list,
 * then the others; the switch goes to the praise rank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h1800dp")
public class ReadPlanRankActivityTest {

    /**
     * One server for the whole class, started before the first test and stopped after the last.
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
    public void showsThePodiumTheReadersOwnRowAndSwitchesToThePraiseRank() throws Exception {
        PassportTestSupport.login();
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "rp-7");
        // params_uuid carries the plan id rp-7 to the page.
        ReadPlanRankActivity activity = open(ReadPlanTestSupport.HOST, "/readplan/rank", bundle, ReadPlanRankActivity.class);

        ViewPager pager = activity.findViewById(R.id.rankViewPager);
        // Two pages: diligence at 0 and praise at 1.
        assertEquals(2, pager.getAdapter().getCount());
        ReadPlanRankFragment diligence = (ReadPlanRankFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // The middle podium name shows the rank has loaded and been bound; only after that are the
        // left and right names and the unit read.
        waitFor("the rank", () -> diligence.getView() != null
                && "阅读小达人".contentEquals(((TextView) diligence.getView().findViewById(R.id.tvMiddleName)).getText()));
        View page = diligence.getView();
        assertEquals("书虫宝宝", ((TextView) page.findViewById(R.id.tvLeftName)).getText().toString());
        assertEquals("小小读书郎", ((TextView) page.findViewById(R.id.tvRightName)).getText().toString());
        assertEquals("本", ((TextView) page.findViewById(R.id.middleUnit)).getText().toString());

        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The adapter's item list is read once and then polled.
        List<?> rows = ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems();
        // the reader's own row, ranks 4 and 5, the closing space
        waitFor("the rank rows", () -> rows.size() == 4);
        assertTrue(rows.get(0) instanceof ReadPlanRankMineBean);
        // The reader's own row comes first and shows 5; its text 我 is looked up at 612.
        assertEquals("5", ((ReadPlanRankMineBean) rows.get(0)).getNo());
        // The whole window is laid out so the list creates row views for findText to search.
        layout(activity.getWindow().getDecorView());
        waitFor("the rows", () -> findText(list, "故事大王") != null);
        assertNotNull(findText(list, "我"));

        // the rules under the switch
        assertEquals("每月1日更新\n我的本月阅读：12本", ((TextView) activity.findViewById(R.id.tvRankTip)).getText().toString());

        // The switch's right side moves the pager to the praise page.
        activity.findViewById(R.id.tvRight).performClick();
        waitFor("the praise rank", () -> pager.getCurrentItem() == 1);
    }

    @Test
    public void showsTheRankToAReaderWhoIsNotOnIt() throws Exception {
        // A guest session with no signed-in user, so the rank has no own row: 3 rows instead of 4.
        PassportTestSupport.settleGuest();
        UserManager.INSTANCE.logout();
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "rp-7");
        ReadPlanRankActivity activity = open(ReadPlanTestSupport.HOST, "/readplan/rank", bundle, ReadPlanRankActivity.class);

        ViewPager pager = activity.findViewById(R.id.rankViewPager);
        ReadPlanRankFragment diligence = (ReadPlanRankFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor("the rank", () -> diligence.getView() != null
                && "阅读小达人".contentEquals(((TextView) diligence.getView().findViewById(R.id.tvMiddleName)).getText()));
        List<?> rows = ((me.drakeet.multitype.MultiTypeAdapter) ((RecyclerView) diligence.getView().findViewById(R.id.recyclerView)).getAdapter()).getItems();
        // no own row: ranks 4 and 5, the closing space
        waitFor("the rank rows", () -> rows.size() == 3);
    }
}
