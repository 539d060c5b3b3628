/*
 * Mounts ChineseClassSelectCourseDialog as an activity's content view, feeds it course beans, and
 * drives its ListView and bottom view directly. A listener records "select <name>" and "close" in
 * the order the picker calls them, so a test can check both what the picker reported and in which
 * order. Rows are built by calling the adapter's getView, so a test can read a row's name and tag
 * visibility without a layout pass.
 */
package com.quarizo.bizwidget.chineseclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quarizo.libbizwidget.R;
import com.drasazo.creator.AppDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The chinese-class course picker: one course checked at a time, the choice reaches the listener
 * before the picker is closed, and the "in progress" tag follows the course's flag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChineseClassSelectCourseDialogTest {

    private ChineseClassSelectCourseDialog picker;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        AppDelegate.init(RuntimeEnvironment.getApplication(), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AppCompat theme is set before the picker is constructed, so the picker's views are
        // created under it.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        picker = new ChineseClassSelectCourseDialog(activity);
        activity.setContentView(picker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        picker.setChineseClassSelectCourseListener(new ChineseClassSelectCourseDialog.ChineseClassSelectCourseListener() {
            @Override
            public void onBottomClick() {
                events.add("close");
            }

            @Override
            public void onCourseSelected(ChineseClassCourseSelectBean bean) {
                events.add("select " + bean.getName());
            }
        });
    }

    /**
     * tag is the flag that controls the row's in-progress mark.
     */
    private static ChineseClassCourseSelectBean course(String name, boolean check, int tag) {
        ChineseClassCourseSelectBean bean = new ChineseClassCourseSelectBean();
        bean.setName(name);
        bean.setCheck(check);
        bean.setTagFlag(tag);
        return bean;
    }

    @Test
    public void choosingACourseChecksOnlyItAndClosesAfterTellingTheListener() {
        ArrayList<ChineseClassCourseSelectBean> courses = new ArrayList<>();
        // The first course starts checked, so the test can see the check move to the second.
        courses.add(course("一年级上", true, 0));
        courses.add(course("一年级下", false, 1));
        picker.setData(courses);

        ListView list = picker.findViewById(R.id.fixLv_select_course);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("一年级下", ((TextView) second.findViewById(R.id.tv_grade_name)).getText().toString());
        // A tag of 1 shows the mark; a tag of 0 makes it INVISIBLE rather than GONE, as the next
        // line checks.
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_underway).getVisibility());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.iv_underway).getVisibility());

        // Fires the list's item-click listener as a tap on row 1 with id 1, the same path a real
        // tap takes.
        list.performItemClick(second, 1, 1);

        // Choosing row 1 unchecks row 0, so only one course is checked at a time.
        assertFalse(courses.get(0).getCheck());
        assertTrue(courses.get(1).getCheck());
        // Exactly two events: the selection is reported first and the close comes after it.
        assertEquals(2, events.size());
        assertEquals("select 一年级下", events.get(0));
        assertEquals("close", events.get(1));
    }

    @Test
    public void bottomBarOnlyCloses() {
        // Tapping the bottom view gives only a close, with no selection.
        picker.findViewById(R.id.view_bottom).performClick();
        assertEquals(1, events.size());
        assertEquals("close", events.get(0));
    }
}
