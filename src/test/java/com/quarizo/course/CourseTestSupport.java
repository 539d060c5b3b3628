package com.quarizo.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Layout and view lookup for the course tests. */
public final class CourseTestSupport {

    private CourseTestSupport() {
    }

    /** Measures and lays out the activity's window, as a device frame would. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Fixed 1080x1920 EXACTLY specs give the views real sizes, so the pager and the lists
        // create their pages and rows.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Runs the work that layout posted before callers inspect the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root that is a TextView showing exactly text, or null. */
    public static TextView findText(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text with the same
        // characters matches. A null text throws.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
