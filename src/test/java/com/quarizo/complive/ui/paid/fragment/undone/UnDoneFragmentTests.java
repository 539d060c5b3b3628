package com.quarizo.complive.ui.paid.fragment.undone;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.complive.LiveTestSupport.host;
import static com.quarizo.complive.LiveTestSupport.latestToast;
import static com.quarizo.complive.LiveTestSupport.tap;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.complive.LiveTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The "to come" tab of a bought live course: the lessons still to be given, a lesson about to
 * start as a big card with its class-room button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveTestApp.class)
public class UnDoneFragmentTests {

    private StubBackend backend;
    private AppCompatActivity host;
    private UnDoneFragment fragment;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        // removing the tab stops the countdowns of its cards
        if (host != null && fragment != null && fragment.isAdded()) {
            host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        backend.stop();
    }

    private View open(String tipTitle, String tipSubtitle) throws Exception {
        fragment = UnDoneFragment.Companion.newInstance("c1", tipTitle, tipSubtitle);
        host = host(fragment);
        View root = host.getWindow().getDecorView();
        waitFor("the lessons to come", () -> findText(root, "第四讲 童话里的动物") != null);
        return root;
    }

    @Test
    public void listsTheLessonsToComeOfTheCourse() throws Exception {
        View root = open(null, null);
        assertNotNull(findText(root, "第三讲 看图写话"));
        assertNotNull("a lesson under way says so", findText(root, "正在直播"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("app-api-course-server/oath/course/videos.json")
                && r.query.contains("coursePid=c1") && r.query.contains("type=1")));
    }

    @Test
    public void aLessonMoreThanAnHourAwayKeepsTheClassRoomClosed() throws Exception {
        View root = open(null, null);
        waitFor("the far lesson's start", () -> findText(root, "5月18日 19:00 开课") != null);
        View card = rowOf(findText(root, "第五讲 写一封信"));
        tap(card.findViewById(com.quarizo.complive.R.id.btnClassRoom));
        assertEquals("直播前10分钟可进入教室", latestToast());
    }

    @Test
    public void theGuideCardNeedsBothItsTitleAndItsText() throws Exception {
        View root = open("http://127.0.0.1/guide.png", "");
        assertNull(root.findViewById(com.quarizo.complive.R.id.ivTip));
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();

        root = open("http://127.0.0.1/guide.png", "juvenile://guide");
        assertNotNull(root.findViewById(com.quarizo.complive.R.id.ivTip));
    }

    private static View rowOf(View view) {
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
