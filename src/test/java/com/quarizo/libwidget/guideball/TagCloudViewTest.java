/*
 * Fills a TagCloudView from a nine-tag adapter and checks that it adds one child view per tag,
 * colours each tag through the adapter's getColorIndex and applyColor, keeps click listeners set
 * in createView working and lays every tag out within its own width. Auto scrolling is turned off
 * and the main looper is drained so that layout and colouring have run before anything is read.
 * Calling reset is expected to leave the same nine children in place.
 */
package com.quarizo.libwidget.guideball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagCloudViewTest {

    @Test
    public void cloudShowsOneViewPerTagColouredFromThePaletteAndTapsReachTheTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagCloudView cloud = new TagCloudView(activity);
        activity.setContentView(cloud);
        List<Integer> taps = new ArrayList<>();
        TagsAdapter adapter = new TagsAdapter() {
            @Override
            public int getCount() {
                return 9;
            }

            @Override
            public View createView(Context context, int position, ViewGroup parent) {
                TextView tv = new TextView(context);
                tv.setText("tag" + position);
                tv.setOnClickListener(v -> taps.add(position));
                return tv;
            }

            @Override
            public int getColorIndex(int position) {
                // Seven colour slots, so positions 0 and 7 both map to index 0 and must receive
                // the same colour.
                return position % 7;
            }

            @Override
            public void applyColor(View v, int color) {
                v.setBackgroundColor(color);
            }
        };
        cloud.setAdapter(adapter);
        cloud.setAutoScrollMode(TagCloudView.MODE_DISABLE);
        // Runs pending main-thread work so the adapter's views are added and laid out before the
        // checks.
        ShadowLooper.idleMainLooper();

        assertEquals(9, cloud.getChildCount());
        // applyColor sets a plain background colour, so each background can be read back as a
        // ColorDrawable.
        int first = ((ColorDrawable) cloud.getChildAt(0).getBackground()).getColor();
        int eighth = ((ColorDrawable) cloud.getChildAt(7).getBackground()).getColor();
        assertEquals(first, eighth);
        // The tap goes to the child view, and the listener set in createView records the position
        // it was built for.
        cloud.getChildAt(4).performClick();
        assertEquals(List.of(4), taps);
        // tags lie inside the view, spread over it
        for (int i = 0; i < cloud.getChildCount(); i++) {
            View child = cloud.getChildAt(i);
            assertTrue(child.getLeft() >= 0 && child.getRight() <= cloud.getWidth());
        }

        cloud.reset();
        assertEquals(9, cloud.getChildCount());
    }
}
