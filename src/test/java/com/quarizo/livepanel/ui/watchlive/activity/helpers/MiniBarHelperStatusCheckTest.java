/*
 * Shows a live class in the mini bar through MiniBarHelper, then opens the cached VideoBean's jump
 * URL with RouterHelper. It waits for CheckLiveRoomActivity to start and checks that the course
 * and section ids arrive as intent extras. It runs under JuvenileApplication, so the app's own
 * routers take the URL. clearStarted runs right before the open, so the wait concerns this open.
 */
package com.quarizo.livepanel.ui.watchlive.activity.helpers;

import static com.quarizo.comppassport.PassportTestSupport.app;
import static com.quarizo.comppassport.PassportTestSupport.clearStarted;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quarizo.feature.live.liveroom.view.checklive.CheckLiveRoomActivity;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.widget.minibar.MiniBarManager;
import com.quarizo.libbase.widget.minibar.video.VideoBean;
import com.quarizo.libbase.widget.minibar.video.VideoBeanCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The live class kept in the mini bar: the bar's link (what its tap opens) reaches the live
 * status check, through the live router's host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class MiniBarHelperStatusCheckTest {

    @After
    public void tearDown() {
        // The mini bar manager is a shared singleton. Idling the main looper for a second lets the
        // hide finish before the next test.
        MiniBarManager.INSTANCE.hideMiniBar();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void theBarsLinkOpensTheLiveStatusCheck() throws Exception {
        // Course id "100" and section id "700" must come out as params_uuid and params_section_pid
        // on the started intent.
        new MiniBarHelper().showInMiniBar("100", "700", "三年级语文直播", "http://img/logo.png", VideoBean.STATE_LIVE_ING, 0);

        clearStarted();
        // openUrl returns true here, meaning a router accepted the bar's link.
        assertTrue(RouterHelper.openUrl(app(), VideoBeanCache.INSTANCE.getVideoBean().getJumpUrl()));
        Intent check = waitForStart(CheckLiveRoomActivity.class);
        assertEquals("100", check.getStringExtra("params_uuid"));
        assertEquals("700", check.getStringExtra("params_section_pid"));
    }
}
