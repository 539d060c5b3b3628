package com.quarizo.complive.view.demandpaid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quarizo.complive.LiveTestApp;
import com.quarizo.complive.LiveTestSupport;
import com.quarizo.complive.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The "video manuscript" tab: the manuscript page of the video is shown in the web view; without
 * one the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveTestApp.class)
public class VideoDocFragmentTest {

    private AppCompatActivity host(Bundle args) {
        return LiveTestSupport.host(VideoDocFragment.newInstance(args));
    }

    @Test
    public void showsTheManuscriptPage() {
        Bundle args = new Bundle();
        args.putString("params_uuid", "http://127.0.0.1:9/doc/v1.html");
        AppCompatActivity host = host(args);
        WebView webView = host.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:9/doc/v1.html", webView.getUrl());
    }

    @Test
    public void withoutAManuscriptTheScreenCloses() {
        AppCompatActivity host = host(new Bundle());
        assertTrue(host.isFinishing());
    }
}
