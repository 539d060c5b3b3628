/*
 * Shows a ShareDialog as a fragment on a bare FragmentActivity and then drives it through its
 * views. A listener set before showing records the integer each channel tap reports. A
 * ShareHandler config decides whether the save image channel is visible. The cancel button removes
 * the sheet after its fade. Each test idles the main looper after showing, so the fragment
 * transaction and dialog creation have run before any view is looked up.
 */
package com.quarizo.libbase.widget.dialog.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.luojilab.share.core.ShareData;
import com.quarizo.libbase.R;
import com.quarizo.libbase.baseui.BaseUiTestApp;
import com.quarizo.libbase.utils.share.ShareHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet: it shows the channels, reports a tapped channel to its listener by the channel's
 * shareFlag bit, and slides away on cancel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseUiTestApp.class)
public class ShareDialogTest {

    private static final String TAG = "share";

    /**
     * show commits the fragment asynchronously. Idling the main looper runs that transaction, so
     * getDialog is non-null and the views exist when this returns.
     */
    private static ShareDialog show(FragmentActivity activity, ShareDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), TAG);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void tappedChannelsReachTheListenerAsShareFlagBits() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> channels = new ArrayList<>();
        ShareDialog dialog = new ShareDialog();
        // The listener collects every reported channel in tap order, so the list shows both the
        // bit each view maps to and that each tap is reported once.
        dialog.setClickListener((view, channel) -> channels.add(channel));
        dialog.setTitleText("分享给好友");
        dialog.setTipText(new SpannableStringBuilder("分享得积分"));
        show(activity, dialog);

        Dialog window = dialog.getDialog();
        assertNotNull(window);
        assertTrue(window.isShowing());
        TextView title = window.findViewById(R.id.title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("分享给好友", title.getText().toString());
        assertEquals("分享得积分", ((TextView) window.findViewById(R.id.tip)).getText().toString());

        window.findViewById(R.id.llWX).performClick();
        window.findViewById(R.id.llPYQ).performClick();
        window.findViewById(R.id.llQQ).performClick();
        window.findViewById(R.id.llQZone).performClick();
        window.findViewById(R.id.llWeiBo).performClick();
        window.findViewById(R.id.llSaveImg).performClick();
        // The list follows tap order, not bit order: QZone reports 512 before WeiBo's 8, and save
        // image reports 2048.
        assertEquals("[1, 2, 4, 512, 8, 2048]", channels.toString());
        // With a listener the sheet stays open after a tap; the listener decides what follows.
        assertTrue(window.isShowing());
    }

    @Test
    public void shareFlagOfTheConfigShowsSaveImage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 0x800 is 2048, the same bit the save image view reports in the previous test, so a
        // config carrying only that flag should make that view visible.
        ShareData data = ShareHandler.ShareDataFactory.createImageShareDataWithFlag(0x800, "/sdcard/a.png", true, "");
        ShareDialog dialog = new ShareDialog();
        dialog.setShareConfig(new ShareHandler(activity, data));
        show(activity, dialog);

        View saveImage = dialog.getDialog().findViewById(R.id.llSaveImg);
        assertEquals(View.VISIBLE, saveImage.getVisibility());
    }

    @Test
    public void cancelSlidesTheSheetAwayAndRemovesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareDialog dialog = show(activity, new ShareDialog());

        dialog.getDialog().findViewById(R.id.btnCancel).performClick();
        // The backdrop fades for 300 ms; the fragment is removed when the fade ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Dismissal queues the fragment removal. Executing pending transactions applies it now, so
        // findFragmentByTag sees the result rather than a removal still waiting.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TAG));
    }
}
