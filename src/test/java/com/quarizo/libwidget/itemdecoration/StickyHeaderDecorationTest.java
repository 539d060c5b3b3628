/*
 * Builds a 40-row RecyclerView 1000 px high with a 100 px IGCGroupHeadContainer laid over its top,
 * attaches StickyHeaderDecoration for the HEADER view type and scrolls by fixed distances, drawing
 * after each step. The data callback records which group header position the container is told to
 * show, and the container's translationY shows how far the next header pushes it up. Drawing is
 * what runs the decoration, so every check comes after a draw.
 */
package com.quarizo.libwidget.itemdecoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickyHeaderDecorationTest {

    /**
     * View type the adapter returns for group headers; the same value is handed to the decoration
     * so it can tell headers from rows.
     */
    private static final int HEADER = 1;
    private static final int ROW = 2;

    /** Positions 0, 10, 20 ... are group headers; every row is 100 px high. */
    static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // With 40 items this gives four groups, starting at positions 0, 10, 20 and 30.
            return position % 10 == 0 ? HEADER : ROW;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Fixed 100 px rows let the scroll offsets below map straight onto positions.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return 40;
        }
    }

    /** Robolectric does not draw by itself; decorations run when the list is drawn. */
    private static void draw(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        // The bitmap matches the list's size, so the list must already be laid out;
        // Bitmap.createBitmap throws on a zero width or height.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void pinnedHeaderFollowsTheGroupOnTopAndIsPushedByTheNextHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new Adapter());
        IGCGroupHeadContainer container = new IGCGroupHeadContainer(activity);
        container.addView(new TextView(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        activity.setContentView(root);
        List<Integer> groups = new ArrayList<>();
        // Each callback appends, so a repeated group number would show up; the assertions expect a
        // call only when the group on top changes.
        container.setDataCallback(groups::add);
        list.addItemDecoration(new StickyHeaderDecoration(container, HEADER));
        draw(list);

        assertEquals(List.of(0), groups);

        list.scrollBy(0, 550);   // row 5 on top, group 0 still
        draw(list);
        assertEquals(List.of(0), groups);

        list.scrollBy(0, 400);   // row 9 on top, header 10 50 px under it
        draw(list);
        assertEquals(List.of(0), groups);
        // At 950 px header 10 starts 50 px below the top (1000 - 950) while the container is 100
        // px tall, so the container is expected to be shifted up by the 50 px overlap.
        assertEquals(-50f, container.getTranslationY(), 0.01f);

        list.scrollBy(0, 300);   // row 12 on top: group 10
        draw(list);
        // At 1250 px row 12 is on top, so the container now shows group 10 and is no longer pushed
        // up.
        assertEquals(List.of(0, 10), groups);
        assertEquals(0f, container.getTranslationY(), 0.01f);

        list.scrollBy(0, -1000); // back to group 0
        draw(list);
        // Scrolling back to 250 px puts row 2 on top, so the latest group reported must be 0
        // again.
        assertTrue(groups.get(groups.size() - 1) == 0);
    }
}
