/*
 * Hands a found receiver to LeBoController, mounts BJCenterViewRightScreen, starts its search, and
 * then taps the listed row. The controller comes from getInstance and is released in tearDown, so
 * its device and connection state are not carried into later tests. The test reports the device to
 * the controller before searching, and expects that device to be the only row listed once the main
 * looper has run.
 */
package com.quarizo.bizwidget.demandplayer.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarizo.libbase.controller.LeBoController;
import com.quarizo.libbizwidget.R;
import com.drasazo.creator.AppDelegate;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The casting picker lists the receivers the search finds; tapping one connects to it and hands it
 * to the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BJCenterViewRightScreenTest {

    private Activity activity;
    private LeBoController controller;

    @Before
    public void setUp() {
        AppDelegate.init(RuntimeEnvironment.getApplication(), null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // The controller is obtained before the screen is created, and the same controller is
        // checked at the end.
        controller = LeBoController.getInstance(activity);
    }

    @After
    public void tearDown() {
        controller.release();
    }

    @Test
    public void tappingAFoundReceiverConnectsAndReportsIt() {
        LelinkServiceInfo tv = new LelinkServiceInfo("客厅电视", "10.0.0.9");
        // Stands in for the search finding one receiver.
        controller.onDeviceFound(tv);

        BJCenterViewRightScreen screen = new BJCenterViewRightScreen(activity);
        activity.setContentView(screen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        screen.initView(activity, false);
        final LelinkServiceInfo[] picked = new LelinkServiceInfo[1];
        // Stores the device handed back by a row tap, so it can be compared by identity.
        screen.setDeviceClcikListener(info -> picked[0] = info);
        screen.searchLeboDevice(false);
        // Runs the work the search posted to the main looper, so the adapter is filled before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(R.id.seceen_rv);
        // measure(0, 0) passes UNSPECIFIED specs. The layout pass then creates the row views, so
        // findViewHolderForAdapterPosition(0) does not return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("客厅电视", ((TextView) row.itemView.findViewById(R.id.screen_device_name)).getText().toString());

        row.itemView.performClick();
        // assertSame: the listener receives the very object passed to onDeviceFound.
        assertSame(tv, picked[0]);
        assertTrue(tv.isConnect());
        // After the tap, the controller reports this same object as its connected device.
        assertSame(tv, controller.getConnectedDevice());
    }
}
