/*
 * Builds the share activity from an intent that carries a ShareData under "share_data" and checks
 * two outcomes. A link share with two channel bits stays open with a white navigation bar, and an
 * empty ShareData makes the activity finish during setup.
 */
package com.quarizo.libbase.utils.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;

import com.luojilab.share.ShareDialogActivity;
import com.luojilab.share.core.ShareData;
import com.quarizo.libbase.baseui.BaseUiTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's share sheet activity opens on the share data it is given, with a white navigation bar,
 * and closes at once when there is nothing to share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseUiTestApp.class)
public class DdShareActivityTest {

    /**
     * Both tests go through this one intent, so they differ only in the ShareData they pass.
     */
    private static Intent shareIntent(ShareData data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DdShareActivity.class);
        intent.putExtra("share_data", data);
        return intent;
    }

    @Test
    public void opensOnShareDataWithWhiteNavigationBar() {
        // The channel constants are combined with bitwise OR, so one mask carries both channels.
        ShareData data = ShareHandler.ShareDataFactory.createLinkShareData(
                ShareDialogActivity.CHANNEL_WEIXIN_FRIENDS | ShareDialogActivity.CHANNEL_WEIXIN_PYQ,
                "少儿故事", "每天一个故事", "", "https://example.com/story", "");
        DdShareActivity activity = Robolectric.buildActivity(DdShareActivity.class, shareIntent(data)).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(Color.WHITE, activity.getWindow().getNavigationBarColor());
    }

    @Test
    public void closesWithoutChannels() {
        // A bare ShareData has no channel bits set, which is the case that should close the
        // screen.
        ShareData data = new ShareData();
        DdShareActivity activity = Robolectric.buildActivity(DdShareActivity.class, shareIntent(data)).setup().get();

        assertTrue(activity.isFinishing());
    }
}
