/*
 * Activity base that reports each resume and pause to the PageTracker singleton as a page start or
 * stop.
 */
package com.luojilab.netsupport.autopoint.baseactivity;

import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.luojilab.netsupport.autopoint.nlog.PageTracker;

public abstract class BaseDDPointActivity extends AppCompatActivity {

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflates with no parent and passes the resulting View to the View overload of
        // setContentView.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    protected void onPause() {
        // Stop is reported before the superclass pause runs, and start before the superclass
        // resume runs.
        PageTracker.getInstance().onPageStop(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        PageTracker.getInstance().onPageStart(this);
        super.onResume();
    }
}
