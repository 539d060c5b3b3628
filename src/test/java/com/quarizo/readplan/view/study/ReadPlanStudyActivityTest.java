package com.quarizo.readplan.view.study;

import static com.quarizo.readplan.ReadPlanTestSupport.findText;
import static com.quarizo.readplan.ReadPlanTestSupport.layout;
import static com.quarizo.readplan.ReadPlanTestSupport.open;
import static com.quarizo.readplan.ReadPlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.readplan.R;
import com.quarizo.readplan.ReadPlanTestApp;
import com.quarizo.readplan.ReadPlanTestSupport;
import com.quarizo.readplan.view.answer.ReadPlanAnswerActivity;

import org.junit.After;
import org.junit.Before;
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
@Config(application = ReadPlanTestApp.class, qualifiers = ReadPlanTestApp.SCREEN)
public class ReadPlanStudyActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheBookTasksAndOpensTheAnswerCard() throws Exception {
        ReadPlanTestSupport.login();
        Bundle bundle = new Bundle();
        bundle.putString("planId", "rp-7");
        bundle.putString("unitId", "101");
        bundle.putString("planName", "小学生经典阅读计划");
        bundle.putString("unitName", "第一单元 童话王国");
        bundle.putString("themeId", "5");
        bundle.putString("bgmId", "21");
        ReadPlanStudyActivity activity = open("/readplan/study", bundle, ReadPlanStudyActivity.class);

        TextView title = activity.findViewById(R.id.selectTitle);
        waitFor("the unit's books", () -> "海的女儿".contentEquals(title.getText()));
        assertEquals("安徒生最动人的童话 | 3200人在读", ((TextView) activity.findViewById(R.id.selectSubTitle)).getText().toString());

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertNotNull(page);
        waitFor("the book's tasks", () -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        // 230 energy: the bar shows the current piece's 30%
        ReadPlanStudyProgressBar bar = activity.findViewById(R.id.learnProgressBar);
        assertEquals(30, bar.getCurrentProgress());
        assertEquals(View.GONE, activity.findViewById(R.id.shieldView).getVisibility());

        layout(activity.getWindow().getDecorView());
        RecyclerView tasks = page.getView().findViewById(R.id.recyclerView);
        waitFor("the task rows", () -> tasks.findViewHolderForAdapterPosition(1) != null);
        assertNotNull(findText(tasks, "答一答：读文答题"));

        ReadPlanTestSupport.clearStarted();
        tasks.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent answer = ReadPlanTestSupport.nextStarted();
        assertNotNull(answer);
        assertEquals(ReadPlanAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("5001", answer.getStringExtra("bookId"));
        assertEquals("101", answer.getStringExtra("unitId"));
    }
}
