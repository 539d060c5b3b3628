/*
 * Creates AdDialogs through DialogFactory on a bare FragmentActivity and checks how they close.
 * The show helper gives each dialog an AdsBean with the chosen pid and a deep link, adds it under
 * a tag and idles the main looper so it is on screen. removedAfterAnimation moves the looper clock
 * past the exit animation, then checks whether the fragment has left the manager. Backdrop taps
 * are compared for an ordinary pid and for DISMISSIBLE_PID.
 */
package com.quarizo.libbase.widget.dialog.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.quarizo.libbase.R;
import com.quarizo.libbase.baseui.BaseUiTestApp;
import com.quarizo.libbase.widget.dialog.DialogFactory;
import com.quarizo.libbase.widget.dialog.ad.bean.AdsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The home pop-up ad, a NewbieRecommendDialog: it closes with an exit animation from its close icon;
 * a tap on the backdrop closes only the one ad that is allowed to be dismissed that way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseUiTestApp.class)
public class AdDialogTest {

    /** The only ad whose backdrop tap closes it. */
    private static final String DISMISSIBLE_PID = "349998923395502080";

    private static AdDialog show(FragmentActivity activity, String pid, String tag) {
        // The factory returns the common dialog base type, so this cast relies on DialogFactory.AD
        // creating an AdDialog.
        AdDialog dialog = (AdDialog) new DialogFactory().create(DialogFactory.AD);
        dialog.setAdsBean(new AdsBean(pid, "", "drasazo://juvenile.dedao.app/go/main"));
        dialog.show(activity.getSupportFragmentManager(), tag);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Lets the 300 ms exit animation run to its end. */
    private static boolean removedAfterAnimation(FragmentActivity activity, String tag) {
        // 600 ms is twice the 300 ms animation, which leaves room for the removal that follows its
        // end. Plain idle() would not advance the clock, so the delayed work would stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag(tag) == null;
    }

    @Test
    public void closeIconClosesAfterTheExitAnimation() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdDialog dialog = show(activity, "42", "ad");
        assertTrue(dialog.getDialog().isShowing());

        // A click on iv_close starts the exit animation instead of removing the fragment at once,
        // so the check has to wait out the timed run.
        dialog.getDialog().findViewById(R.id.iv_close).performClick();
        assertTrue(removedAfterAnimation(activity, "ad"));
    }

    @Test
    public void backdropTapClosesOnlyTheDismissibleAd() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdDialog other = show(activity, "42", "other");
        other.getDialog().findViewById(R.id.rootView).performClick();
        // Even after the full wait, the fragment of the non-dismissible ad is still present and
        // its window still shows.
        assertFalse(removedAfterAnimation(activity, "other"));
        assertTrue(other.getDialog().isShowing());

        // Shown on the same fragment manager while the other ad is still open, so the dismissible
        // case is checked next to an open ad.
        AdDialog dismissible = show(activity, DISMISSIBLE_PID, "dismissible");
        dismissible.getDialog().findViewById(R.id.rootView).performClick();
        assertTrue(removedAfterAnimation(activity, "dismissible"));
    }
}
