/*
 * Opens a unit's study page by its route against a stub backend and checks it once the unit's
 * books load: the header, the must-read book's task list, the energy bar, and what a tap on a task
 * starts. Started activities are recorded rather than launched, so the answer card is checked
 * through its intent. The second test switches to the extend book tab and checks that the
 * must-read page is only hidden.
 */
package com.quarizo.readplan.view.study;

import static com.quarizo.juvenile.business.AccountTestSupport.findText;
import static com.quarizo.readplan.ReadPlanTestSupport.layout;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.readplan.ReadPlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.readplan.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.readplan.ReadPlanTestSupport;
import com.quarizo.readplan.view.answer.ReadPlanAnswerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A unit's study page opens by its route, shows the unit's must-read book in its tab with the
 * book's tasks from the backend (listen, answer, write), the energy of the current piece, and a
 * signed-in reader's tap on "answer" opens the answer card of that book.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h1800dp")
public class ReadPlanStudyActivityTest {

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
    public void showsTheBookTasksAndOpensTheAnswerCard() throws Exception {
        PassportTestSupport.login();
        Bundle bundle = new Bundle();
        // The plan and unit ids select what the backend serves; the second test leaves out the
        // names and bgmId and still loads the same book.
        bundle.putString("planId", "rp-7");
        bundle.putString("unitId", "101");
        bundle.putString("planName", "小学生经典阅读计划");
        bundle.putString("unitName", "第一单元 童话王国");
        bundle.putString("themeId", "5");
        bundle.putString("bgmId", "21");
        ReadPlanStudyActivity activity = open(ReadPlanTestSupport.HOST, "/readplan/study", bundle, ReadPlanStudyActivity.class);

        TextView title = activity.findViewById(R.id.selectTitle);
        // The header title changing to the must-read book's name marks the unit's books as loaded.
        waitFor("the unit's books", () -> "海的女儿".contentEquals(title.getText()));
        assertEquals("安徒生最动人的童话 | 3200人在读", ((TextView) activity.findViewById(R.id.selectSubTitle)).getText().toString());

        // The must-read book's page is the fragment in frameLayout; its task list fills from the
        // backend later, so the count of 3 is polled for.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertNotNull(page);
        waitFor("the book's tasks", () -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        // 230 energy: the bar shows the current piece's 30%
        ReadPlanStudyProgressBar bar = activity.findViewById(R.id.learnProgressBar);
        assertEquals(30, bar.getCurrentProgress());
        // The shield over the page stays gone for this signed-in reader.
        assertEquals(View.GONE, activity.findViewById(R.id.shieldView).getVisibility());

        // Laying out the window creates the task rows; row 1 is the answer task.
        layout(activity.getWindow().getDecorView());
        RecyclerView tasks = page.getView().findViewById(R.id.recyclerView);
        waitFor("the task rows", () -> tasks.findViewHolderForAdapterPosition(1) != null);
        assertNotNull(findText(tasks, "答一答：读文答题"));

        // Clearing first makes nextStarted return only the intent this tap starts.
        PassportTestSupport.clearStarted();
        tasks.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent answer = PassportTestSupport.nextStarted();
        assertNotNull(answer);
        assertEquals(ReadPlanAnswerActivity.class.getName(), answer.getComponent().getClassName());
        // bookId 5001 comes from the served book, and unitId 101 from the route extras.
        assertEquals("5001", answer.getStringExtra("bookId"));
        assertEquals("101", answer.getStringExtra("unitId"));
    }

    @Test
    public void theExtendBookTabHidesTheMustReadBook() throws Exception {
        // This test does not sign in and passes only the ids and the theme.
        Bundle bundle = new Bundle();
        bundle.putString("planId", "rp-7");
        bundle.putString("unitId", "101");
        bundle.putString("themeId", "5");
        ReadPlanStudyActivity activity = open(ReadPlanTestSupport.HOST, "/readplan/study", bundle, ReadPlanStudyActivity.class);
        waitFor("the unit's books", () -> "海的女儿".contentEquals(((TextView) activity.findViewById(R.id.selectTitle)).getText()));
        // Kept so it can be told apart from the fragment the extend tab adds.
        Fragment mustRead = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);

        activity.findViewById(R.id.unSelectView).performClick();
        // Any other added study fragment counts as the extend book's page.
        waitFor("the extend book", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ReadPlanStudyFragment && f != mustRead && f.isAdded()));
        // The must-read page is hidden rather than removed, so it stays in the fragment manager.
        assertTrue(mustRead.isHidden());
    }
}
