/*
 * Tests the notification dialog by showing it over a real Robolectric activity and clicking its
 * buttons by id. Each test fetches the dialog Robolectric last showed and reads its showing state.
 * A one-element counter records how often the open callback ran. The dialog's own listeners decide
 * both whether the callback runs and whether the window closes.
 */
package com.quarizo.bizwidget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.quarizo.libbizwidget.R;
import com.drasazo.creator.AppDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The "turn notifications on" dialog: open runs the caller's action and closes; later and the close
 * mark only close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Every test starts from AppDelegate initialised with the Robolectric application and a
        // null second argument, and from a fresh activity driven through its full create-to-resume
        // cycle by setup().
        AppDelegate.init(RuntimeEnvironment.getApplication(), null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the activity an AppCompat light theme, so views built on it can resolve AppCompat
        // attributes.
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    }

    @Test
    public void openRunsTheActionThenCloses() {
        // A one-element array stands in for a counter, because a lambda may only capture
        // effectively final locals but may change an array element.
        final int[] opened = {0};
        NotificationDialog dialog = new NotificationDialog(activity).setOpenClickListener(v -> {
            opened[0]++;
            // The listener is a Kotlin function type, so a Java lambda for it has to return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();
        // getLatestDialog returns whatever dialog was shown most recently, and the cast assumes
        // NotificationDialog shows an AlertDialog.
        AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shown.isShowing());

        // performClick runs the listener synchronously, so the counter and the showing state can
        // be checked straight away.
        shown.findViewById(R.id.btnOpen).performClick();
        assertEquals(1, opened[0]);
        assertFalse(shown.isShowing());
    }

    @Test
    public void laterAndCloseOnlyClose() {
        final int[] opened = {0};
        NotificationDialog dialog = new NotificationDialog(activity).setOpenClickListener(v -> {
            opened[0]++;
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();
        AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shown.findViewById(R.id.btnCancel).performClick();
        assertFalse(shown.isShowing());

        // The second show reuses the earlier `shown` reference instead of fetching the latest
        // dialog again, so these checks rely on show() redisplaying the same AlertDialog.
        dialog.show();
        shown.findViewById(R.id.btnClose).performClick();
        assertFalse(shown.isShowing());
        // Neither the cancel path nor the close path ran the open callback, so the counter stays
        // at 0.
        assertEquals(0, opened[0]);
    }
}
