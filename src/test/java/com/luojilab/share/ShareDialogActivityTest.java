/*
 * Opens ShareDialogActivity with a ShareData whose flag mask enables two channels, then clicks its
 * buttons and checks three outputs. The first is the EventBus events caught by this class's
 * @Subscribe methods. The second is the share outcomes caught by the listener set on ShareConfig.
 * The third is whether the activity is finishing. setUp registers with EventBus and installs the
 * listener; tearDown unregisters and clears the listener, because both are reached through shared
 * instances that outlive the test object.
 */
package com.luojilab.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luojilab.share.channel.ShareType;
import com.luojilab.share.core.ShareConfig;
import com.luojilab.share.core.ShareData;
import com.luojilab.share.event.CancelShareEvent;
import com.luojilab.share.event.ChannelClickEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The share dialog shows one button per channel of the flag mask; a channel runs when picked:
 * copy puts the link on the clipboard and reports success, QQ (no QQ here) fails with the SDK's
 * message and reports no success; cancel closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareDialogActivityTest {

    /**
     * Kept in posting order; the tests read only the first entry.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * One entry per final outcome, written as the kind and the channel flag, for example
     * "success:8".
     */
    private final List<String> results = new ArrayList<>();

    @Subscribe
    public void onChannelClick(ChannelClickEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onCancel(CancelShareEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        ShareConfig.getInstance().setShareListener(new ShareType.ShareListener() {
            @Override
            public void shareLoading(ShareData data) {
            }

            @Override
            public void shareLoadingSuccess(ShareData data) {
            }

            @Override
            public void shareResponseSuccess(ShareData data) {
            }

            @Override
            public void shareSuccess(ShareData data) {
                results.add("success:" + data.shareFlag);
            }

            @Override
            public void shareFail(ShareData data, String msg) {
                results.add("fail:" + data.shareFlag);
            }

            @Override
            public void shareCancel(ShareData data) {
                results.add("cancel:" + data.shareFlag);
            }
        });
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ShareConfig.getInstance().setShareListener(null);
    }

    /**
     * setup() runs the activity through create, start and resume, so its channel buttons exist
     * when open() returns.
     */
    private ShareDialogActivity open() {
        ShareData data = new ShareData();
        data.title = "Tang poems";
        data.link = "https://kids.example/course/7";
        data.copyValue = "https://kids.example/course/7";
        data.shareType = 1;
        // The assertions expect CHANNEL_COPY to be 8 and CHANNEL_QQ to be 2, so this mask is 10
        // and enables two buttons.
        data.shareFlag = ShareDialogActivity.CHANNEL_COPY | ShareDialogActivity.CHANNEL_QQ;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDialogActivity.class);
        // The dialog reads its ShareData from the "share_data" extra; putExtra needs ShareData to
        // be Parcelable or Serializable.
        intent.putExtra("share_data", data);
        return Robolectric.buildActivity(ShareDialogActivity.class, intent).setup().get();
    }

    private static String name(LinearLayout container, int index) {
        // Each child of the container is one channel item, and its label is the share_item_name
        // TextView.
        return ((TextView) container.getChildAt(index).findViewById(R.id.share_item_name)).getText().toString();
    }

    @Test
    public void copyChannelCopiesTheLinkAndReportsSuccess() {
        ShareDialogActivity activity = open();
        LinearLayout items = activity.binding.itemContainer;
        assertEquals(2, items.getChildCount());
        // The QQ channel comes first and copy second, whatever order the flags are OR-ed in.
        assertEquals("QQ", name(items, 0));
        assertEquals("复制链接", name(items, 1));

        items.getChildAt(1).performClick();
        // Runs work posted to the main looper before the clipboard and results are checked.
        ShadowLooper.idleMainLooper();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://kids.example/course/7", clipboard.getText().toString());
        // Exactly one outcome is reported: success with the copy flag 8.
        assertEquals("[success:8]", results.toString());
        // The click event carries the flag of the channel that was picked.
        assertEquals(8, ((ChannelClickEvent) events.get(0)).shareFlag);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void qqChannelFailsWithoutQqAndReportsNoSuccess() {
        ShareDialogActivity activity = open();

        activity.binding.itemContainer.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("QQ is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        assertEquals(2, ((ChannelClickEvent) events.get(0)).shareFlag);
        // Unlike copy, a failed channel leaves the dialog open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelClosesTheDialog() {
        ShareDialogActivity activity = open();

        // Nothing idles the looper here, so the cancel event and the finish must both happen
        // within the click itself.
        activity.binding.btnCancel.performClick();

        assertTrue(events.get(0) instanceof CancelShareEvent);
        assertTrue(activity.isFinishing());
    }
}
