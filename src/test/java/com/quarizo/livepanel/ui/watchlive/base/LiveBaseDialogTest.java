/*
 * Subclasses LiveBaseDialog as NoticeDialog, which inflates the platform one-line list item and
 * fills it from its argument bundle. It is given a BasePresenter that logs its lifecycle calls.
 * The test shows the dialog and flushes the fragment transactions and the main looper. It then
 * checks that the content sits inside dialog_base_content, that subscribe came first, and that the
 * window has portrait panel size. Dismissing, flushed the same way, must lead to unSubscribe and
 * destroy.
 */
package com.quarizo.livepanel.ui.watchlive.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.quarizo.livepanel.R;
import com.quarizo.livepanel.ui.watchlive.activity.LiveRoomRouterListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** A live room dialog shows its own layout inside the base frame, sized as a side/bottom panel. */
@RunWith(RobolectricTestRunner.class)
public class LiveBaseDialogTest {

    /**
     * getLayoutId chooses what is inflated into the base frame. initData gets the arguments and
     * reaches the inflated root through getContentView, which for simple_list_item_1 is a
     * TextView.
     */
    public static class NoticeDialog extends LiveBaseDialog {
        Bundle received;

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initData(Bundle savedInstanceState, Bundle bundle) {
            received = bundle;
            ((TextView) getContentView()).setText(bundle.getString("notice"));
        }
    }

    /**
     * Presenter lifecycle log: subscribe is expected at index 0, and unSubscribe and destroy after
     * dismiss.
     */
    private final List<String> calls = new ArrayList<>();

    private final BasePresenter presenter = new BasePresenter() {
        @Override
        public void subscribe() {
            calls.add("subscribe");
        }

        @Override
        public void unSubscribe() {
            calls.add("unSubscribe");
        }

        @Override
        public void destroy() {
            calls.add("destroy");
        }

        @Override
        public void setRouter(LiveRoomRouterListener routerImp) {
        }
    };

    @Test
    public void showsItsContentInTheBaseFrameAndReleasesThePresenter() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoticeDialog dialog = new NoticeDialog();
        Bundle args = new Bundle();
        args.putString("notice", "Class starts soon");
        dialog.setArguments(args);
        dialog.setPresenter(presenter);

        // show commits asynchronously. Running the pending transactions and idling the looper make
        // the dialog exist before the asserts.
        dialog.show(activity.getSupportFragmentManager(), "notice");
        activity.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        View content = dialog.getContentView();
        assertNotNull(content);
        ViewGroup frame = dialog.getView().findViewById(R.id.dialog_base_content);
        assertSame(frame, content.getParent());
        assertEquals("Class starts soon", ((TextView) content).getText().toString());
        assertEquals("subscribe", calls.get(0));

        // Portrait: full width, half of the longer screen side high, at the bottom end.
        WindowManager.LayoutParams params = dialog.getDialog().getWindow().getAttributes();
        // For example, on a 480×800 portrait screen longer is 800, so the expected height is 400.
        int longer = Math.max(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(longer / 2, params.height);
        assertEquals(Gravity.END | Gravity.BOTTOM, params.gravity);

        // clearTitle hides the whole title container, not just its text.
        dialog.clearTitle();
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.dialog_base_title_container).getVisibility());

        // Dismiss is flushed like show, so the presenter release calls have run by the time of the
        // asserts.
        dialog.dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.contains("unSubscribe"));
        assertTrue(calls.contains("destroy"));
    }
}
