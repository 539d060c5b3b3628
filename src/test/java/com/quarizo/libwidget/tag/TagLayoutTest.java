/*
 * Checks how TagLayout turns strings into tag views and routes taps. addTags drops empty strings,
 * leaves the tags alone for an empty collection and otherwise replaces the current tags, while
 * addTagItem returns null for an empty string. A tag added with an index reports taps to the index
 * listener alone, not to the plain item listener.
 */
package com.quarizo.libwidget.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.quarizo.libwidget.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagLayoutTest {

    private TagLayout layout;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar);
        layout = new TagLayout(context);
    }

    @Test
    public void addTagsSkipsEmptyOnesAndTapsReachTheListenerSetBefore() {
        // Set before the tags are added, so the new views must pick up the listener already in
        // place.
        layout.setOnItemClickListener((parent, view, tag) -> clicks.add(tag));
        layout.addTags(Arrays.asList("唐诗", "", "宋词"));
        assertEquals(2, layout.getChildCount());
        // Child 1 holds the third input string, since the empty one in between was skipped.
        assertEquals("宋词", ((TextView) layout.getChildAt(1)).getText().toString());
        layout.getChildAt(1).performClick();
        assertEquals(List.of("宋词"), clicks);

        // an empty collection keeps the tags; a new one replaces them
        layout.addTags(new ArrayList<>());
        assertEquals(2, layout.getChildCount());
        layout.addTags(Arrays.asList("论语"));
        assertEquals(1, layout.getChildCount());
        assertNull(layout.addTagItem(""));
    }

    @Test
    public void indexedTagsGoToTheIndexListenerOnly() {
        List<Integer> indexes = new ArrayList<>();
        layout.setOnItemClickListener((parent, view, tag) -> clicks.add(tag));
        layout.setOnItemClickIndexListener((parent, view, tag, index) -> indexes.add(index));
        // Index 5 is passed through as given; it is not the tag's child position, which here is 0.
        layout.addTagItem("a", R.layout.item_tag, 5).performClick();
        assertEquals(List.of(5), indexes);
        assertEquals(List.of(), clicks);
    }
}
