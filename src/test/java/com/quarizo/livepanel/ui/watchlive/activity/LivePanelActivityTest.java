package com.quarizo.livepanel.ui.watchlive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luojilab.dedao.component.router.Router;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.livepanel.LivePanelTestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The BaiJia live room's route, as the live panel router adapter opens it once the room lookup
 * names a BaiJia room: the live panel component's host leads to the room screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LivePanelTestApp.class)
public class LivePanelActivityTest {

    private static final String ACTIVATOR = "com.quarizo.livepanel.DDLivePanelActivator";

    @After
    public void tearDown() {
        Router.getInstance().unregisterComponent(ACTIVATOR);
    }

    @Test
    public void theLiveRoomRouteOpensTheRoomScreen() {
        Router.getInstance().registerComponent(ACTIVATOR);
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "1001");
        bundle.putString("params_section_pid", "2002");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(RouterHelper.openRouteWithBundle(from, "juvenile.dedao.livepanel", "/livepanel/livepanel/baijiayun", bundle));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LivePanelActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2002", intent.getStringExtra("params_section_pid"));

        LivePanelActivity room = Robolectric.buildActivity(LivePanelActivity.class, intent).setup().get();
        assertFalse(room.isFinishing());
    }
}
