/*
 * Full-screen, transparent, undimmed dialog that offers six playback speeds plus a cancel option.
 * onCreate wires all seven text views and the root layout to this dialog's onClick. It then reads
 * the saved speed from preferences and colors the matching option orange. onClick reports the
 * chosen option's position, or 6 for cancel and outside taps, to the SelectedListener and closes
 * the dialog. The dialog only reads the preference and never writes it.
 */
package com.example.ddbase.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.ddbase.BaseResources;
import com.example.ddbase.utils.PreferenceHelper;

public class SpeedSelectorDialog extends BaseDialog implements View.OnClickListener {
    private SelectedListener listener;
    private Context context;

    public SpeedSelectorDialog(Context context, SelectedListener listener) {
        super(context, BaseResources.StyleRes.selectorDialogHaveBg);
        // Kept for the preference lookup and the color resolution in onCreate.
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BaseResources.LayoutRes.ddplayer_speed_selector_layout);
        // Color 0 is fully transparent, so only the layout's own views draw.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // -1 is MATCH_PARENT for both width and height, so the window covers the screen and taps
        // around the options land on the root layout.
        getWindow().setLayout(-1, -1);

        TextView textView0_7 = (TextView) this.findViewById(BaseResources.IdRes.speedTextView0_7);
        TextView textView1 = (TextView) this.findViewById(BaseResources.IdRes.speedTextView1);
        TextView textView1_25 = (TextView) this.findViewById(BaseResources.IdRes.speedTextView1_25);
        TextView textView1_5 = (TextView) this.findViewById(BaseResources.IdRes.speedTextView1_5);
        TextView textView2 = (TextView) this.findViewById(BaseResources.IdRes.speedTextView2);
        TextView textView3 = (TextView) this.findViewById(BaseResources.IdRes.speedTextView3);
        TextView cancel_view = (TextView) this.findViewById(BaseResources.IdRes.cancel_view);
        textView0_7.setOnClickListener(this);
        textView1.setOnClickListener(this);
        textView1_25.setOnClickListener(this);
        textView1_5.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        cancel_view.setOnClickListener(this);
        // Taps on the root layout outside any option are handled like the cancel view and report
        // 6.
        this.findViewById(BaseResources.IdRes.globalLayout).setOnClickListener(this);
        PreferenceHelper helper = new PreferenceHelper(context, "dd.juvenile.audio.speed");
        float speed = helper.getFloat("key_audio_speed");
        // Uses exact float equality: a stored 0.0f highlights textView1, and a value matching no
        // branch leaves every option in its default color.
        if (speed == 0.0f) {
            //1
            textView1.setTextColor(ContextCompat.getColor(context, BaseResources.ColorRes.dd_base_dedao_orange));
        } else if (speed == 0.7f) {
            //0.7
            textView0_7.setTextColor(ContextCompat.getColor(context, BaseResources.ColorRes.dd_base_dedao_orange));
        } else if (speed == 0.1f) {
            //1
            textView1.setTextColor(ContextCompat.getColor(context, BaseResources.ColorRes.dd_base_dedao_orange));
        } else if (speed == 1.25f) {
            //1.25
            textView1_25.setTextColor(ContextCompat.getColor(context, BaseResources.ColorRes.dd_base_dedao_orange));
        } else if (speed == 1.5f) {
            //1.5
            textView1_5.setTextColor(ContextCompat.getColor(context, BaseResources.ColorRes.dd_base_dedao_orange));
        } else if (speed == 2.0f) {
            //2
            textView2.setTextColor(ContextCompat.getColor(context, BaseResources.ColorRes.dd_base_dedao_orange));
        } else if (speed == 3.0f) {
            //3
            textView3.setTextColor(ContextCompat.getColor(context, BaseResources.ColorRes.dd_base_dedao_orange));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Positions map 0 to speedTextView0_7, 1 to speedTextView1, 2 to speedTextView1_25, 3 to
     * speedTextView1_5, 4 to speedTextView2 and 5 to speedTextView3; the listener gets this
     * position, not a speed, and a null listener still closes the dialog.
     */
    public void onClick(View view) {
        int i = view.getId();
        if (i == BaseResources.IdRes.speedTextView0_7) {
            if (listener != null) {
                listener.select(0);
            }
            // cancel() after dismiss() still notifies any OnCancelListener set on the dialog, even
            // for a real selection.
            this.dismiss();
            this.cancel();
        } else if (i == BaseResources.IdRes.speedTextView1) {
            if (listener != null) {
                listener.select(1);
            }
            this.dismiss();
            this.cancel();
        } else if (i == BaseResources.IdRes.speedTextView1_25) {
            if (listener != null) {
                listener.select(2);
            }
            this.dismiss();
            this.cancel();
        } else if (i == BaseResources.IdRes.speedTextView1_5) {
            if (listener != null) {
                listener.select(3);
            }
            this.dismiss();
            this.cancel();
        } else if (i == BaseResources.IdRes.speedTextView2) {
            if (listener != null) {
                listener.select(4);
            }
            this.dismiss();
            this.cancel();
        } else if (i == BaseResources.IdRes.speedTextView3) {
            if (listener != null) {
                listener.select(5);
            }
            this.dismiss();
            this.cancel();
        } else if (i == BaseResources.IdRes.cancel_view || i == BaseResources.IdRes.globalLayout) {
            if (listener != null) {
                listener.select(6);
            }
            this.dismiss();
            this.cancel();
        }

    }

    /**
     * Receives 0 to 5 for the six speed views, or 6 for cancel and outside taps.
     */
    public interface SelectedListener {
        void select(int index);
    }
}
