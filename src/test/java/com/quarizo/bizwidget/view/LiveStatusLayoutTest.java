/*
 * Tests the live badge inside the inflated purchased-live item layout rather than a badge built on
 * its own. The badge, its gif view and its label are looked up by id from one inflated item. The
 * test then moves the badge from LIVING to FINISH and checks the gif's visibility, the gif's
 * running state and the label text after each step.
 */
package com.quarizo.bizwidget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarizo.libbizwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * The live badge of a purchased live class: the "living" gif shows and plays only while the class
 * is live, and the label follows the state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveStatusLayoutTest {

    @Test
    public void gifPlaysOnlyWhileLive() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // Inflates against a FrameLayout parent with attachToRoot false, so the item gets layout
        // params from that parent without being added to it.
        View item = LayoutInflater.from(activity).inflate(R.layout.item_purchase_live_enter, new FrameLayout(activity), false);
        LiveStatusLayout badge = item.findViewById(R.id.ll_label_living_layout);
        GifImageView gifView = item.findViewById(R.id.gif_living);
        // The cast assumes the layout gives the gif view a GifDrawable, and the same drawable
        // instance is checked again after the state changes.
        GifDrawable gif = (GifDrawable) gifView.getDrawable();
        TextView label = item.findViewById(R.id.tv_label_living);

        // LIVING must both show the gif and start the animation; visibility alone would not make
        // isRunning true.
        badge.updateStatus(LiveStatusTextView.LIVE_STATE.LIVING);
        assertEquals(View.VISIBLE, gifView.getVisibility());
        assertTrue(gif.isRunning());
        assertEquals(activity.getString(R.string.live_living), label.getText().toString());

        // FINISH hides the gif with GONE and also stops the same drawable, so a hidden badge does
        // not keep animating.
        badge.updateStatus(LiveStatusTextView.LIVE_STATE.FINISH);
        assertEquals(View.GONE, gifView.getVisibility());
        assertFalse(gif.isRunning());
        assertEquals(activity.getString(R.string.live_finish), label.getText().toString());
    }
}
