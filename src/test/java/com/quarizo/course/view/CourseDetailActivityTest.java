/*
 * Drives CourseDetailActivity under Robolectric against a StubBackend that is started once for the
 * whole class. Each test opens the activity with a Bundle of params and waits on the main looper
 * until the view pager has an adapter. It then reads header views, tab fragments or the requests
 * the backend recorded. The helpers chain as openCourse, then open, then fragment; fragment polls
 * the support fragment manager for a page that has a view. The catalog sort order lives in a
 * settings store that ManagerRegistry keeps between tests, so setUp and tearDown both put course
 * 8100 back to ascending. Before every click in these tests, ShadowSystemClock is moved two
 * seconds ahead.
 */
package com.quarizo.course.view;

import static com.quarizo.course.CourseTestSupport.findText;
import static com.quarizo.course.CourseTestSupport.layout;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.bizwidget.dialog.ReadPlanVerifyDialog;
import com.quarizo.bizmodel.bean.course.CourseVideoBean;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.course.R;
import com.quarizo.libwidget.viewpager.IGCViewPager;
import com.quarizo.course.view.viewbinder.CourseDetailIntroViewBinder;
import com.quarizo.models.course.AudioItemWrapperBean;
import com.quarizo.models.course.CourseDetailBean;
import com.quarizo.models.course.RecommendWrapperBean;

import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libdata.manager.ManagerRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The course detail opens by its route (/course/detail) on the course the backend stand-in serves:
 * header, buy bar, and its three tabs (introduction, catalog, recommend) with their lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class CourseDetailActivityTest {

    /**
     * Set in startBackend and stopped in stopBackend, so every test in the class talks to the same
     * server instance and reads its requests().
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
    public void setUp() {
        // Resetting both before and after means a test that flips the order neither starts from a
        // descending catalog nor leaves one behind for the next test.
        resetCatalogOrder();
    }

    @After
    public void tearDown() {
        resetCatalogOrder();
    }

    /** The settings store outlives one test (ManagerRegistry keeps it): start each from ascending. */
    private static void resetCatalogOrder() {
        // Keyed by course id 8100 and the current user's pid, the same pair that isCatalogSortAsc
        // is read with in orderButtonReversesTheCatalogAndRemembersTheOrder.
        ManagerRegistry.INSTANCE.getSettings(RuntimeEnvironment.getApplication())
                .saveCatalogSortAsc(true, "8100", UserManager.INSTANCE.getCurrentPid());
    }

    /**
     * Course 8100 with the title that detailShowsTheCourseFromTheBackend later expects in the
     * header view.
     */
    private CourseDetailActivity openCourse() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "8100");
        bundle.putString("params_title", "少年中国史");
        return open(bundle);
    }

    private CourseDetailActivity open(Bundle bundle) throws Exception {
        // The activity is reached by host and path with the bundle as its params, rather than by
        // building it from its class.
        CourseDetailActivity activity = PassportTestSupport.open("juvenile.dedao.course", "/course/detail", bundle, CourseDetailActivity.class);
        IGCViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager's adapter is the sign used here that the detail has loaded; the layout after
        // it measures the views so callers find rows and text filled in.
        waitFor("the course detail", () -> pager.getAdapter() != null);
        layout(activity);
        return activity;
    }

    /**
     * Polls until the fragment manager holds an instance of type whose view exists. The match is
     * kept in a list because the waitFor lambda can only capture effectively final locals, and the
     * first entry is returned.
     */
    private <T extends Fragment> T fragment(CourseDetailActivity activity, Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A fragment whose view is still null is skipped, so callers can call getView() on
                // the result without a null check.
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(type.cast(f));
                    return true;
                }
            }
            // The activity is laid out again before the next poll, so pages selected since the
            // last pass get measured.
            layout(activity);
            return false;
        });
        return found.get(0);
    }

    @Test
    public void detailShowsTheCourseFromTheBackend() throws Exception {
        CourseDetailActivity activity = openCourse();
        assertEquals("少年中国史", ((TextView) activity.findViewById(R.id.headTitle)).getText().toString());
        assertEquals("每天十分钟，听懂中国历史", ((TextView) activity.findViewById(R.id.headDesc)).getText().toString());
        assertEquals("1200人已学", ((TextView) activity.findViewById(R.id.headCount)).getText().toString());
        assertEquals(activity.getString(R.string.buy_now_price, "99.0"),
                ((TextView) activity.findViewById(R.id.buyBtn)).getText().toString());
        IGCViewPager pager = activity.findViewById(R.id.viewPager);
        // recommendFlag 1: introduction, catalog and recommend.
        assertEquals(3, pager.getAdapter().getCount());
        // Any recorded request to the course option endpoint whose query holds audioPid=8100
        // counts. Query is checked for null before contains because a request may carry none.
        boolean asked = false;
        for (StubBackend.Request r : backend.requests()) {
            if (r.path.contains("app-api-course-server/option/course.json") && r.query != null
                    && r.query.contains("audioPid=8100")) {
                asked = true;
            }
        }
        assertTrue("the detail was asked for 8100", asked);
    }

    @Test
    public void introductionTabListsTheIntroAndComments() throws Exception {
        CourseDetailActivity activity = openCourse();
        CourseIntroFragment intro = fragment(activity, CourseIntroFragment.class);
        RecyclerView list = intro.getView().findViewById(R.id.recyclerView);
        // Rows appear only after the adapter is set and layout has run, so layout is repeated on
        // every poll until the comment text is found.
        waitFor("intro rows", () -> {
            layout(activity);
            return list.getAdapter() != null && findText(list, "讲得真好") != null;
        });
        assertNotNull(findText(list, "小明"));
    }

    @Test
    public void anIntroTextRowAfterAnImageRowOpensNoLink() throws Exception {
        CourseDetailActivity activity = openCourse();
        CourseIntroFragment intro = fragment(activity, CourseIntroFragment.class);
        RecyclerView list = intro.getView().findViewById(R.id.recyclerView);
        // The first intro view holder found is kept, and the test then drives it by hand with
        // onBind, whatever the backend bound into it.
        List<CourseDetailIntroViewBinder.Holder> rows = new ArrayList<>();
        waitFor("the intro text row", () -> {
            layout(activity);
            // The loop condition checks the adapter on each pass, so a null adapter ends the loop
            // and the poll returns false. findViewHolderForAdapterPosition gives null for rows not
            // laid out, and the instanceof check skips those.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                if (list.findViewHolderForAdapterPosition(i) instanceof CourseDetailIntroViewBinder.Holder) {
                    rows.add((CourseDetailIntroViewBinder.Holder) list.findViewHolderForAdapterPosition(i));
                    return true;
                }
            }
            return false;
        });
        CourseDetailIntroViewBinder.Holder row = rows.get(0);
        // The two beans differ in content, link and kind: the text row carries HTML and an empty
        // link, and the image row carries empty content and a route to course 8200.
        CourseDetailBean.CourseIntroduction text = new CourseDetailBean.CourseIntroduction(null, 0,
                "<p>这门课讲中国历史上的大事。</p>", 1, "", "text", "");
        CourseDetailBean.CourseIntroduction image = new CourseDetailBean.CourseIntroduction(null, 0,
                "", 1, "drasazo://juvenile.dedao.course/course/detail?params_uuid=8200", "image", "");
        // The holder is recycled: first an image row with a link, then a text row.
        row.onBind(image);
        // Binding text after image is the case under test: if the row kept the image's link, the
        // click below would start course 8200.
        row.onBind(text);
        // Earlier starts are cleared, so nextStarted can report only an activity that the click
        // itself starts.
        PassportTestSupport.clearStarted();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        row.itemView.performClick();
        // A null result means the click on the text row started no activity.
        assertNull(PassportTestSupport.nextStarted());
    }

    @Test
    public void catalogTabListsTheCourseAudios() throws Exception {
        CourseDetailActivity activity = openCourse();
        IGCViewPager pager = activity.findViewById(R.id.viewPager);
        // With three tabs, index 1 is the catalog.
        pager.setCurrentItem(1);
        layout(activity);
        CourseCatalogFragment catalog = fragment(activity, CourseCatalogFragment.class);
        List<String> titles = new ArrayList<>();
        // titles is cleared on every poll, so a retry does not append the same audios a second
        // time.
        waitFor("catalog audios", () -> {
            titles.clear();
            // The adapter mixes item kinds, and only AudioItemWrapperBean entries carry an audio
            // title.
            for (Object item : catalog.getAdapter().getItems()) {
                if (item instanceof AudioItemWrapperBean) {
                    titles.add(((AudioItemWrapperBean) item).getAudioInfo().getAudioTitle());
                }
            }
            return !titles.isEmpty();
        });
        // Ascending order by default.
        assertEquals("第一讲 北京人", titles.get(0));
        assertEquals("第二讲 半坡人", titles.get(1));
    }

    /**
     * The same extraction as the inline loop above, put in a method so it can be called from a
     * waitFor lambda and again after the click.
     */
    private List<String> catalogTitles(CourseCatalogFragment catalog) {
        List<String> titles = new ArrayList<>();
        for (Object item : catalog.getAdapter().getItems()) {
            if (item instanceof AudioItemWrapperBean) {
                titles.add(((AudioItemWrapperBean) item).getAudioInfo().getAudioTitle());
            }
        }
        return titles;
    }

    @Test
    public void orderButtonReversesTheCatalogAndRemembersTheOrder() throws Exception {
        CourseDetailActivity activity = openCourse();
        IGCViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        layout(activity);
        CourseCatalogFragment catalog = fragment(activity, CourseCatalogFragment.class);
        waitFor("catalog audios", () -> !catalogTitles(catalog).isEmpty());
        TextView orderText = catalog.getView().findViewById(R.id.orderText);
        assertEquals(activity.getString(R.string.order_asc), orderText.getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        catalog.getView().findViewById(R.id.btnOrder).performClick();
        // Idling the main looper runs the work queued by the click before the titles and the label
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The title that was second in ascending order now comes first, and the label switches
        // from order_asc to order_desc.
        assertEquals("第二讲 半坡人", catalogTitles(catalog).get(0));
        assertEquals(activity.getString(R.string.order_desc), orderText.getText().toString());
        // Kept per course and user: the next catalog of 8100 opens descending.
        assertFalse(ManagerRegistry.INSTANCE.getSettings(activity)
                .isCatalogSortAsc("8100", UserManager.INSTANCE.getCurrentPid()));
    }

    @Test
    public void recommendTabListsTheRecommendedProducts() throws Exception {
        CourseDetailActivity activity = openCourse();
        IGCViewPager pager = activity.findViewById(R.id.viewPager);
        // Index 2 is the recommend tab, which exists because course 8100 has three tabs.
        pager.setCurrentItem(2);
        layout(activity);
        CourseRecommendFragment recommend = fragment(activity, CourseRecommendFragment.class);
        List<String> titles = new ArrayList<>();
        waitFor("recommended products", () -> {
            titles.clear();
            for (Object item : recommend.getAdapter().getItems()) {
                if (item instanceof RecommendWrapperBean) {
                    titles.add(((RecommendWrapperBean) item).getData().getProductTitle());
                }
            }
            return !titles.isEmpty();
        });
        assertEquals("成语故事精选", titles.get(0));
        // Nothing is selected yet, so nothing is added to the purchase.
        assertEquals("", recommend.getSelectedIds());
    }

    @Test
    public void selectingARecommendedProductRepricesTheBuyButton() throws Exception {
        CourseDetailActivity activity = openCourse();
        IGCViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        layout(activity);
        CourseRecommendFragment recommend = fragment(activity, CourseRecommendFragment.class);
        RecyclerView list = recommend.getView().findViewById(R.id.recyclerView);
        // Row 0 has a view holder only after layout has created it, so layout is repeated on every
        // poll.
        waitFor("a recommended row", () -> {
            layout(activity);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the first row selects it, and getSelectedIds then reports that product's id
        // alone.
        assertEquals("p-300", recommend.getSelectedIds());

        TextView buy = activity.findViewById(R.id.buyBtn);
        // The button label is polled because the combined price arrives from the backend after the
        // selection; it changes from the course's 99.0 to 138.0.
        waitFor("the combined price", () -> buy.getText().toString().equals(activity.getString(R.string.buy_now_price, "138.0")));
        TextView notice = activity.findViewById(R.id.noticeView);
        assertEquals("组合购买已优惠10元", notice.getText().toString());
        assertEquals(android.view.View.VISIBLE, notice.getVisibility());
        boolean asked = false;
        // The request must carry both the course as productId and the selected product as
        // relationProductId.
        for (StubBackend.Request r : backend.requests()) {
            if (r.path.contains("discountcoupon/statementinfo.json") && r.query != null
                    && r.query.contains("productId=8100") && r.query.contains("relationProductId=p-300")) {
                asked = true;
            }
        }
        assertTrue("the price of 8100 with p-300 was asked", asked);
    }

    @Test
    public void buyingACourseInTheReadPlanOffersThePlanFirst() throws Exception {
        CourseDetailActivity activity = openCourse();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(R.id.buyBtn).performClick();
        // The latest dialog is polled until it is a ReadPlanVerifyDialog, which then has to be
        // showing the read-plan text.
        waitFor("the read plan dialog", () -> ShadowDialog.getLatestDialog() instanceof ReadPlanVerifyDialog);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "这门课已在读书计划中，加入计划学得更多"));
        boolean asked = false;
        for (StubBackend.Request r : backend.requests()) {
            // Any query to the read plan verify path that contains 8100 counts as the check.
            if (r.path.contains("oath/verify/readplan.json") && r.query != null && r.query.contains("8100")) {
                asked = true;
            }
        }
        assertTrue("the read plan check was asked for 8100", asked);
    }

    @Test
    public void aNewIntentForAnotherCourseShowsThatCourse() throws Exception {
        CourseDetailActivity activity = openCourse();
        Intent intent = new Intent(activity, CourseDetailActivity.class);
        intent.putExtra("params_uuid", "8200");
        intent.putExtra("params_title", "恐龙大百科");
        intent.putExtra("audioType", "100");
        // onNewIntent is called on the running instance, so the same activity has to load course
        // 8200 in place of 8100.
        activity.onNewIntent(intent);
        TextView desc = activity.findViewById(R.id.headDesc);
        // Polled because the header changes only once the new course's detail has arrived; the
        // expected text is the one that audioBookOpensWithIntroductionAndCatalogOnly sees for
        // 8200.
        waitFor("the new course", () -> "恐龙时代的故事".equals(desc.getText().toString()));
    }

    @Test
    public void audioBookOpensWithIntroductionAndCatalogOnly() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "8200");
        bundle.putString("params_title", "恐龙大百科");
        bundle.putString("audioType", "100");
        CourseDetailActivity activity = open(bundle);
        assertEquals("恐龙时代的故事", ((TextView) activity.findViewById(R.id.headDesc)).getText().toString());
        assertEquals(activity.getString(R.string.buy_now_price, "19.9"),
                ((TextView) activity.findViewById(R.id.buyBtn)).getText().toString());
        IGCViewPager pager = activity.findViewById(R.id.viewPager);
        // Course 8200 with audioType 100 gets two tabs, against three for 8100, and index 1 is
        // still the catalog.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        layout(activity);
        CourseCatalogFragment catalog = fragment(activity, CourseCatalogFragment.class);
        waitFor("book audios", () -> !catalogTitles(catalog).isEmpty());
        assertEquals("上集 三叠纪", catalogTitles(catalog).get(0));
    }

    @Test
    public void lectureCourseListsItsVideos() throws Exception {
        // With audioType 203 the catalog holds CourseVideoBean items rather than
        // AudioItemWrapperBean, so the poll below collects video titles.
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "8300");
        bundle.putString("params_title", "观察课");
        bundle.putString("audioType", "203");
        CourseDetailActivity activity = open(bundle);
        // A lecture offers a free trial to watch, not to listen.
        assertEquals(activity.getString(R.string.try_play),
                ((TextView) activity.findViewById(R.id.freeTryBtn)).getText().toString());
        IGCViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        layout(activity);
        CourseCatalogFragment catalog = fragment(activity, CourseCatalogFragment.class);
        List<String> titles = new ArrayList<>();
        waitFor("lecture videos", () -> {
            titles.clear();
            for (Object item : catalog.getAdapter().getItems()) {
                if (item instanceof CourseVideoBean) {
                    titles.add(((CourseVideoBean) item).getVideoTitle());
                }
            }
            return !titles.isEmpty();
        });
        assertEquals("怎样观察一朵花", titles.get(0));
        assertEquals("怎样观察一只蚂蚁", titles.get(1));
    }
}
