package com.quarizo.complive;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lookups of the live-course tests: a text on the screen, the latest toast, a tap the app takes.
 */
public final class LiveTestSupport {

    /**
     * This class only holds static helpers and has no instances.
     */
    private LiveTestSupport() {
    }

    /** Lays the view out on a phone-sized screen and returns the text view showing text, or null. */
    public static View findText(View root, String text) {
        // An unlaid-out tree has no size, and lists add their rows only during layout. The fixed
        // 1080 width and the 8000 height cap let long lists lay out their rows before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return find(root, text);
    }

    private static View find(View view, String text) {
        // The match is on the whole text, and the first one in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The text of the latest toast (the app shows its toasts from the main looper, with a text
     * view of its own), or null.
     */
    public static String latestToast() {
        // Toasts shown from the main looper exist only after its queued work runs.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // This is null when the toast carries its own view. The search then falls back to the
        // first non-empty text view inside it.
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        View view = toast.getView();
        return view == null ? null : textOf(view);
    }

    private static String textOf(View view) {
        // Empty text views are skipped so the first one carrying text is returned.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = textOf(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view a second after the last tap: the app drops taps that follow one within 800 ms
     * (its clock is Robolectric's, which only moves when told).
     */
    public static void tap(View view) {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        view.performClick();
    }
}
