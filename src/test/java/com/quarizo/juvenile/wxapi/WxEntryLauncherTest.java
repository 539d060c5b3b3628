/*
 * Calls WxEntryLauncher.toWxEntryActivity with a bundle and checks the recorded start for its
 * target, the FLAG_ACTIVITY_NEW_TASK flag, and the extra that was passed through.
 */
package com.quarizo.juvenile.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The share SDK's WeChat callback opens WXEntryActivity from the Application, in a new task,
 * with the bundle it got.
 */
@RunWith(RobolectricTestRunner.class)
public class WxEntryLauncherTest {

    @Test
    public void opensTheEntryScreenInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // One WeChat response key, used to check that the bundle's entries become extras of the
        // intent.
        bundle.putString("_wxapi_baseresp_transaction", "share-1");

        new WxEntryLauncher(app).toWxEntryActivity(bundle);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("share-1", started.getStringExtra("_wxapi_baseresp_transaction"));
    }
}
