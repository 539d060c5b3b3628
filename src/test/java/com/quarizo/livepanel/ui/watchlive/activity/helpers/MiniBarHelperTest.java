/*
 * Builds a tab page activity from MiniBarManagerTest and shows a live class through MiniBarHelper.
 * It then finds the MiniBar among the children of the content frame and checks the title shown on
 * it. It also checks the VideoBean left in VideoBeanCache. The bean's jump URL is a status-check
 * link that carries the course and section ids plus params_jump_url, a whole link back into the
 * live panel that is parsed again on its own. tearDown hides the bar because MiniBarManager and
 * VideoBeanCache hold state across tests.
 */
package com.quarizo.livepanel.ui.watchlive.activity.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarizo.libbase.R;
import com.quarizo.libbase.baseui.BaseUiTestApp;
import com.quarizo.libbase.widget.minibar.MiniBar;
import com.quarizo.libbase.widget.minibar.MiniBarManager;
import com.quarizo.libbase.widget.minibar.MiniBarManagerTest;
import com.quarizo.libbase.widget.minibar.video.VideoBean;
import com.quarizo.libbase.widget.minibar.video.VideoBeanCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Leaving the live room keeps the class in the mini bar: the bar shows its title, and tapping it
 * goes through the live status check, which carries the way back into the live panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseUiTestApp.class)
public class MiniBarHelperTest {

    @After
    public void tearDown() {
        MiniBarManager.INSTANCE.hideMiniBar();
        // the hide animation runs out here, not in the next test
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /**
     * Scans the content frame's direct children and returns the first MiniBar, or null when the
     * bar was not added. The test reports that case through assertNotNull.
     */
    private static MiniBar findBar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof MiniBar) {
                return (MiniBar) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theLiveClassStaysInTheMiniBar() {
        Activity page = Robolectric.buildActivity(MiniBarManagerTest.TabPageActivity.class).setup().get();

        // "course-1" and "section-2" should show up twice: in the status link and again in the
        // nested link back.
        new MiniBarHelper().showInMiniBar("course-1", "section-2", "三年级语文直播", "http://img/logo.png",
                VideoBean.STATE_LIVE_ING, 0);

        MiniBar bar = findBar(page);
        assertNotNull(bar);
        // The bar's first child is the row that holds the title view.
        View child = bar.getChildAt(0);
        assertEquals("三年级语文直播", ((TextView) child.findViewById(R.id.videoTitle)).getText().toString());

        VideoBean bean = VideoBeanCache.INSTANCE.getVideoBean();
        assertEquals("course-1", bean.getCoursePid());
        assertEquals("section-2", bean.getSectionPid());
        // For example, the link parses to scheme drasazo, host live.drasazo.com and path
        // /live/status/check, with params_uuid=course-1 and params_section_pid=section-2.
        Uri status = Uri.parse(bean.getJumpUrl());
        assertEquals("drasazo", status.getScheme());
        assertEquals("live.drasazo.com", status.getHost());
        assertEquals("/live/status/check", status.getPath());
        assertEquals("course-1", status.getQueryParameter("params_uuid"));
        assertEquals("section-2", status.getQueryParameter("params_section_pid"));

        // The way back into the room travels whole, with its own query, inside params_jump_url.
        Uri back = Uri.parse(status.getQueryParameter("params_jump_url"));
        // The nested link keeps its own query intact, so its section, course, title and logo are
        // read back from it as separate parameters.
        assertEquals("juvenile.dedao.livepanel", back.getHost());
        assertEquals("/livepanel/livepanel", back.getPath());
        assertEquals("section-2", back.getQueryParameter("params_section_pid"));
        assertEquals("course-1", back.getQueryParameter("params_uuid"));
        assertEquals("三年级语文直播", back.getQueryParameter("params_title"));
        // The check uses startsWith rather than equals, so the logo value may carry extra text
        // after the URL.
        assertTrue(back.getQueryParameter("params_course_logo").startsWith("http://img/logo.png"));
    }
}
