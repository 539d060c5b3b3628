package com.quarizo.feature.live.component.imbigimagebrowser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quarizo.feature.live.R;
import com.quarizo.snddlive.SnddLiveTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The chat image viewer, opened from a chat image with its url: a tap on the dark mask closes it;
 * without a url it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SnddLiveTestApp.class)
public class IMBigImageBrowserActivityTest {

    @Test
    public void aTapOnTheMaskClosesTheViewer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMBigImageBrowserActivity.class)
                .putExtra("params_url", "http://127.0.0.1:9/chat/picture.png");
        IMBigImageBrowserActivity activity = Robolectric.buildActivity(IMBigImageBrowserActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.viewMaskBg).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAUrlItClosesAtOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMBigImageBrowserActivity.class);
        IMBigImageBrowserActivity activity = Robolectric.buildActivity(IMBigImageBrowserActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
