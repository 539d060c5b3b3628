/*
 * Plays a start ad on an AdLayout through an AdController and checks what the layout shows and
 * which listener events it sends. The VideoItem comes from JSON through Gson, and each listener
 * call is recorded as a string in events, in the order it arrives. The layout's children are read
 * by index: child 0 is clicked as the ad image, child 1 is the counter row with the seconds text
 * and the skip button, and child 2 is the detail text. The tests wait in real time and run the
 * main looper's queued work every 50 ms, until the expected change shows or the time runs out.
 */
package com.baijiahulian.player.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiahulian.player.bean.VideoItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The player's start ad counts down on its layout, offers skipping after a while and then ends. */
@RunWith(RobolectricTestRunner.class)
public class AdLayoutTest {

    private final List<String> events = new ArrayList<>();

    private VideoItem videoWithStartAd() {
        // duration 3 and skip_ad_seconds 1 give the 3 s ad that can be skipped after 1 s, as the
        // countdown test expects; click_jump_url is the URL that the jump event must carry.
        return new Gson().fromJson("{\"ad\":{\"start\":[{\"ad_id\":7,\"duration\":3,\"img_url\":\"http://ad/img.png\","
                + "\"ad_type\":0,\"show_timer\":1,\"skip_ad\":1,\"skip_ad_seconds\":1,"
                + "\"click_jump_url\":\"http://ad/detail\"}]}}", VideoItem.class);
    }

    private AdLayout.AdImageListener listener() {
        return new AdLayout.AdImageListener() {
            @Override public void onImageError(String message) { events.add("error:" + message); }
            @Override public void onJumpClick(String url) { events.add("jump:" + url); }
            @Override public void onImageLoaded() { events.add("loaded"); }
            @Override public void onAdFinished() { events.add("finished"); }
            @Override public void onSkipClick() { events.add("skip"); }
        };
    }

    /**
     * waitFor never fails by itself: it stops when the event is recorded or the time runs out, and
     * the caller asserts afterwards.
     */
    private void waitFor(String event, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // Runs the tasks queued on the main looper, which Robolectric otherwise leaves
            // pending.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startAdCountsDownOffersSkipAndFinishes() throws Exception {
        AdLayout layout = new AdLayout(RuntimeEnvironment.getApplication());
        AdController controller = new AdController(RuntimeEnvironment.getApplication(), layout, videoWithStartAd());
        controller.setAdPosition(1);
        layout.setAdImagePresenter(controller);
        layout.setOnAdImageLoadListener(listener());

        LinearLayout counter = (LinearLayout) layout.getChildAt(1);
        TextView count = (TextView) counter.getChildAt(0);
        TextView skip = (TextView) counter.getChildAt(1);
        TextView detail = (TextView) layout.getChildAt(2);

        // Right after the start, the counter shows the full 3 seconds and the detail text, while
        // skip stays hidden until its delay has passed.
        controller.startCountdown();
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("03秒", count.getText().toString());
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(View.GONE, skip.getVisibility());

        // One second in, the skip button shows (3 s ad, skippable after 1 s).
        long end = System.currentTimeMillis() + 3000;
        // Waits up to 3 s for the skip button, which the 1 s skip delay should show well before
        // then.
        while (skip.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, skip.getVisibility());
        // One tick has passed, so the count has gone from 03 to 02.
        assertEquals("02秒", count.getText().toString());
        skip.performClick();
        assertTrue(events.contains("skip"));

        // A click on the image sends the jump event with the ad's click_jump_url.
        layout.getChildAt(0).performClick();
        assertTrue(events.contains("jump:http://ad/detail"));

        waitFor("finished", 5000);
        assertTrue(events.contains("finished"));
        // Once the ad has finished, the counter, skip and detail views are hidden, and child 0 is
        // still the image view.
        assertEquals(View.GONE, counter.getVisibility());
        assertEquals(View.GONE, skip.getVisibility());
        assertEquals(View.GONE, detail.getVisibility());
        assertTrue(layout.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void adWithoutImageReportsAnError() {
        AdLayout layout = new AdLayout(RuntimeEnvironment.getApplication());
        // An empty VideoItem has no ad image, so loadAdImage reports an error as the first event,
        // carrying the layout's fixed message.
        AdController controller = new AdController(RuntimeEnvironment.getApplication(), layout, new VideoItem());
        controller.setAdPosition(1);
        layout.setAdImagePresenter(controller);
        layout.setOnAdImageLoadListener(listener());

        layout.loadAdImage();

        assertEquals("error:不合法的图片地址", events.get(0));
    }
}
