/*
 * Checks, on a Robolectric-backed TextView, that setSpannableText leaves a title unchanged when it
 * holds the opening tag but no closing one.
 */
package com.quarizo.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The highlight of search titles: text between the tags gets the colour, a title with one tag only
 * is shown as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewExtensionTest {

    @Test
    public void aTitleWithOnlyTheStartTagIsShownAsItIs() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // The last argument names both tags, while the title holds only the first, so nothing is
        // highlighted.
        ViewExtensionKt.setSpannableText(view, "小<em>王子", Color.RED, "<em>&</em>");
        assertEquals("小<em>王子", view.getText().toString());
    }
}
