/*
 * Drives AutoPointHelper.trackClick against an in-memory log engine and reads back the records it
 * writes. setUp installs a fresh MemoryLogEngine through AutoPointerInitializer and switches
 * tracking on through AutoPointHelper2. tearDown switches it off and clears the bound data, so a
 * binding made in one test does not show up in the next. Data reaches a record in two ways: from
 * AutoPointHelper2.bindPointData, keyed by view id, or from an adapter implementing
 * IDDRecyclerAdapter, whose getDataItem gives the item for the clicked row's position.
 */
package com.luojilab.netsupport.autopoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.luojilab.netsupport.autopoint.library.fun.MemoryLogEngine;
import com.luojilab.netsupport.autopoint.library.initializer.AutoPointerInitializer;
import com.luojilab.netsupport.autopoint.widget.adapter.IDDRecyclerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * A tracked click reports the view and the data it stands for: data bound to its id, or the item
 * of the list row it sits in; with tracking switched off nothing is reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoPointHelperTest {

    /**
     * The item both click tests report; its single field, id, is the only value that appears in
     * the encoded data of a record.
     */
    static class Lesson {
        String id;

        Lesson(String id) {
            this.id = id;
        }
    }

    /**
     * A two-row adapter that implements IDDRecyclerAdapter, so the tracker can ask it for the item
     * behind a clicked row.
     */
    static class LessonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDDRecyclerAdapter {
        final List<Lesson> lessons = Arrays.asList(new Lesson("L1"), new Lesson("L2"));

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Rows are 40 pixels high. In the 400-pixel list built below, both rows are laid out,
            // so getChildAt(1) finds the second row.
            row.setLayoutParams(new RecyclerView.LayoutParams(100, 40));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(lessons.get(position).id);
        }

        @Override
        public int getItemCount() {
            return lessons.size();
        }

        @Override
        public Object getDataItem(int position) {
            // Reads the same list the rows are bound from, so position 1 gives the lesson with id
            // L2.
            return lessons.get(position);
        }
    }

    private MemoryLogEngine engine;

    @Before
    public void setUp() {
        // A new engine for each test, so getRecords starts empty. init points the shared
        // initializer at this engine.
        engine = new MemoryLogEngine();
        AutoPointerInitializer.getInstance().init(RuntimeEnvironment.getApplication(), engine);
        AutoPointHelper2.setAutoPointEnabled(true);
    }

    @After
    public void tearDown() {
        AutoPointHelper2.setAutoPointEnabled(false);
        // Bindings outlive the test instance, so they are cleared after each test.
        AutoPointHelper2.clearPointData();
    }

    @Test
    public void clickReportsTheDataBoundToTheViewId() {
        View button = new View(RuntimeEnvironment.getApplication());
        button.setId(android.R.id.button1);
        // The data is bound to the view id, not to the view object, so any view carrying button1
        // would report this lesson.
        AutoPointHelper2.bindPointData(android.R.id.button1, new Lesson("L9"));

        AutoPointHelper.getInstance().trackClick(button);

        // get(0) throws if the click wrote nothing, which fails the test as well.
        String record = engine.getRecords().get(0);
        assertTrue(record, record.contains("ev=view_click"));
        assertTrue(record, record.contains("view=button1"));
        // The data value is the bound lesson, serialized and then percent-encoded; the lesson
        // carries only the id L9.
        assertTrue(record, record.contains("data=%7B%22id%22%3A%22L9%22%7D"));
    }

    @Test
    public void clickInAListRowReportsTheRowItem() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new LessonAdapter());
        root.addView(list, new FrameLayout.LayoutParams(100, 400));
        // With EXACTLY specs of 100 by 400 and a layout pass, the RecyclerView creates its row
        // views. Without that pass, getChildAt would return null.
        root.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 100, 400);

        // The second child is the row at adapter position 1, so the record should carry that
        // position and the L2 lesson.
        AutoPointHelper.getInstance().trackClick(list.getChildAt(1));

        String record = engine.getRecords().get(0);
        assertTrue(record, record.contains("position=1"));
        assertTrue(record, record.contains("data=%7B%22id%22%3A%22L2%22%7D"));
    }

    @Test
    public void nothingIsReportedWhileTrackingIsOff() {
        // setUp has just enabled tracking; turning it off here is what the test checks.
        AutoPointHelper2.setAutoPointEnabled(false);

        AutoPointHelper.getInstance().trackClick(new View(RuntimeEnvironment.getApplication()));

        assertEquals(0, engine.getRecords().size());
    }
}
