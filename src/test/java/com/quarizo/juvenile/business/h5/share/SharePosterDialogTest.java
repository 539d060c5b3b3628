package com.quarizo.juvenile.business.h5.share;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.business.shareapp.ShareAppActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The share poster over the share page: it shows the inviting friend and the texts it was given
 * (the fixed ones where none was given); sharing runs the share action with the poster's view and
 * the dialog then leaves with its exit animation.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application (its creators set up the user store, the environment and the router).
@Config(application = JuvenileApplication.class)
public class SharePosterDialogTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void showsThePosterAndSharesIt() throws Exception {
        ShareAppActivity activity = AccountTestSupport.open("/share/app", null, ShareAppActivity.class);

        SharePosterDialog.Companion.setNickname("小明");
        SharePosterDialog.Companion.setTitle("就差你了");
        SharePosterDialog.Companion.setSubText(null);
        SharePosterDialog.Companion.setDesc1(null);
        SharePosterDialog.Companion.setDesc2("一起学");
        final SharePosterDialog poster = new SharePosterDialog();
        final int[] shared = {0};
        final View[] sharedPoster = new View[1];
        poster.setShareAction(() -> {
            shared[0]++;
            return kotlin.Unit.INSTANCE;
        });
        poster.setPosterAction(view -> {
            sharedPoster[0] = view;
            return kotlin.Unit.INSTANCE;
        });
        poster.show(activity.getSupportFragmentManager(), "poster");
        waitFor("the poster", () -> poster.getDialog() != null && poster.getDialog().isShowing());

        Dialog dialog = poster.getDialog();
        assertEquals("你的好友 小明", text(dialog, R.id.tvNickName));
        assertEquals("就差你了", text(dialog, R.id.tvTitle));
        assertEquals("已报名,邀你一起领取", text(dialog, R.id.tvSubText));
        assertEquals("分享给朋友一起学习", text(dialog, R.id.tvDesc1));
        assertEquals("一起学", text(dialog, R.id.tvDesc2));

        // "more" hands the poster itself to its action, then the dialog animates out and closes
        dialog.findViewById(R.id.moreIcon).performClick();
        assertSame(dialog.findViewById(R.id.poster), sharedPoster[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(!dialog.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("poster"));
        assertEquals(0, shared[0]);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
