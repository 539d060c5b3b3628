/*
 * Builds a PickerUI inside a plain activity with six items and a listener that records every
 * choice as "id:index:text", then checks four behaviours: a selection made in code fires no
 * callback and centres its item, the wheel and its rows span the picker's width, taps choose a row
 * only while items are clickable, and auto-dismiss hides the picker after a choice. Each test
 * reads the wheel as the picker's first child, a RecyclerView, and finds rows through its view
 * holders, so setUp must have let the layout run first.
 */
package com.quarizo.libwidget.wheel.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerUITest {

    private PickerUI picker;
    /**
     * Choices in the order the listener received them; staying empty proves the listener never
     * fired.
     */
    private final List<String> chosen = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        picker = new PickerUI(activity);
        // The id reaches the listener as its first argument, which is why the tap test expects the
        // string to start with 42.
        picker.setId(42);
        // Setting the picker as content view is what gets it measured and laid out, so its width
        // is above zero and rows exist for the tests.
        activity.setContentView(picker);
        picker.setItems(activity, Arrays.asList("3岁", "4岁", "5岁", "6岁", "7岁", "8岁"));
        picker.setOnClickItemPickerUIListener((which, index, text) -> chosen.add(which + ":" + index + ":" + text));
        // Runs the work posted while the items were set, so view holders exist before any test
        // looks one up by position.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Assumes the wheel is the picker's child at index 0.
     */
    private RecyclerView wheel() {
        return (RecyclerView) picker.getChildAt(0);
    }

    @Test
    public void selectionByCodeIsQuietAndShowsTheItemInTheMiddle() {
        picker.setSelectedPosition(3);
        // Lets the scroll to position 3 finish before the row under the wheel's middle is
        // searched.
        ShadowLooper.idleMainLooper();
        assertEquals(3, picker.getSelectedPosition());
        assertTrue(chosen.isEmpty());
        // five rows are visible and the middle one holds the selection
        RecyclerView wheel = wheel();
        View middle = null;
        // Keeps the last child whose top and bottom enclose the wheel's vertical midpoint; with
        // five rows of height h the midpoint is 2.5h, which lies inside the third visible row.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View child = wheel.getChildAt(i);
            if (child.getTop() <= wheel.getHeight() / 2 && child.getBottom() >= wheel.getHeight() / 2) {
                middle = child;
            }
        }
        // Position 3 of the six items is the fourth entry, so the centred row shows that text.
        assertEquals("6岁", ((TextView) middle).getText().toString());
        assertEquals(5 * middle.getHeight(), wheel.getHeight());
    }

    @Test
    public void rowsFillThePickersWidth() {
        RecyclerView wheel = wheel();
        assertTrue(picker.getWidth() > 0);
        assertEquals(picker.getWidth(), wheel.getWidth());
        assertEquals(picker.getWidth(), wheel.getChildAt(0).getWidth());
    }

    @Test
    public void tappedRowIsChosenWhenItemsAreClickable() {
        // Turning auto-dismiss off keeps the picker on screen, which the visibility check below
        // relies on.
        picker.setAutoDismiss(false);
        View row = wheel().findViewHolderForAdapterPosition(1).itemView;
        row.performClick();
        // The tap at adapter position 1 reports id 42, index 1 and the second item's text.
        assertEquals(List.of("42:1:4岁"), chosen);
        assertEquals(1, picker.getSelectedPosition());
        assertEquals(View.VISIBLE, picker.getVisibility());
    }

    @Test
    public void tapsAreIgnoredWhenItemsAreNotClickable() {
        picker.setItemsClickables(false);
        wheel().findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(chosen.isEmpty());
    }

    @Test
    public void autoDismissHidesThePickerAfterAChoice() {
        // Auto-dismiss is left as setUp leaves it, and one tap on row 0 is enough to hide the
        // picker.
        wheel().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.GONE, picker.getVisibility());
    }
}
