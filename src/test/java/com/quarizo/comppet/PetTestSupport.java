package com.quarizo.comppet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;

import java.util.ArrayList;
import java.util.List;

/** Layout and lookups for the pet tests. */
public final class PetTestSupport {

    private PetTestSupport() {
    }

    /** Measures and lays out the activity's window, as a device frame would. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Fixed 1080x1920 EXACTLY specs give every view a real size; without this pass a
        // RecyclerView creates no rows and heights read as 0.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Runs the work that measure and layout posted to the main looper, so callers see its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text view under root that shows exactly text, or null. */
    public static TextView findText(View root, String text) {
        // The whole text must match as a String; a partial match does not count. The search is
        // depth-first and returns the first match in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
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

    /** The requests the backend saw for path (method and query kept). */
    public static List<StubBackend.Request> requests(StubBackend backend, String path) {
        List<StubBackend.Request> found = new ArrayList<>();
        for (StubBackend.Request request : backend.requests()) {
            // The path is matched exactly and the query is not part of it, so every query of one
            // endpoint is returned, oldest first.
            if (path.equals(request.path)) {
                found.add(request);
            }
        }
        return found;
    }
}
