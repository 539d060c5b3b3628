/*
 * Shows one icon per download status and spins the icon while a download runs. setState clears any
 * running animation, picks the drawable for the status, starts an endless rotation only for
 * downloading, and records the status, which getState then returns. The constructor applies the
 * no-record icon, replacing any image set in XML.
 */
package com.quarizo.libwidget.download;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.quarizo.libwidget.R;

/**
 * Download icon of an audio row; {@link #setState(int)} takes the download record's status:
 * -1 no record (can download), 100 queued, 200 downloading (spins), 300 paused, 400 done,
 * 500 failed, 600 not downloadable. Other values keep the current icon.
 */
public class IconDownLoadStatus extends AppCompatImageView {

    public static final int STATE_NONE = -1;
    public static final int STATE_WAIT = 100;
    public static final int STATE_DOWNLOADING = 200;
    public static final int STATE_PAUSE = 300;
    public static final int STATE_FINISH = 400;
    public static final int STATE_ERROR = 500;
    public static final int STATE_UNABLE = 600;

    /**
     * Last status that setState accepted; it starts as no record.
     */
    private int state = STATE_NONE;

    public IconDownLoadStatus(Context context) {
        this(context, null);
    }

    public IconDownLoadStatus(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconDownLoadStatus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setState(STATE_NONE);
    }

    public void setState(int state) {
        // A running spin stops on every change, so only the downloading state keeps spinning.
        clearAnimation();
        switch (state) {
            case STATE_NONE:
                setImageResource(R.drawable.audio_icon_download);
                break;
            case STATE_WAIT:
                setImageResource(R.drawable.audio_icon_download_wait);
                break;
            case STATE_DOWNLOADING:
                setImageResource(R.drawable.audio_icon_download_loading);
                startRotate();
                break;
            case STATE_PAUSE:
            // Paused and failed downloads show the same icon as a queued one.
            case STATE_ERROR:
                setImageResource(R.drawable.audio_icon_download_wait);
                break;
            case STATE_FINISH:
                setImageResource(R.drawable.audio_icon_download_finish);
                break;
            case STATE_UNABLE:
                setImageResource(R.drawable.audio_icon_undownload);
                break;
            default:
                // An unknown status returns here, before the field is written, so getState keeps
                // the previous value.
                return;
        }
        this.state = state;
    }

    public int getState() {
        return state;
    }

    private void startRotate() {
        // The pivot sits at half the view's width and height, so the icon turns about its own
        // centre.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        // One full turn every 800 ms at constant speed, repeating until the next setState clears
        // it.
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        startAnimation(rotate);
    }
}
