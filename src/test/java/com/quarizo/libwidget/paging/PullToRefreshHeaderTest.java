package com.quarizo.libwidget.paging;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshHeaderTest {

    @Test
    public void headerBuildsWithItsGif() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshHeader header = new PullToRefreshHeader(activity);
        assertEquals(SpinnerStyle.Translate, header.getSpinnerStyle());
    }
}
