/*
 * Exercises StatusFrameLayout, which switches its children between status views through
 * showCallback, keyed by callback class. initDefault registers the standard loading, empty and
 * error statuses with one reload listener, putSyncStatus and putDelayStatus add more, and a later
 * registration of the same class replaces the earlier one. The shown() helper finds the single
 * visible child and fails if more than one is visible. Taps on the error and no-network views
 * reach their reload listener, while taps on the empty and loading views do not.
 */
package com.quarizo.libwidget.statuslayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarizo.libwidget.R;
import com.quarizo.libwidget.statuslayout.callback.EmptyCallback;
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback;
import com.quarizo.libwidget.statuslayout.callback.ImageEmptyCallback;
import com.quarizo.libwidget.statuslayout.callback.LoadingCallback;
import com.quarizo.libwidget.statuslayout.callback.NoDataCallback;
import com.quarizo.libwidget.statuslayout.callback.NoNetworkCallback;
import com.quarizo.libwidget.statuslayout.callback.StatusLayoutCallback;
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusFrameLayoutTest {

    private Context context;
    private StatusFrameLayout layout;
    /**
     * Views passed to the reload listener given to initDefault, in order; tests compare both the
     * count and the view itself.
     */
    private final List<View> reloads = new ArrayList<>();

    @Before
    public void setUp() {
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar);
        layout = new StatusFrameLayout(context);
        // reloads::add is the listener the default error status uses; the tests count its entries
        // to see whether a tap reloaded.
        layout.initDefault(reloads::add);
    }

    /**
     * Returns null when no child is visible, which the unregistered-status test relies on.
     */
    private View shown() {
        View visible = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertNull("only one status may be visible", visible);
                visible = layout.getChildAt(i);
            }
        }
        return visible;
    }

    @Test
    public void switchesLoadingEmptyErrorSuccessAndErrorTapReloads() {
        TextView content = new TextView(context);
        content.setText("page");
        // putSyncStatus returns the view registered for SuccessCallback; the later checks expect
        // it to be the content view itself, not a wrapper.
        View success = layout.putSyncStatus(new SuccessCallback(content));

        layout.showCallback(LoadingCallback.class);
        assertNotNull(shown().findViewById(R.id.loadingProgress));

        layout.showCallback(EmptyCallback.class);
        assertNotNull(shown().findViewById(R.id.emptyDrawable));

        layout.showCallback(ErrorCallback.class);
        View error = shown();
        assertNotNull(error.findViewById(R.id.retryText));
        // The tap is on the error view as a whole, and that same view object is what the listener
        // receives.
        error.performClick();
        assertEquals(1, reloads.size());
        assertEquals(error, reloads.get(0));

        layout.showCallback(SuccessCallback.class);
        assertEquals(success, shown());
        assertEquals(content, success);
        // each status view is built once and then reused
        assertEquals(4, layout.getChildCount());
    }

    @Test
    public void emptyAndLoadingTapsDoNotReload() {
        layout.showCallback(EmptyCallback.class);
        shown().performClick();
        layout.showCallback(LoadingCallback.class);
        shown().performClick();
        assertEquals(0, reloads.size());
    }

    @Test
    public void unregisteredStatusHidesEveryStatus() {
        layout.showCallback(LoadingCallback.class);
        // NoNetworkCallback is not among the defaults, so showing it hides the loading view and
        // leaves nothing visible instead of throwing.
        layout.showCallback(NoNetworkCallback.class);
        assertNull(shown());
    }

    @Test
    public void registeredNoNetworkStatusReloadsOnTap() {
        // Registered with the same listener, so a tap on the no-network view adds to reloads.
        layout.putDelayStatus(new NoNetworkCallback(reloads::add));
        layout.showCallback(NoNetworkCallback.class);
        shown().performClick();
        assertEquals(1, reloads.size());
    }

    @Test
    public void noDataCallbackShowsItsPictureAndText() {
        // The third argument is null; the test checks only the picture and text given by the two
        // resource ids.
        layout.putDelayStatus(new NoDataCallback(R.drawable.widget_icon_empty, R.string.widget_money_empty_text, null));
        layout.showCallback(NoDataCallback.class);
        View view = shown();
        assertEquals(context.getString(R.string.widget_money_empty_text),
                ((TextView) view.findViewById(R.id.emptyText)).getText().toString());
        assertNotNull(((ImageView) view.findViewById(R.id.emptyImage)).getDrawable());
    }

    @Test
    public void imageEmptyCallbackUsesItsOwnView() {
        // This callback takes a context and builds its own view, which is found by the
        // emptyDrawable id.
        layout.putDelayStatus(new ImageEmptyCallback(context, R.drawable.widget_icon_net_error));
        layout.showCallback(ImageEmptyCallback.class);
        assertNotNull(((ImageView) shown().findViewById(R.id.emptyDrawable)).getDrawable());
    }

    @Test
    public void statusLayoutCallbackInflatesTheEmptyLayoutOfTheSubclass() {
        // OwnEmpty overrides only getEmptyLayoutId, so its view is expected to come from
        // layout_money.
        layout.putDelayStatus(new OwnEmpty());
        layout.showCallback(OwnEmpty.class);
        assertNotNull(shown().findViewById(R.id.moneyEmptyText));
    }

    @Test
    public void laterRegistrationOfTheSameClassReplacesTheEarlierOne() {
        List<View> other = new ArrayList<>();
        // A new ErrorCallback with its own listener; after it, taps go only to other and the
        // initDefault listener receives nothing.
        layout.putDelayStatus(new ErrorCallback(null, other::add));
        layout.showCallback(ErrorCallback.class);
        shown().performClick();
        assertEquals(0, reloads.size());
        assertEquals(1, other.size());
    }

    /**
     * A minimal subclass that only supplies an empty-view layout id; the class itself is the key
     * passed to showCallback.
     */
    public static class OwnEmpty extends StatusLayoutCallback {
        @Override
        public int getEmptyLayoutId() {
            return R.layout.layout_money;
        }
    }
}
