/*
 * Hosts LoadFailedDialog and RetryLoadFailedDialog in a FragmentActivity, clicks their retry and
 * exit views, and checks which router callback ran and whether the activity is finishing. A Screen
 * stub is the router: it records the names of just three callbacks and ignores every other one, so
 * a test can tell exactly which action a click asked for. show() builds a fresh activity and runs
 * the pending fragment transaction and the main looper, so the dialog's view exists as soon as it
 * returns; the activity field then refers to that latest activity.
 */
package com.quarizo.livepanel.ui.watchlive.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LiveRoom;
import com.quarizo.livepanel.R;
import com.quarizo.livepanel.ui.watchlive.activity.QuietRoomRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The live room's load-failed dialogs: retry goes to the room screen as the failure asks, exit leaves the room. */
@RunWith(RobolectricTestRunner.class)
public class LoadFailedDialogTest {

    static class Screen extends QuietRoomRouter {
        final List<String> calls = new ArrayList<>();

        @Override public LiveRoom getLiveRoom() { return null; }
        @Override public void setLiveRoom(LiveRoom liveRoom) { }
        @Override public void navigateToMain() { }
        @Override public void tellOtherComeInClass(String message) { }
        @Override public void showError(LPError error) { }
        @Override public void visibleSignInFragment(boolean visible) { }
        @Override public void visibleAnswerFragment(boolean visible) { }
        @Override public void showGloalMessage(int resId) { }
        @Override public void showMessageStr(String message) { }
        @Override public void showBigChatPic(String url) { }
        @Override public void showAndHideDivider(boolean show) { }
        @Override public void hideBothExpandIcon() { }
        @Override public void onRetry() { }
        @Override public void onExit() { }
        @Override public void doReEnterRoom() { calls.add("reEnter"); }
        @Override public void doHandleErrorNothing() { calls.add("nothing"); }
        @Override public void doRequest() { calls.add("request"); }
    }

    /**
     * Set by show() or directly by a test; its isFinishing state is how the exit click is
     * observed.
     */
    private FragmentActivity activity;

    /**
     * Arguments and router are set before show() so the dialog can read both when it creates its
     * view; executePendingTransactions plus the looper idle make getView() non-null on return
     * instead of after a later frame.
     */
    private LoadFailedDialog show(Bundle args, Screen screen) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadFailedDialog dialog = new LoadFailedDialog();
        dialog.setArguments(args);
        dialog.setRouterListener(screen);
        dialog.show(activity.getSupportFragmentManager(), "loadFailed");
        activity.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Wraps a failure's handling way under the "handleWay" key the dialog reads from its
     * arguments.
     */
    private static Bundle handleWay(int way) {
        Bundle args = new Bundle();
        args.putInt("handleWay", way);
        return args;
    }

    @Test
    public void retryReEntersTheRoomAndExitLeavesIt() {
        Screen screen = new Screen();
        // Handling way 1 is the case whose retry asks the router to re-enter the room.
        LoadFailedDialog dialog = show(handleWay(1), screen);

        // A small card in the middle, without the base dialog's title bar.
        WindowManager.LayoutParams params = dialog.getDialog().getWindow().getAttributes();
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.width);
        // The card hides the base dialog's title container, so only the body of the layout is
        // shown.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.dialog_base_title_container).getVisibility());

        dialog.getView().findViewById(R.id.text_retry).performClick();
        assertEquals(Collections.singletonList("reEnter"), screen.calls);
        // Retry only reports to the router; it does not close the screen behind the dialog.
        assertFalse(activity.isFinishing());

        dialog.getView().findViewById(R.id.text_exit).performClick();
        // Exit finishes the hosting activity rather than just dismissing the dialog.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherFailuresNeedNothingDone() {
        Screen screen = new Screen();
        // Handling way 0 re-enters the room just as way 1 does, giving the first "reEnter".
        show(handleWay(0), screen).getView().findViewById(R.id.text_retry).performClick();
        // A way with no handling of its own, such as 5, falls to doHandleErrorNothing.
        show(handleWay(5), screen).getView().findViewById(R.id.text_retry).performClick();
        // With no arguments at all the dialog also takes the do-nothing branch instead of failing.
        show(null, screen).getView().findViewById(R.id.text_retry).performClick();
        // All three dialogs report to one Screen, so the list holds their results in click order.
        assertEquals(Arrays.asList("reEnter", "nothing", "nothing"), screen.calls);
    }

    @Test
    public void theRetryVariantOffersExit() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // No router is set on this dialog, so retry has no callback to reach.
        RetryLoadFailedDialog dialog = new RetryLoadFailedDialog();
        dialog.show(activity.getSupportFragmentManager(), "retryLoadFailed");
        activity.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Nothing hands this dialog a room screen, so its retry only closes nothing.
        dialog.getView().findViewById(R.id.text_retry).performClick();
        // Retry without a router leaves the activity running.
        assertFalse(activity.isFinishing());
        dialog.getView().findViewById(R.id.text_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRetryVariantSendsTheRequestAgain() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Screen screen = new Screen();
        RetryLoadFailedDialog dialog = new RetryLoadFailedDialog();
        // With a router attached, this variant's retry goes to doRequest rather than the re-enter
        // or do-nothing callbacks.
        dialog.setRouterListener(screen);
        dialog.show(activity.getSupportFragmentManager(), "retryLoadFailed");
        activity.getSupportFragmentManager().executePendingTransactions();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        dialog.getView().findViewById(R.id.text_retry).performClick();
        // Exactly one call: the retry variant does not also re-enter the room.
        assertEquals(Collections.singletonList("request"), screen.calls);
    }
}
