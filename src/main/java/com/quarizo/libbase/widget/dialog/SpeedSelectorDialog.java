/*
 * Full-screen dialog that shows six playback speed rows and a cancel row, and highlights the speed
 * saved in preferences. onCreate inflates the layout and wires every row, and the root layout too,
 * to onClick. It then reads the saved speed and colors the matching row. onClick turns the tapped
 * row into a position index for SelectedListener and closes the dialog. Every overridden method
 * first defers to the static $ddIncementalChange hook when that hook is set and claims the call.
 */
package com.quarizo.libbase.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quarizo.libbase.R;
import com.quarizo.libbase.utils.SharedPreferencesHelper;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class SpeedSelectorDialog extends BaseDialog implements View.OnClickListener {
    /*package*/ static DDIncementalChange $ddIncementalChange;

    /**
     * Receives the chosen row index. Nothing is reported while it is null, but the dialog still
     * closes.
     */
    private SelectedListener listener;

    /**
     * Set in onCreate from getContext(). It is only used to read preferences and colors.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -641568046, new Object[]{savedInstanceState})) {
            $ddIncementalChange.accessDispatch(this, -641568046, savedInstanceState);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ddplayer_speed_selector_layout);
            // A transparent window background, so only the layout's own drawing shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // No dim layer, so the screen behind stays at full brightness.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // The window fills the screen, so the globalLayout view catches taps anywhere outside
            // the rows.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            TextView speed07View = (TextView) findViewById(R.id.speedTextView0_7);
            TextView speed1View = (TextView) findViewById(R.id.speedTextView1);
            TextView speed125View = (TextView) findViewById(R.id.speedTextView1_25);
            TextView speed15View = (TextView) findViewById(R.id.speedTextView1_5);
            TextView speed2View = (TextView) findViewById(R.id.speedTextView2);
            TextView speed3View = (TextView) findViewById(R.id.speedTextView3);
            TextView cancelView = (TextView) findViewById(R.id.cancel_view);

            speed07View.setOnClickListener(this);
            speed1View.setOnClickListener(this);
            speed125View.setOnClickListener(this);
            speed15View.setOnClickListener(this);
            speed2View.setOnClickListener(this);
            speed3View.setOnClickListener(this);
            cancelView.setOnClickListener(this);
            // A tap on the background outside the rows counts as cancel, position 6.
            findViewById(R.id.globalLayout).setOnClickListener(this);
            context = getContext();
            // A saved value matching none of the listed speeds leaves every row in its default
            // color.
            float speed = new SharedPreferencesHelper(context, "dd.juvenile.audio.speed").getFloat("key_audio_speed");
            // highlight the currently saved speed; 0 means no speed saved yet (normal speed)
            if (speed == 0) {
                speed1View.setTextColor(ContextCompat.getColor(context, R.color.dd_base_app));
            } else if (speed == 0.7f) {
                speed07View.setTextColor(ContextCompat.getColor(context, R.color.dd_base_app));
            } else if (speed == 1.0f) {
                speed1View.setTextColor(ContextCompat.getColor(context, R.color.dd_base_app));
            } else if (speed == 1.25f) {
                speed125View.setTextColor(ContextCompat.getColor(context, R.color.dd_base_app));
            } else if (speed == 1.5f) {
                speed15View.setTextColor(ContextCompat.getColor(context, R.color.dd_base_app));
            } else if (speed == 2f) {
                speed2View.setTextColor(ContextCompat.getColor(context, R.color.dd_base_app));
            } else if (speed == 3f) {
                speed3View.setTextColor(ContextCompat.getColor(context, R.color.dd_base_app));
            }
        }
    }

    @Override
    protected void onStart() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2133689546, new Object[0])) {
            $ddIncementalChange.accessDispatch(this, 2133689546);
        } else {
            super.onStart();
        }
    }

    @Override
    public void onClick(View v) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
            $ddIncementalChange.accessDispatch(this, -1912803358, v);
        } else {
            // Rows map to positions: 0.7x→0, 1x→1, 1.25x→2, 1.5x→3, 2x→4, 3x→5, cancel or
            // background→6. The listener gets this index, not the speed value. For example, a tap
            // on the 1.25x row calls select(2).
            int id = v.getId();
            if (id == R.id.speedTextView0_7) {
                if (listener != null) {
                    listener.select(0);
                }
                this.dismiss();
                // cancel also fires any OnCancelListener set on the dialog, so that listener runs
                // for speed choices too, not only for the cancel row.
                this.cancel();
            } else if (id == R.id.speedTextView1) {
                if (listener != null) {
                    listener.select(1);
                }
                this.dismiss();
                this.cancel();

            } else if (id == R.id.speedTextView1_25) {
                if (listener != null) {
                    listener.select(2);
                }
                this.dismiss();
                this.cancel();

            } else if (id == R.id.speedTextView1_5) {
                if (listener != null) {
                    listener.select(3);
                }
                this.dismiss();
                this.cancel();

            } else if (id == R.id.speedTextView2) {
                if (listener != null) {
                    listener.select(4);
                }
                this.dismiss();
                this.cancel();

            } else if (id == R.id.speedTextView3) {
                if (listener != null) {
                    listener.select(5);
                }
                this.dismiss();
                this.cancel();

            } else if (id == R.id.cancel_view || id == R.id.globalLayout) {
                if (listener != null) {
                    listener.select(6);
                }
                this.dismiss();
                this.cancel();

            }
        }
    }

    /**
     * position is the index from onClick, from 0 to 5 for speeds and 6 for cancel.
     */
    public static interface SelectedListener {
        void select(int position);
    }
}
