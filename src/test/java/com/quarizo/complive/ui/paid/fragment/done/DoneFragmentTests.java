package com.quarizo.complive.ui.paid.fragment.done;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.complive.LiveTestSupport.host;
import static com.quarizo.complive.LiveTestSupport.latestToast;
import static com.quarizo.complive.LiveTestSupport.tap;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.luojilab.share.util.AppContextHolder;
import com.quarizo.backend.StubBackend;
import com.quarizo.complive.LiveTestApp;
import com.quarizo.libdata.manager.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The "given" tab of a bought live course: the lessons already given, page by page from the
 * course's video list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveTestApp.class)
public class DoneFragmentTests {

    private StubBackend backend;
    private Context shareContext;
    private AppCompatActivity host;
    private DoneFragment fragment;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        // the app's share component holds the application (the lesson rows take their colours from it)
        shareContext = AppContextHolder.appContext;
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        if (host != null && fragment != null && fragment.isAdded()) {
            host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        AppContextHolder.appContext = shareContext;
        if (backend != null) {
            backend.stop();
        }
    }

    private View open(String uuid) throws Exception {
        fragment = DoneFragment.Companion.newInstance(uuid, "", null, null);
        host = host(fragment);
        View root = host.getWindow().getDecorView();
        waitFor("the first given lesson", () -> findText(root, "第一讲 古诗里的春天") != null);
        return root;
    }

    @Test
    public void listsTheGivenLessonsOfTheCourse() throws Exception {
        View root = open("c1");
        assertNotNull(findText(root, "已看50%"));
        assertNotNull(findText(root, "第二讲 寓言故事"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("app-api-course-server/oath/course/videos.json")
                && r.query.contains("coursePid=c1") && r.query.contains("pageIndex=1") && r.query.contains("type=2")));
    }

    @Test
    public void aLessonStillUploadingOnlySaysSo() throws Exception {
        View root = open("c1");
        tap(rowOf(findText(root, "第二讲 寓言故事")));
        assertEquals("正在上传中，请稍后", latestToast());
        assertEquals("", DataManager.INSTANCE.getCourseRecordManager(host).getSectionPid("c1"));
    }

    @Test
    public void tappingAGivenLessonRemembersItAsTheOneBeingPlayed() throws Exception {
        View root = open("c1");
        tap(rowOf(findText(root, "第一讲 古诗里的春天")));
        assertEquals("d-1", DataManager.INSTANCE.getCourseRecordManager(host).getSectionPid("c1"));
    }

    @Test
    public void withoutACourseTheScreenCloses() {
        fragment = DoneFragment.Companion.newInstance(null, "", null, null);
        host = host(fragment);
        assertTrue(host.isFinishing());
        assertEquals("遇到错误请稍后再试", latestToast());
    }

    @Test
    public void whenTheLessonsCannotBeHadTheListGivesWayToTheErrorPage() throws Exception {
        backend.stop();
        backend = null;
        fragment = DoneFragment.Companion.newInstance("c1", "", null, null);
        host = host(fragment);
        View list = fragment.getView().findViewById(com.quarizo.complive.R.id.recyclerView);
        waitFor("the error page", () -> !list.isShown());
        assertTrue("the tab itself stays", fragment.getView().isShown());
    }

    private static View rowOf(View view) {
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
