/*
 * Sets an IGCTagsView as an activity's content, feeds it TagDelegate items and checks three
 * things: one child view per tag, the text each child shows, and the code each tap passes to the
 * click callback. Calling setTags with null leaves the existing children in place.
 */
package com.quarizo.libwidget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class IGCTagsViewTest {

    @Test
    public void showsTagsAndReportsTheTappedTagCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IGCTagsView tags = new IGCTagsView(activity);
        activity.setContentView(tags);
        List<String> codes = new ArrayList<>();
        tags.setTags(Arrays.asList(new IGCTagsView.TagDelegate("语文", "c1"),
                new IGCTagsView.TagDelegate(null, null)));
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        tags.setTagClickFunction(code -> {
            codes.add(code);
            return Unit.INSTANCE;
        });
        // Idling the main looper lets any posted layout work finish before the children are
        // counted.
        ShadowLooper.idleMainLooper();

        assertEquals(2, tags.getChildCount());
        View first = tags.getChildAt(0);
        assertEquals("语文", ((TextView) first.findViewById(R.id.itemTag)).getText().toString());
        // A delegate with a null name and a null code shows an empty label, and a tap on it
        // reports an empty code, not null.
        assertEquals("", ((TextView) tags.getChildAt(1).findViewById(R.id.itemTag)).getText().toString());
        first.performClick();
        tags.getChildAt(1).performClick();
        assertEquals(List.of("c1", ""), codes);
    }

    @Test
    public void nullListKeepsTheCurrentTags() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IGCTagsView tags = new IGCTagsView(activity);
        activity.setContentView(tags);
        tags.setTags(Arrays.asList(new IGCTagsView.TagDelegate("a", "1")));
        tags.setTags(null);
        ShadowLooper.idleMainLooper();
        assertEquals(1, tags.getChildCount());
    }
}
