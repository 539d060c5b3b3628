/*
 * Checks that PDialog shows a non-empty message in its tvLoadingMessage view, hides that view with
 * GONE once the message is set to null, and opens and closes through show and dismiss.
 */
package com.quarizo.libwidget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quarizo.libwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PDialogTest {

    @Test
    public void showsMessageAndHidesEmptyOne() {
        // Robolectric builds and starts a real Activity, so the dialog has a window to attach to
        // when shown.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PDialog dialog = new PDialog(activity);
        dialog.setCancelable(false);
        dialog.setMessage("正在加载");
        dialog.show();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.tvLoadingMessage);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("正在加载", message.getText().toString());

        // The same TextView instance is checked again, so setMessage(null) is expected to change
        // its visibility in place rather than swap the view.
        dialog.setMessage(null);
        assertEquals(View.GONE, message.getVisibility());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
