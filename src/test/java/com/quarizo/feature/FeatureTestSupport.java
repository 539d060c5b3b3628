package com.quarizo.feature;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Helpers of the find component's tests: the text that a laid-out screen shows.
 */
public final class FeatureTestSupport {

    private FeatureTestSupport() {
    }

    /**
     * Lays the view out on a phone-sized screen and tells whether a text view in it shows text.
     */
    public static boolean showsText(View root, String text) {
        // The width is exactly 1080 px. The height may grow up to 8000 px, so long content is laid
        // out before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return containsText(root, text);
    }

    /**
     * The view (after showsText laid it out) whose text view shows text, or null.
     */
    public static View findText(View view, String text) {
        // Only the whole text counts, and only in TextViews and their subclasses.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched depth-first in order, and the first match is returned.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same search as findText, giving only whether a match exists.
     */
    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
